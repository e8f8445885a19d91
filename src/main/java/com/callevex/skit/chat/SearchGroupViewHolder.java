/*
 * Binds one group section of the search results list, the group counterpart of the contact
 * section. The keyword and "more" flag come from the outer adapter's extras and decide whether the
 * nested list holds all groups or only the first three. A row tap opens a RongIM group chat with
 * the group's id and name. Tapping the content view opens MoreSearchActivity with search type 2
 * and the keyword. The keyword field is read again by that click listener when it fires.
 */
package com.callevex.skit.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.GroupSearchAdapter;
import com.chad.library.adapter4.BaseQuickAdapter;
import app.ui.binding.ListItemBinding;

import com.callevex.common.base.BaseViewHolder2;
import com.callevex.common.base.RecyclerAdapter;
import com.callevex.skit.bean.SearchGroupBean;
import com.callevex.skit.dao.GroupModel;

import io.rong.imkit.RongIM;

import java.util.List;

public class SearchGroupViewHolder extends BaseViewHolder2<SearchGroupBean, ListItemBinding> {

    /**
     * Replaced on every bind, holding the whole group list or its first three entries.
     */
    private GroupSearchAdapter searchGroupAdapter;
    private String keyword;

    public SearchGroupViewHolder(Context context, ViewGroup parent) {
        super(context, parent, ListItemBinding.inflate(LayoutInflater.from(context),parent,false));
    }

    @Override
    public void bindTo(int position, SearchGroupBean bean, RecyclerAdapter adapter) {
        // "keyword" must hold a String and "more" a Boolean in the outer adapter's extras for
        // these casts to pass.
        this.keyword= (String) adapter.getExtra("keyword");
        boolean more= (Boolean) adapter.getExtra("more");

        mBinding.list.setLayoutManager(new LinearLayoutManager(mContext));
        List<GroupModel>groupDtoList = bean.getGroupDtoList();
        // In the summary list only the first three groups are shown, with a "more" entry
        if(more&&groupDtoList.size()>3){
            mBinding.content.setVisibility(View.VISIBLE);
            mBinding.label.setText("更多群聊");
            // Example: more true with five groups shows groups 0 to 2 plus the visible content
            // view. more false, or three or fewer groups, shows every group and hides the content
            // view.
            searchGroupAdapter=new GroupSearchAdapter(groupDtoList.subList(0, 3),keyword);
        }else {
            mBinding.content.setVisibility(View.GONE);
            searchGroupAdapter=new GroupSearchAdapter(groupDtoList,keyword);
        }

        mBinding.list.setAdapter(searchGroupAdapter);
        searchGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                // Rows whose item is not a GroupModel do nothing on tap.
                if(item instanceof GroupModel){
                    GroupModel groupModel= (GroupModel) item;
                    RongIM.getInstance().startGroupChat(mContext,groupModel.getGroupId(),groupModel.getName());
                }
            }
        });

        mBinding.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // Type 2 asks MoreSearchActivity for groups; the contact section uses 1.
                bundle.putInt("searchType",2);
                bundle.putString("keyword",keyword);
                startActivity(MoreSearchActivity.class,bundle);
            }
        });


    }
}
