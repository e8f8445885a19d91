/*
 * Fills a list of friend avatars with nicknames, optionally followed by action slots. updateData
 * replaces the list and sets isEnd; while isEnd is false, getCount adds one trailing add slot, or
 * an add and a delete slot when manageMode is set. getView reuses the convertView, then either
 * binds an action slot whose tap posts an EventMessage on EventBus, or loads the friend's avatar
 * with Glide and opens ChatPersonalInfoActivity on tap.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.callevex.skit.R;
import com.callevex.skit.chat.ChatPersonalInfoActivity;
import com.callevex.skit.dao.FriendModel;

import event.EventMessage;

import java.util.ArrayList;
import java.util.List;

public class FriendAdapter extends BaseAdapter {
    /**
     * Raw list whose elements are cast to FriendModel in getView; the list passed in is held, not
     * copied.
     */
    public List friends;
    public Context context;
    /**
     * When true, no action slots are appended and every row is a friend.
     */
    public boolean isEnd;
    public boolean manageMode = false;

    public FriendAdapter(Context context, List friends, boolean manageMode) {
        this.friends = friends;
        this.context = context;
        this.manageMode = manageMode;
    }

    public FriendAdapter(Context context, boolean manageMode) {
        this.friends = new ArrayList<>();
        this.context = context;
        this.manageMode = manageMode;
    }

    /**
     * Replaces the list reference and the slot rule together, then redraws.
     */
    public void updateData(List models, boolean isEnd) {
        this.friends = models;
        this.isEnd = isEnd;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 3 friends in manage mode give 5 rows, with add at 3 and delete at 4; without
        // manage mode, 4 rows with add at 3.
        if (isEnd) {
            return friends.size();
        }
        // trailing "add" slot, plus a "delete" slot in manage mode
        return manageMode ? friends.size() + 2 : friends.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Only positions below the list size map to a friend.
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused view keeps whatever the branches below do not reset; each branch sets its own
        // click listener, so the tap always matches the current slot.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.simple_avatar_item, parent, false);
        }
        RoundedImageView avatarView = convertView.findViewById(R.id.avatar_image);
        TextView nameView = convertView.findViewById(R.id.nick_text);

        // The last slot in manage mode posts GROUP_DELETE. The slot before it in manage mode, or
        // the last slot otherwise, posts GROUP_ADD. Both are posted on EventBus.
        if (!isEnd && position == getCount() - 1 && manageMode) {
            nameView.setText("");
            avatarView.setBackgroundResource(R.mipmap.ic_group_delete);
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EventMessage("GROUP_DELETE"));
                }
            });
        } else if (!isEnd && (manageMode && position == getCount() - 2 || !manageMode && position == getCount() - 1)) {
            nameView.setText("");
            avatarView.setBackgroundResource(R.mipmap.ic_group_add);
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EventMessage("GROUP_ADD"));
                }
            });
        } else {
            // Reached only for positions below the list size, given the slot rules above.
            FriendModel model = (FriendModel) friends.get(position);
            nameView.setText(model.getNick());
            Glide.with(context)
                    .load(model.getAvatar())
                    .placeholder(R.mipmap.default_avatar)
                    .error(R.mipmap.default_avatar)
                    .into(avatarView);
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The profile screen gets the friend's uid and nick as extras.
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", model.getUid());
                    bundle.putString("nick", model.getNick());
                    Intent intent = new Intent(context, ChatPersonalInfoActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }
}
