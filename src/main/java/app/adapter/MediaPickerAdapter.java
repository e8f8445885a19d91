/*
 * Backs a media picker: one row per selected LocalMedia plus, while fewer than maxCount items are
 * held, one trailing add tile. Every row inflates the same layout, and bindMediaItem switches it
 * between the add tile and a media tile by toggling the add, cover and delete views. Add-tile and
 * media taps report through OnMediaActionListener, while delete taps edit mediaList here and issue
 * the matching RecyclerView change notifications. getData exposes the live list, so outside
 * changes need their own notify calls.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.callevex.skit.R;

import java.util.ArrayList;
import java.util.List;

public class MediaPickerAdapter extends RecyclerView.Adapter<MediaPickerAdapter.MediaViewHolder> {

    /**
     * A copy of the initial data; all later removals happen on this list.
     */
    public final ArrayList<LocalMedia> mediaList;
    public final LayoutInflater inflater;
    /**
     * Cap that decides whether the add tile exists; setMaxCount does not redraw, so a notify is
     * needed afterward for the change to show.
     */
    public int maxCount = 9;
    public OnMediaActionListener listener;

    public MediaPickerAdapter(Context context, List<LocalMedia> initialData) {
        mediaList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        mediaList.addAll(initialData);
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    // the slot right after the last media item is the "add" button
    public final boolean isAddPosition(int position) {
        // When the list is full, no row reaches this index, so no add tile appears.
        return position == mediaList.size();
    }

    public ArrayList<LocalMedia> getData() {
        return mediaList;
    }

    @Override
    public int getItemCount() {
        // Example with maxCount 9: 3 items give 4 rows, the last being the add tile; 9 items give
        // 9 rows and no add tile.
        if (mediaList.size() < maxCount) {
            return mediaList.size() + 1;
        }
        return mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            // 1 marks the add tile and 2 a media tile; both share one layout, so the type only
            // steers binding.
            return 1;
        }
        return 2;
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.media_image_item, parent, false);
        return new MediaViewHolder(view);
    }

    public void setListener(OnMediaActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        bindMediaItem(holder, position);
    }

    public void bindMediaItem(MediaViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            MediaViewHolder.getAddButton(holder).setVisibility(View.VISIBLE);
            MediaViewHolder.getCoverImage(holder).setVisibility(View.GONE);
            MediaViewHolder.getDeleteButton(holder).setVisibility(View.INVISIBLE);
            MediaViewHolder.getAddButton(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
        } else {
            MediaViewHolder.getAddButton(holder).setVisibility(View.GONE);
            MediaViewHolder.getDeleteButton(holder).setVisibility(View.VISIBLE);
            MediaViewHolder.getDeleteButton(holder).setOnClickListener(view -> {
                onDeleteClick(holder, view);
            });
            LocalMedia media = mediaList.get(position);
            media.getChooseModel();
            String path = media.getAvailablePath();
            Object imageSource;
            // Content-scheme paths are loaded as a Uri unless the media was cut or compressed, in
            // which case the available path is passed as a plain string.
            boolean isContent = PictureMimeType.isContent(path);
            if (isContent && !media.isCut() && !media.isCompressed()) {
                imageSource = Uri.parse(path);
            } else {
                imageSource = path;
            }
            Glide.with(holder.itemView.getContext())
                    .load(imageSource)
                    .centerCrop()
                    .placeholder(R.mipmap.img_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(MediaViewHolder.getCoverImage(holder));
            // The item tap is wired only if a listener is set at bind time, since onItemClicked
            // calls it without a null check.
            if (listener != null) {
                holder.itemView.setOnClickListener(view -> {
                    onItemClicked(holder, view);
                });
            }
        }
    }

    private void onDeleteClick(MediaViewHolder holder, View view) {
        // The position is read at tap time, so it reflects earlier deletions rather than the
        // bind-time position.
        int index = holder.getAbsoluteAdapterPosition();
        if (index != RecyclerView.NO_POSITION && mediaList.size() > index) {
            // Example with maxCount 9: deleting from 9 items leaves 8, which equals maxCount - 1,
            // so the add tile is inserted at index 8.
            mediaList.remove(index);
            notifyItemRemoved(index);
            // A full list showed no add tile: dropping below maxCount brings it back as a new row.
            if (mediaList.size() == maxCount - 1) notifyItemInserted(mediaList.size());
            // Rebinding from the removed index onward refreshes the rows after it.
            notifyItemRangeChanged(index, mediaList.size());
        }
    }

    private void onItemClicked(MediaViewHolder holder, View view) {
        // Reports the current adapter position, which can be NO_POSITION while the row is being
        // removed.
        int index = holder.getAbsoluteAdapterPosition();
        listener.onItemClick(view, index);
    }

    /**
     * onAddClick fires from the add tile; onItemClick from a media tile, with its position at tap
     * time.
     */
    public interface OnMediaActionListener {
        void onAddClick();

        void onItemClick(View view, int position);
    }

    /**
     * Holds the child views for both tile kinds; binding only toggles their visibility.
     */
    public static class MediaViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView cover;
        public ImageView deleteButton;
        public LinearLayout addButton;

        public MediaViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.media_image);
            deleteButton = itemView.findViewById(R.id.delete_button);
            addButton = itemView.findViewById(R.id.add_layout);
        }

        public static LinearLayout getAddButton(MediaViewHolder holder) {
            return holder.addButton;
        }

        public static RoundedImageView getCoverImage(MediaViewHolder holder) {
            return holder.cover;
        }

        public static ImageView getDeleteButton(MediaViewHolder holder) {
            return holder.deleteButton;
        }
    }
}
