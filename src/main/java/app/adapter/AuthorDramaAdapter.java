/*
 * Binds author-drama models into rows showing the drama name and an episode-progress line, with a
 * divider only on the first row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.base.BaseViewHolder;
import com.callevex.skit.bean.AuthorDramaModel;

import java.util.Locale;

import app.ui.binding.ItemLinearBlockBinding;
import com.chad.library.adapter4.BaseQuickAdapter;

public class AuthorDramaAdapter extends BaseQuickAdapter {


    @Override
    public BaseViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {


        ItemLinearBlockBinding binding= ItemLinearBlockBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {

       bindAuthorDrama((BaseViewHolder) holder, position, (AuthorDramaModel) item);
    }


    public void bindAuthorDrama(BaseViewHolder holder, int position, AuthorDramaModel item) {
    // Only position 0 shows the divider; the else branch resets recycled holders that were once at
    // position 0.
    if(position==0){
        ((ItemLinearBlockBinding) holder.binding).divider.setVisibility(View.VISIBLE);
    }else{

        ((ItemLinearBlockBinding) holder.binding).divider.setVisibility(View.GONE);
    }
       ((ItemLinearBlockBinding) holder.binding).subtitleView.setText(item.getName());
        // A drama whose latest episode has reached the total shows the full count ("共N集");
        // otherwise it shows how far it has updated ("更新至 N 集"). E.g. latest 12 of 30 gives "更新至
        // 12 集", while latest 30 of 30 gives "共30集".
        if(item.getLatest()>=item.getTotalEpisodes()) {
            ((ItemLinearBlockBinding) holder.binding).titleView.setText(String.format(Locale.getDefault(),"共%s集", item.getTotalEpisodes() + ""));
        }else{
            ((ItemLinearBlockBinding) holder.binding).titleView.setText(String.format(Locale.getDefault(),"更新至 %s 集", item.getLatest() + ""));
        }

    }



}
