/*
 * Binds a list of popup entries, each with a text, an icon and a divider that is hidden only on
 * the first row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.base.BaseViewHolder;
import com.callevex.skit.bean.ChatPopModel;

import java.util.List;

import app.ui.binding.ItemCardBinding5;
import com.chad.library.adapter4.BaseQuickAdapter;

public class ChatPopAdapter extends BaseQuickAdapter {
    /**
     * The list passed in becomes the adapter's items.
     */
    public ChatPopAdapter(List<ChatPopModel> data) {
        super(data);
    }



    @Override
    public BaseViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {

        ItemCardBinding5 binding = ItemCardBinding5.inflate(LayoutInflater.from(context), parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindChatPop((BaseViewHolder) holder, position, (ChatPopModel) item);
    }


    /**
     * The icon field must be a drawable resource id, since it goes to setImageResource; the
     * divider is set on every bind so recycled rows take the right state.
     */
    public void bindChatPop(BaseViewHolder holder, int position, ChatPopModel item) {
        ((ItemCardBinding5) holder.binding).title.setText(item.content);
         ((ItemCardBinding5)holder.binding).divider.setVisibility(position==0?View.GONE:View.VISIBLE);
        ((ItemCardBinding5)holder.binding).cover.setImageResource(item.icon);

    }

}
