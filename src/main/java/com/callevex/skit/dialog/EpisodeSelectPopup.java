/*
 * Bottom sheet for picking an episode of a series: a series header, a horizontal row of episode
 * ranges and a five-column grid of the episodes in the chosen range. groupEpisodes splits the full
 * list into groups of 30 and records in selectedRange the group that holds the current part.
 * onCreate then opens that group, or the first one. Tapping a range swaps the grid contents, and
 * tapping an episode maps it back to its position in the full list for EpisodeListener. The
 * favourite and play buttons forward the current model, and updateEpisodeModel lets the caller
 * refresh the favourite icon after a toggle.
 */
package com.callevex.skit.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callevex.common.util.CommonUtils;
import com.callevex.skit.R;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.widget.CenterLayoutManager;
import com.callevex.skit.widget.MyBottomPopupView;

import app.adapter.EpisodeSelectAdapter;
import app.adapter.SelectableStringAdapter;
import app.ui.binding.EpisodeSelectBinding;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EpisodeSelectPopup extends MyBottomPopupView<EpisodeSelectBinding> {

    public EpisodeSelectAdapter episodeAdapter;
    /**
     * Full, ungrouped episode list. Its elements are cast to EpisodeDetailModel, and its order
     * defines the index passed to onEpisodeSelected.
     */
    public List episodes;
    public SelectableStringAdapter seasonAdapter;
    public EpisodeDetailModel episodeModel;
    public EpisodeListener listener;
    /**
     * Key of the range that contains the current part, such as "31-60". It stays null until
     * groupEpisodes finds a match.
     */
    public String selectedRange;

    public EpisodeSelectPopup(Context context, List items, EpisodeDetailModel episodeModel) {
        super(context);
        this.episodes = items;
        this.episodeModel = episodeModel;
    }

    @Override
    public void onCreate() {
        binding.titleText.setText(episodeModel.getName());
        binding.statusText.setText(episodeModel.getFinish() == 1 ? "已完结" : "连载中");
        binding.favoriteIcon.setImageResource(episodeModel.getIsFavorite() == 1 ? R.mipmap.x : R.mipmap.y);
        binding.partText.setText(String.format(Locale.getDefault(),"第%s集", String.valueOf(episodeModel.getPart())));

        // 分组数据（每30个一组）
        Map<String, List<EpisodeDetailModel>> groupedEpisodes = groupEpisodes(this.episodes,episodeModel);


        // 范围列表
        List<String> ranges = new ArrayList<>(groupedEpisodes.keySet());
        LinearLayoutManager linearLayoutManager = new CenterLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.seasonRecycler.setLayoutManager(linearLayoutManager);
        // The episode list must not be empty, because ranges.get(0) is read. When no range matches
        // the current part, the first range is both highlighted and shown.
        seasonAdapter = new SelectableStringAdapter(ranges,TextUtils.isEmpty(this.selectedRange) ?ranges.get(0):this.selectedRange);
        binding.seasonRecycler.setAdapter(seasonAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),5);
        binding.episodeRecycler.setLayoutManager(gridLayoutManager);
        episodeAdapter = new EpisodeSelectAdapter();
        binding.episodeRecycler.setAdapter(episodeAdapter);
        showEpisodes(episodeModel.getPart(),groupedEpisodes.get(TextUtils.isEmpty(this.selectedRange) ?ranges.get(0):this.selectedRange));

        // 设置监听
        seasonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(BaseQuickAdapter baseAdapt, View view, int position) {
                 String item = (String) baseAdapt.getItem(position);
                seasonAdapter.setSelectedText(item);
                showEpisodes(episodeModel.getPart(),groupedEpisodes.get(item));
            }
        });

        episodeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(BaseQuickAdapter baseAdapt, View view, int position) {
                if(listener!=null){
                    EpisodeDetailModel item = (EpisodeDetailModel) baseAdapt.getItem(position);
                    // position counts only within the currently shown group, so the item is looked
                    // up again in the full list to get its overall index.
                    int index = findEpisodeIndex(item);
                    listener.onEpisodeSelected(item,index);
                    dismiss();
                }
            }
        });

         binding.favoriteButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 if(listener!=null){
                     listener.onFavoriteToggle(episodeModel);
                 }
             }
         });

         binding.playButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 if(listener!=null){
                     listener.onPlay(episodeModel);
                     dismiss();
                 }
             }
         });
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    /**
     * 提供给外部调用，用于更新 episodeModel 并刷新 UI
     */
    public void updateEpisodeModel(EpisodeDetailModel newModel) {
        // Only the favourite icon is refreshed. The title, status and part texts keep the values
        // set in onCreate().
        this.episodeModel = newModel;
        binding.favoriteIcon.setImageResource(newModel.getIsFavorite() == 1 ? R.mipmap.x : R.mipmap.y);
    }

    /**
     * Compares by episode id and returns the first match. When the list is empty or nothing
     * matches, it returns 0, the same value as for the first episode.
     */
    public final int findEpisodeIndex(EpisodeDetailModel episode) {
        if(!CommonUtils.isEmpty(this.episodes)){
            for (int i = 0; i < this.episodes.size(); i++) {
                if (((EpisodeDetailModel)this.episodes.get(i)).getEpisodeId() == episode.getEpisodeId()) return i;
            }
        }
        return 0;
    }


    public final void showEpisodes(int selectedPart,List<EpisodeDetailModel> episodes) {
        episodeAdapter.submitListWithSelection(selectedPart,episodes);
    }

    public EpisodeSelectPopup setListener(EpisodeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Splits by list position, not by part number: 65 episodes give keys "1-30", "31-60" and
     * "61-65", and the last group holds 5 items. A current part of 45 falls within 31..60 and sets
     * selectedRange to "31-60". The LinkedHashMap keeps the keys in this ascending order for the
     * range row. Each chunk is copied, so the groups are not views onto the caller's list.
     */
    public final Map<String, List<EpisodeDetailModel>> groupEpisodes(List<EpisodeDetailModel> episodes, EpisodeDetailModel current) {
        Map<String, List<EpisodeDetailModel>> grouped = new LinkedHashMap<>();
        int groupSize = 30;

        int startIndex = 1;
        for (int i = 0; i < episodes.size(); i += groupSize) {
            int end = Math.min(i + groupSize, episodes.size());
            List<EpisodeDetailModel> chunk = episodes.subList(i, end);
            String key = startIndex + "-" + Math.min(i + groupSize, episodes.size());
            // Parts are matched against 1-based positions, so the right range is found when parts
            // run from 1 upward in list order.
            if (current.getPart() <= Math.min(i + groupSize, episodes.size()) && current.getPart() >= startIndex) {
                this.selectedRange = key;
            }
            grouped.put(key, new ArrayList<>(chunk));
            startIndex += groupSize;
        }

        return grouped;
    }

    @Override
    public int getMaxHeight() {
        // Multiplies before the integer division, so a 2400 px screen gives 1800 px.
        return CommonUtils.getScreenHeight(getContext()) *3/4;
    }


    public float downX, downY;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move events return true, so the popup keeps them instead of passing them to the
        // default handling. Every other action goes to the superclass.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float curX = event.getRawX();
                float curY = event.getRawY();
                float deltaX = curX - downX;
                float deltaY = curY - downY;
                if (Math.abs(deltaX) > Math.abs(deltaY)) {

                } else {

                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface EpisodeListener {
        void onPlay(EpisodeDetailModel model);
        void onEpisodeSelected(EpisodeDetailModel episode,int index);
        void onFavoriteToggle(EpisodeDetailModel model);
    }

    @Override
    public EpisodeSelectBinding getViewBinding() {
        // The container is passed only for layout parameters, because attachToParent is false.
        return EpisodeSelectBinding.inflate(LayoutInflater.from(getContext()),bottomPopupContainer,false);
    }
}
