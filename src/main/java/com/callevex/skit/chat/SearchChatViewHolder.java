/*
 * Shows the chat-record hits of one search as a nested list inside a single row. It reads the
 * keyword and the "more" flag from the adapter's extras. When "more" is set and there are over
 * three results, it gives ConversationSearchAdapter the first three and shows a link that opens
 * MoreSearchActivity. Tapping a result opens that conversation in RongIM at the matched message's
 * sent time.
 */
package com.callevex.skit.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;
import com.callevex.skit.bean.SearchChatBean;

import com.chad.library.adapter4.BaseQuickAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.SearchConversationResult;

import java.util.List;

import app.adapter.ConversationSearchAdapter;

import app.ui.binding.ListItemBinding;

public class SearchChatViewHolder extends BaseViewHolder2 {

    /**
     * Rebuilt on every bind, so it always holds the current bean's results.
     */
    private ConversationSearchAdapter searchChatAdapter;
    /**
     * Kept in a field because the "more" link's click handler reads it later.
     */
    private String keyword;

    public SearchChatViewHolder(Context context, ViewGroup parent) {
        super(context, parent, ListItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void bindTo(int position, Object o, RecyclerAdapter adapter) {
        bindTo(position, (SearchChatBean) o, adapter);
    }

    public void bindTo(int position, SearchChatBean searchChatBean, RecyclerAdapter adapter) {
        // Both extras must be set before binding. SearchChatActivity sets "more" in initView and
        // "keyword" before adding any result.
        keyword = (String) adapter.getExtra("keyword");
        boolean more = (Boolean) adapter.getExtra("more");
        ((ListItemBinding) mBinding).list.setLayoutManager(new LinearLayoutManager(mContext));
        List<SearchConversationResult> searchChatList = searchChatBean.getResultList();
        // With a "more" entry allowed, only the first three results are shown here
        if (more && searchChatList.size() > 3) {
            ((ListItemBinding) mBinding).content.setVisibility(View.VISIBLE);
            ((ListItemBinding) mBinding).label.setText("更多聊天记录");
            // subList is a view of the bean's list. With 7 results, items 0 to 2 are shown here
            // and the other 4 are left for MoreSearchActivity.
            searchChatAdapter = new ConversationSearchAdapter(searchChatList.subList(0, 3), keyword);
        } else {
            ((ListItemBinding) mBinding).content.setVisibility(View.GONE);
            searchChatAdapter = new ConversationSearchAdapter(searchChatList, keyword);
        }
        ((ListItemBinding) mBinding).list.setAdapter(searchChatAdapter);
        ((ListItemBinding) mBinding).divider.setVisibility(View.VISIBLE);

        searchChatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                // Only SearchConversationResult items open a conversation.
                if (item instanceof SearchConversationResult) {
                    Conversation conversation = ((SearchConversationResult) item).getConversation();
                    Conversation.ConversationType type = conversation.getConversationType();
                    // Opens the hit's conversation type and target with no title, using the
                    // conversation's sent time as the message to position at.
                    RongIM.getInstance().startConversation(mContext,
                            type,
                            conversation.getTargetId(),
                            null,
                            conversation.getSentTime());
                }
            }
        });
        ((ListItemBinding) mBinding).content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // searchType 3 with the keyword is what MoreSearchActivity receives for a
                // chat-record search.
                bundle.putInt("searchType", 3);
                bundle.putString("keyword", keyword);
                startActivity(MoreSearchActivity.class, bundle);
            }
        });
    }

}
