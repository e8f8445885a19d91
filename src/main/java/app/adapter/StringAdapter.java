/*
 * Displays plain strings one per row in a single label, with no selection or click state of its
 * own.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.base.BaseViewHolder;

import java.util.List;

import app.ui.binding.TextOnlyBinding;
import com.chad.library.adapter4.BaseQuickAdapter;

public class StringAdapter extends BaseQuickAdapter {
    /**
     * The given list becomes the adapter's items; every element must be a String, because binding
     * casts each item to String.
     */
    public StringAdapter(List<String> data) {
        super(data);
    }



    @Override
    public BaseViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {

        TextOnlyBinding binding = TextOnlyBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindString((BaseViewHolder) holder, position, (String) item);
    }


    public void bindString(BaseViewHolder holder, int position, String item) {
        ((TextOnlyBinding) holder.binding).label.setText(item);

    }

}
