/*
 * Binds one contact section of the search results list. It reads the keyword and a "more" flag
 * from the outer RecyclerAdapter's extras and fills a nested vertical list with a
 * FriendSearchAdapter. Tapping a contact row opens a RongIM private chat using that contact's uid
 * and nick. Tapping the section's content view opens MoreSearchActivity with search type 1 and the
 * keyword. The keyword sits in a field, so the content click listener reads the value from the
 * latest bind.
 */
package com.callevex.skit.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.FriendSearchAdapter;
import com.chad.library.adapter4.BaseQuickAdapter;
import app.ui.binding.ListItemBinding;

import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;
import com.callevex.skit.bean.SearchFriendBean;
import com.callevex.skit.dao.FriendModel;

import io.rong.imkit.RongIM;

import java.util.List;

public class SearchFriendViewHolder extends BaseViewHolder2<SearchFriendBean, ListItemBinding> {

    /**
     * Rebuilt on every bind, holding either the whole contact list or only its first three
     * entries.
     */
    private FriendSearchAdapter searchFriendAdapter;
    private String keyword;

    public SearchFriendViewHolder(Context context, ViewGroup parent) {
        super(context, parent, ListItemBinding.inflate(LayoutInflater.from(context),parent,false));
    }

    @Override
    public void bindTo(int position, SearchFriendBean bean, RecyclerAdapter adapter) {
        // The casts expect the outer adapter to hold a String under "keyword" and a Boolean under
        // "more".
        this.keyword= (String) adapter.getExtra("keyword");
        boolean more= (Boolean) adapter.getExtra("more");

        // A fresh layout manager and adapter are installed on each bind, so nothing from an
        // earlier bind of a recycled holder carries over.
        mBinding.list.setLayoutManager(new LinearLayoutManager(mContext));
        List<FriendModel>friendDtoList = bean.getFriendDtoList();
        // In the summary list only the first three contacts are shown, with a "more" entry
        if(more&&friendDtoList.size()>3){
            mBinding.content.setVisibility(View.VISIBLE);
            mBinding.label.setText("更多联系人");
            // Example: with more true and seven contacts, rows 0 to 2 are shown and the content
            // view is visible. With exactly three contacts, the else branch shows all three and
            // hides it. subList returns a view over the bean's list, not a copy.
            searchFriendAdapter=new FriendSearchAdapter(friendDtoList.subList(0, 3),keyword);
        }else {
            mBinding.content.setVisibility(View.GONE);
            searchFriendAdapter=new FriendSearchAdapter(friendDtoList,keyword);
        }
        mBinding.list.setAdapter(searchFriendAdapter);
        searchFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                // A tap on a row whose item is not a FriendModel is ignored.
                if(item instanceof FriendModel){
                    FriendModel friendModel= (FriendModel) item;
                    RongIM.getInstance().startPrivateChat(mContext,friendModel.getUid(),friendModel.getNick());
                }
            }
        });

        mBinding.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // Type 1 marks a contact search; the group section passes 2 for the same screen.
                bundle.putInt("searchType",1);
                bundle.putString("keyword",keyword);
                startActivity(MoreSearchActivity.class,bundle);
            }
        });
    }
}
