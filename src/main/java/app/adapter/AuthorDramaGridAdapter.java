/*
 * Binds a list of drama models to rows of an Android AdapterView. getCount sizes the list from
 * items, and getView inflates or reuses a video_item row. It then loads the cover through Glide
 * and fills the play count, the episode status, the name and the first label. Both fields are read
 * on every call, so after items changes the adapter's notifyDataSetChanged must be called before
 * the list shows the change.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.drawable.DrawableCreator;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.DensityUtil;
import com.callevex.skit.R;
import com.callevex.skit.bean.AuthorDramaModel;
import com.callevex.skit.bean.LabelListModel;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

/**
 * Backs a list of dramas. Every element of items must be an AuthorDramaModel, because getView
 * casts each one without checking.
 */
public class AuthorDramaGridAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so changes the caller makes to the same list object are read
     * on the next getView.
     */
    public List items;
    /**
     * Used both to inflate rows and to start the Glide cover requests.
     */
    public Context context;

    public AuthorDramaGridAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }


    @Override
    public int getCount() {
        // A null list reports zero rows, so the list never asks getItem or getView for a position.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // No bounds or null check; it relies on the list asking only for positions 0 to getCount()
        // - 1.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the drama, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled. Every branch below sets visibility both ways, so a reused row does
        // not keep the previous drama's state.
        if (convertView == null) {
            // attachToParent is false because the AdapterView adds the returned row itself;
            // passing parent still lets the row's layout parameters be read against it.
            convertView = LayoutInflater.from(context).inflate(R.layout.video_item, parent, false);
        }
        // Views are looked up again on every bind with no holder cache; each of these ids must
        // exist in video_item, or the setters below throw NullPointerException.
        RoundedImageView imageView = convertView.findViewById(R.id.cover_image);
        TextView watchCountView = convertView.findViewById(R.id.play_count_text);
        TextView infoText = convertView.findViewById(R.id.episode_info_text);
        TextView labelView = convertView.findViewById(R.id.label_text);
        TextView nameView = convertView.findViewById(R.id.name_text);

        AuthorDramaModel model = (AuthorDramaModel) items.get(position);
        // The load runs asynchronously, and the same placeholder shows while loading and on
        // failure; a new into() on a recycled ImageView replaces that view's earlier request.
        Glide.with(context)
                .load(model.getFrontCover())
                .placeholder(R.mipmap.img_placeholder)
                .error(R.mipmap.img_placeholder)
                .into(imageView);
        // counts above ten thousand are shown in units of 万 with one decimal place
        if (model.getPlayQuantity() > 10000) {
            // The division truncates rather than rounds. For example, 123456 becomes 12.3 and
            // shows "12.3万", and 10001 shows "1万". Exactly 10000 falls to the plain branch and
            // shows "10000".
            BigDecimal decimal = new BigDecimal(model.getPlayQuantity()).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
            // stripTrailingZeros drops a lone .0 and toPlainString keeps the result out of
            // exponent form: 200000 divides to 20.0, strips to 2E+1 and shows "20万".
            watchCountView.setText(decimal.stripTrailingZeros().toPlainString() + "万");
        } else {
            // Counts of 10000 or less, including zero and any negative value, print as the plain
            // integer.
            watchCountView.setText(String.valueOf(model.getPlayQuantity()));
        }
        // A total of 0 hides the episode line whatever latest holds, so neither text form appears.
        if (model.getTotalEpisodes() == 0) {
            infoText.setVisibility(View.GONE);
        } else {
            infoText.setVisibility(View.VISIBLE);
            // A latest episode at or past the total shows as complete ("N集全"). Otherwise the row
            // shows the latest episode reached.
            if (model.getLatest() >= model.getTotalEpisodes()) {
                // For example, latest 30 with total 30 shows "30集全".
                infoText.setText(String.format(Locale.getDefault(), "%s集全", String.valueOf(model.getTotalEpisodes())));
            } else {
                // For example, latest 12 with total 30 shows "更新至 12 集".
                infoText.setText(String.format(Locale.getDefault(), "更新至 %s 集", String.valueOf(model.getLatest())));
            }
        }
        nameView.setText(model.getName());
        // Only the first label is shown. Its color string must be one Color.parseColor accepts,
        // such as "#RRGGBB", or parseColor throws IllegalArgumentException.
        if (!CommonUtils.isEmpty(model.getLabelList())) {
            labelView.setVisibility(View.VISIBLE);
            LabelListModel labelListModel = model.getLabelList().get(0);
            // A new drawable is built on every bind, with a 6 dp corner radius converted to pixels
            // for the device's density.
            Drawable background = new DrawableCreator.Builder()
                    .setCornersRadius(DensityUtil.dp2px(context, 6.0F))
                    .setSolidColor(Color.parseColor(labelListModel.getColor())).build();
            labelView.setBackground(background);
            labelView.setText(labelListModel.getLabelName());
        } else {
            labelView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
