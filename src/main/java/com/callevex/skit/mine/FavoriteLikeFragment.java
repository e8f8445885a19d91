package com.callevex.skit.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.callevex.common.base.BaseLoadFragment;
import com.callevex.common.db.DBUtil;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.db.greendao.EpisodeDetailModelDao;
import com.callevex.skit.R;
import com.callevex.skit.bean.AuthorDramaModel;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.short_play.LocalEpisodePlayActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.RootOnlyBinding;
import decoration.GridSpacingDecoration;

/**
 * One page of FavoriteLikeActivity: the liked episodes on page 0 ("点赞") and the favourite ones
 * on page 1 ("收藏"), by the "position" argument TabPagerAdapter gives each page. The backend has
 * no call that lists likes or favourites, so the page reads the episodes the app keeps locally
 * (the short-play table, where likes and favourites are stored as isLike / isFavorite == 1), in
 * the 3-column grid of the watch history. Tapping one plays it locally.
 */
public class FavoriteLikeFragment extends BaseLoadFragment<RootOnlyBinding> {

    /**
     * 0 = likes, 1 = favourites.
     */
    public int position;

    @Override
    public RootOnlyBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return RootOnlyBinding.inflate(inflater, container, false);
    }

    @Override
    public void setupArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            position = arguments.getInt("position");
        }
    }

    @Override
    public void initView() {
        setRecyclerConfig(new RecyclerConfig.RecyclerConfigBuilder()
                .register(AuthorDramaModel.class, VideoHistoryViewHolder.class)
                .setLayoutManager(new GridLayoutManager(requireContext(), 3))
                .itemDecoration(new GridSpacingDecoration(requireContext(), 6, R.color.spacing_color))
                .build());
        // Everything comes from one local query, so there is nothing to load more.
        setLoadMoreEnabled(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadList();
    }

    public final void loadList() {
        finishRefresh();
        List<EpisodeDetailModel> episodeList = DBUtil.getShortPlayService().queryBuilder()
                .where(position == 0 ? EpisodeDetailModelDao.Properties.IsLike.eq(1)
                        : EpisodeDetailModelDao.Properties.IsFavorite.eq(1))
                .list();
        List<AuthorDramaModel> models = new ArrayList<>();
        if (!CommonUtils.isEmpty(episodeList)) {
            for (EpisodeDetailModel episodeDetailModel : episodeList) {
                AuthorDramaModel authorDramaModel = new AuthorDramaModel();
                authorDramaModel.setDramaId(episodeDetailModel.getDramaId());
                authorDramaModel.setName(episodeDetailModel.getName());
                authorDramaModel.setPart(episodeDetailModel.getPart());
                authorDramaModel.setEpisodeId(episodeDetailModel.getEpisodeId());
                authorDramaModel.setFrontCover(episodeDetailModel.getFrontSnap());
                models.add(authorDramaModel);
            }
        }
        adapter.setData(models);
        if (models.isEmpty()) {
            showEmpty();
        } else {
            showContent();
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        Object item = adapter.getItem(position);
        if (item instanceof AuthorDramaModel) {
            AuthorDramaModel model = (AuthorDramaModel) item;
            Bundle bundle = new Bundle();
            bundle.putLong("dramaId", model.getDramaId());
            bundle.putLong("episodeId", model.getEpisodeId());
            bundle.putString("frontCover", model.getFrontCover());
            openActivity(LocalEpisodePlayActivity.class, bundle);
        }
    }
}
