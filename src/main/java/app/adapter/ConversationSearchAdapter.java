/*
 * Binds chat-search SearchConversationResult items into CardItemBinding2 rows and colors the
 * search keyword. Each row shows the conversation's sent day. It then shows either a count of
 * matching messages or the latest text message with the keyword colored. Private and group chats
 * also get a name and image read from the local friend or group tables. All three highlights use
 * one pattern: split on the literal keyword, HTML-escape each piece, rejoin with a colored font
 * tag, then render through Html.fromHtml.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.base.BaseViewHolder;
import com.callevex.common.db.DBUtil;
import com.callevex.db.greendao.FriendModelDao;
import com.callevex.db.greendao.GroupModelDao;
import com.callevex.skit.R;
import com.callevex.skit.dao.FriendModel;
import com.callevex.skit.dao.GroupModel;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.SearchConversationResult;
import io.rong.message.TextMessage;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import app.ui.binding.CardItemBinding2;

public class ConversationSearchAdapter extends com.chad.library.adapter4.BaseQuickAdapter {
    /**
     * Read on every bind, so changing it affects only rows bound afterwards.
     */
    public String keyword;

    public ConversationSearchAdapter(List<SearchConversationResult> models, String keyword) {
        super(models);
        this.keyword = keyword;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        CardItemBinding2 binding = CardItemBinding2.inflate(LayoutInflater.from(context), viewGroup, false);
        return new BaseViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        bindHolder((BaseViewHolder) holder, position, (SearchConversationResult) item);
    }

    public void bindHolder(BaseViewHolder baseViewHolder, int position, SearchConversationResult model) {
        CardItemBinding2 binding = (CardItemBinding2) baseViewHolder.binding;
        // The divider is hidden only on the first row, so dividers sit between rows.
        binding.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        int matchCount = model.getMatchCount();
        Conversation conversation = model.getConversation();
        // 展示时间
        Date date = new Date(conversation.getSentTime());//获取一个时间
        // Only month and day are shown, with no year, and a new formatter is built on each bind.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        binding.priceText.setText(sdf.format(date));
        binding.priceText.setVisibility(View.VISIBLE);
        // 显示聊天内容
        if (matchCount > 1) {
            binding.titleText.setText(matchCount + "条相关聊天记录");
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            // For one or zero matches the title starts empty and is filled only when the latest
            // message is a TextMessage with non-empty content.
            binding.titleText.setText("");
            MessageContent messageContent = conversation.getLatestMessage();
            if (messageContent instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) messageContent;
                if (!TextUtils.isEmpty(textMessage.getContent())) {
                    // The message is split at the keyword and each piece HTML-escaped, so the
                    // only markup is the added font tag. Example: content "a<b" with keyword "<"
                    // becomes "a", a wrapped "&lt;", "b". Matching is case-sensitive and covers
                    // every occurrence.
                    String content = Arrays.stream(textMessage.getContent().split(Pattern.quote(keyword), -1)).map(TextUtils::htmlEncode).collect(Collectors.joining("<font color= \"#0a2c8b\">" + TextUtils.htmlEncode(keyword) + "</font>"));
                    binding.titleText.setText(Html.fromHtml(content));
                    binding.titleText.setVisibility(View.VISIBLE);
                }
            }
        }

        binding.subtitleText.setText("");
        // The holder may be recycled from another conversation. Clearing through Glide also stops
        // a load still running for the old row, so its image cannot land here later.
        com.bumptech.glide.Glide.with(getContext()).clear(binding.coverImage);
        Conversation.ConversationType type = conversation.getConversationType();
        // Types are compared by value. Private chats are looked up among friends by uid and groups
        // by group id, both keyed on the target id. Other types get no name or image here; the
        // row's earlier subtitle and image were cleared above.
        if (Conversation.ConversationType.PRIVATE.getValue() == type.getValue()) {
            // unique() gives the single matching row or null; null is handled by the check below.
            FriendModel friendModel = DBUtil.getFriendService().queryBuilder().where(FriendModelDao.Properties.Uid.eq(conversation.getTargetId())).unique();
            // With no local record or an empty nick, the subtitle and image stay cleared.
            if (friendModel != null && !TextUtils.isEmpty(friendModel.getNick())) {
                // The -1 limit keeps a trailing empty piece, so a nick ending in the keyword still
                // gets it back: "Tom" with keyword "m" splits into "To" and "", which joins to
                // "To" plus a colored "m".
                String nick = Arrays.stream(friendModel.getNick().split(Pattern.quote(keyword), -1)).map(TextUtils::htmlEncode).collect(Collectors.joining("<font color= \"#0a2c8b\">" + TextUtils.htmlEncode(keyword) + "</font>"));
                binding.subtitleText.setText(Html.fromHtml(nick, Html.FROM_HTML_MODE_LEGACY));
                com.bumptech.glide.Glide.with(getContext())
                        .load(friendModel.getAvatar())
                        .placeholder(R.mipmap.X)
                        .error(R.mipmap.X)
                        .into(binding.coverImage);
            }
        } else if (Conversation.ConversationType.GROUP.getValue() == type.getValue()) {
            // Groups are looked up the same way, and the group image stands in for an avatar.
            GroupModel groupModel = DBUtil.getGroupService().queryBuilder().where(GroupModelDao.Properties.GroupId.eq(conversation.getTargetId())).unique();
            if (groupModel != null && !TextUtils.isEmpty(groupModel.getName())) {
                String nick = Arrays.stream(groupModel.getName().split(Pattern.quote(keyword), -1)).map(TextUtils::htmlEncode).collect(Collectors.joining("<font color= \"#0a2c8b\">" + TextUtils.htmlEncode(keyword) + "</font>"));
                binding.subtitleText.setText(Html.fromHtml(nick, Html.FROM_HTML_MODE_LEGACY));
                com.bumptech.glide.Glide.with(getContext())
                        .load(groupModel.getImage())
                        .placeholder(R.mipmap.X)
                        .error(R.mipmap.X)
                        .into(binding.coverImage);
            }
        }
    }
}
