package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.HeaderTitleBinding;

import com.callevex.common.base.BaseViewHolder;

import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * Shows a list whose items must be Strings, each as one title line. The cast in
 * onBindViewHolder fails for any other type.
 */
public class TextStringAdapter extends BaseQuickAdapter {


    @Override
    public BaseViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        HeaderTitleBinding binding = HeaderTitleBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        // BaseViewHolder is created from a HeaderTitleBinding in onCreateViewHolder, which is what
        // makes the cast in bindText hold.
        bindText((BaseViewHolder) holder, position, (String) item);
    }

    public void bindText(BaseViewHolder holder, int position, String item) {
        ((HeaderTitleBinding) holder.binding).titleText.setText(item);
    }
}
