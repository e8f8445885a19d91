/*
 * Binds configuration entries into single-line rows that show only each entry's label; no other
 * field of the model reaches the view.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.base.BaseViewHolder;
import com.callevex.skit.bean.ConfigUrlModel;

import app.ui.binding.ItemTitleBinding2;
import com.chad.library.adapter4.BaseQuickAdapter;

public class ConfigUrlAdapter extends BaseQuickAdapter {


    @Override
    public BaseViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {


        ItemTitleBinding2 binding= ItemTitleBinding2.inflate(LayoutInflater.from(context), parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {

       // Every item must be a ConfigUrlModel; any other type fails here at bind time with
       // ClassCastException.
       bindConfigUrl((BaseViewHolder) holder, position, (ConfigUrlModel) item);
    }


    public void bindConfigUrl(BaseViewHolder holder, int position, ConfigUrlModel item) {
        ((ItemTitleBinding2) holder.binding).titleText.setText(item.getLabel());


    }



}
