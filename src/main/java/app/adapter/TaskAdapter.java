/*
 * Binds TaskInfoModel entries into ImageTitleItemBinding rows with an icon, the task name, a
 * description and an action label that reflects progress. A tap on that label goes to the listener
 * given to setListener, along with this adapter and the row position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.base.BaseViewHolder;
import com.callevex.skit.bean.TaskInfoModel;

import app.ui.binding.ImageTitleItemBinding;

public class TaskAdapter extends com.chad.library.adapter4.BaseQuickAdapter {
    /**
     * Kept apart from the base adapter's own click listener and called only from the title view
     * below.
     */
    public com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener listener;

    public void setListener(com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        ImageTitleItemBinding binding = ImageTitleItemBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindHolder((BaseViewHolder) holder, position, (TaskInfoModel) item);
    }

    public void bindHolder(BaseViewHolder baseViewHolder, int position, TaskInfoModel model) {
        ImageTitleItemBinding binding = (ImageTitleItemBinding) baseViewHolder.binding;
        com.bumptech.glide.Glide.with(getContext())
                .load(model.getIcon())
                .into(binding.cover);
        binding.arrow.setText(model.getTaskName());
        binding.rating.setText(model.getDescription());
        // Status 1 shows "已完成" (completed). Otherwise zero progress shows "去完成" (go complete), and
        // partial progress shows a fraction, e.g. 2 of 5 as "2/5".
        if (model.getStatus() == 1) {
            binding.title.setText("已完成");
        } else {
            if (model.getProgression() == 0) {
                binding.title.setText("去完成");
            } else {
                binding.title.setText(model.getProgression() + "/" + model.getConditionsAchieved());
            }
        }
        // Completed tasks get a disabled label, so taps on it do not reach the click listener.
        binding.title.setEnabled(model.getStatus() == 1 ? false : true);
        binding.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setListener must run before any label is tapped;
                // position is the one captured at bind time.
                listener.onClick(TaskAdapter.this, v, position);
            }
        });

    }
}
