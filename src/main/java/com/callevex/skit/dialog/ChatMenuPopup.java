/*
 * Shows a small white bubble menu attached to an anchor view, with three fixed entries listed
 * vertically. getData builds the entries, and onCreate styles the bubble and fills a RecyclerView
 * through ChatPopAdapter. onCreate also turns a tap into one MenuListener call, chosen by the
 * entry's id. The listener can be set through the chainable setMenuListener before or after
 * showing, because it is read only when an entry is tapped.
 */
package com.callevex.skit.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.callevex.common.util.CommonUtils;
import com.callevex.skit.R;
import com.callevex.skit.bean.ChatPopModel;

import app.adapter.ChatPopAdapter;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatMenuPopup extends BubbleAttachPopupView {
    public MenuListener menuListener;
    public ChatMenuPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        // Bubble sizes are given in dp and converted to pixels for the current screen density, so
        // they keep the same physical size on every device.
        setBubbleBgColor(Color.WHITE);
        setBubbleShadowSize(XPopupUtils.dp2px(getContext(),6));
        setBubbleShadowColor(CommonUtils.getColor(getContext(), R.color.h));
        setBubbleRadius(XPopupUtils.dp2px(getContext(), 8));
        setArrowWidth(XPopupUtils.dp2px(getContext(), 9));
        setArrowHeight(XPopupUtils.dp2px(getContext(), 5));

        RecyclerView recyclerView = findViewById(R.id.y2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // A fresh list from getData is built on each onCreate, so the entries change only if
        // getData itself returns something different.
        BaseQuickAdapter adapter = new ChatPopAdapter(getData());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(BaseQuickAdapter baseAdapt, View view, int position) {
                ChatPopModel item = (ChatPopModel)baseAdapt.getItem(position);
                // With no listener set, a tap does nothing, and dismiss() is not called either.
                if(menuListener!=null){
                    // Ids 1, 2 and 3 must match the ids given in getData. Any other id calls no
                    // listener method, but dismiss() still runs.
                    if(item.id == 1){
                        menuListener.onScan();
                    }else if(item.id == 2){
                        menuListener.onAddFriend();
                    }else if(item.id == 3){
                        menuListener.onCreateGroup();
                    }
                    dismiss();
                }
            }
        });
    }

    public ChatMenuPopup setMenuListener(MenuListener listener) {
        this.menuListener = listener;
        return this;
    }

    /**
     * The click handler checks each entry's id, so the order here sets only the display order, not
     * which callback runs.
     */
    public List<ChatPopModel> getData(){
        List<ChatPopModel> data = new ArrayList<>();
        data.add(new ChatPopModel(1, R.mipmap.s,"扫一扫"));
        data.add(new ChatPopModel(2, R.mipmap.q,"添加好友"));
        data.add(new ChatPopModel(3, R.mipmap.r,"创建群聊"));
        return data;
    }

    @Override
    public int getImplLayoutId() {
        // This layout must contain the RecyclerView that onCreate looks up.
        return R.layout.W;
    }

    public interface MenuListener{
        void onScan();
        void onAddFriend();
        void onCreateGroup();
    }
}
