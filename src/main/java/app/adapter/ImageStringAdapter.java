package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageItemBinding;

import com.bumptech.glide.Glide;
import com.callevex.common.base.BaseViewHolder;

import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * Shows a list whose items must be Strings, each handed to Glide as the image source. The cast in
 * onBindViewHolder fails for any other type.
 */
public class ImageStringAdapter extends BaseQuickAdapter {


    @Override
    public BaseViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        ImageItemBinding binding = ImageItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindImage((BaseViewHolder) holder, position, (String) item);
    }

    public void bindImage(BaseViewHolder holder, int position, String item) {
        // Glide uses the adapter's context, not the holder's view context.
        Glide.with(getContext()).load(item).into(((ImageItemBinding) holder.binding).coverImage);
    }
}
