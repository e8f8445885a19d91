/*
 * Shows AuthorInfoModel rows in a BaseAdapter list, each with an avatar, account name and a follow
 * button whose state comes from isFocus. The caller fills the list with setModels and changes one
 * row with updateFollowState; both call notifyDataSetChanged, so getView runs again. Taps on the
 * follow button and on the row's inner layout both go to the one OnItemClickListener, with the
 * tapped view and the position, so the listener tells them apart by the view.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.callevex.common.util.CommonUtils;
import com.callevex.skit.R;
import com.callevex.skit.bean.AuthorInfoModel;

import java.util.List;

public class AuthorListAdapter extends BaseAdapter {

    public Context context;
    public List<AuthorInfoModel> models;
    public OnItemClickListener listener;

    public AuthorListAdapter(Context context) {
        this.context = context;
    }

    public void setModels(List<AuthorInfoModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Changes isFocus in place on the model already in the list, so models must be set and
     * position must lie inside it; the notify then redraws the button.
     */
    public void updateFollowState(int position, Integer isFocus) {
        models.get(position).setIsFocus(isFocus);
        notifyDataSetChanged();
    }

    public int getCount() {
        if (models == null)
            return 0;
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled convertView is reused as it is; every widget below is rebound and both
            // click listeners are replaced, so nothing from the earlier row carries over.
            convertView = LayoutInflater.from(context).inflate(R.layout.b1, parent, false);
        }
        AuthorInfoModel model = models.get(position);
        LinearLayout itemInnerView = convertView.findViewById(R.id.k1);
        TextView nickTv = convertView.findViewById(R.id.I4);
        RoundedImageView avatarIv = convertView.findViewById(R.id.O);
        TextView followBt = convertView.findViewById(R.id.btn_focus);

        com.bumptech.glide.Glide.with(context).load(model.getAvatar())
                .placeholder(R.mipmap.X)
                .error(R.mipmap.X)
                .into(avatarIv);
        nickTv.setText(model.getAccountName());
        // An isFocus of 1 counts as followed: the button is selected and reads "已关注" (followed);
        // any other value uses the R.string.b text.
        followBt.setSelected(model.getIsFocus() == 1);
        followBt.setText(model.getIsFocus() == 1 ? "已关注" : CommonUtils.getString(context, R.string.b));
        followBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        itemInnerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });

        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
