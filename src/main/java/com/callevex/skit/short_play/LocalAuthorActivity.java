/*
 * Shows one author's page built only from locally stored episode rows. initView reads the author
 * id, name, avatar and follow state from the intent extras, then loadAuthorInfo queries every row
 * with that account id, fills the header from the first row and hands the rows to
 * refreshEpisodeList, which turns each one into a cell of a three-column grid. The follow button
 * flips followState, writes the new state and an adjusted follower count into every row of the
 * author and posts an "author_focus" event. followState is the state shared between the initial
 * load and each toggle.
 */
package com.callevex.skit.short_play;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.callevex.common.base.BaseLoadOtherActivity;
import com.callevex.common.db.DBUtil;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.db.greendao.EpisodeDetailModelDao;
import com.callevex.skit.R;
import com.callevex.skit.bean.AuthorDramaModel;
import com.callevex.skit.bean.AuthorEpisodeModel;
import com.callevex.skit.bean.AuthorInfoModel;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.index.AuthorVideoViewHolder;
import com.callevex.skit.login.LoginActivity;

import app.ui.binding.FragmentListBinding;

import decoration.GridSpacingDecoration;

import event.EventMessage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import user.UserManager;

/**
 * 本地作者页面
 */
public class LocalAuthorActivity extends BaseLoadOtherActivity<FragmentListBinding> {

    /**
     * Author whose rows are queried and toggled; it stays 0 when the activity starts without
     * extras, and then nothing is loaded.
     */
    public long accountId;
    /**
     * The follow state the toggle flips: 1 followed, 0 not. It starts from the intent, takes the
     * stored state when the rows are read and is updated after each toggle is saved.
     */
    public int followState;

    // 根据本地存储刷新剧集列表
    public final void refreshEpisodeList(List<EpisodeDetailModel> list) {
        // Maps each stored row to one grid cell; a null or empty list yields an empty list, so the
        // adapter is cleared and the empty view is shown.
        List<AuthorEpisodeModel> authorList = new ArrayList<>();
        if (!CommonUtils.isEmpty(list)) {
            for (EpisodeDetailModel model : list) {
                AuthorEpisodeModel authorEpisode = new AuthorEpisodeModel();
                authorEpisode.setDramaId(model.getDramaId());
                authorEpisode.setEpisodeId(model.getEpisodeId());
                authorEpisode.setPart(model.getPart());
                // Paid flag is the inverse of the stored unlock flag: unlocked 1 gives paid 0, and
                // any other value gives paid 1.
                authorEpisode.setPaidEpisodes(model.getUnlocked() == 1 ? 0 : 1);
                authorEpisode.setTitlePage(model.getFrontSnap());
                authorList.add(authorEpisode);
            }
        }
        // Replaces the adapter contents rather than appending, since every load reads the whole
        // set for the author again.
        adapter.setData(authorList);

        // Stops every loading indicator, whichever of initView, refresh or retry started the load.
        hideLoading();
        finishLoadMore();
        finishRefresh();
        if (CommonUtils.isEmpty(adapter.getData())) {
            showEmpty();
        } else {
            showContent();
        }
    }

    // 根据本地存储加载作者信息
    public final void loadAuthorInfo() {
        // Reads every stored row for this author; the same result feeds the header, the drama list
        // and the grid.
        List<EpisodeDetailModel> list = DBUtil.getShortPlayService().queryBuilder()
                .where(EpisodeDetailModelDao.Properties.AccountId.eq(accountId))
                .list();

        if (!CommonUtils.isEmpty(list)) {
            // Header fields are taken from the first matching row only.
            EpisodeDetailModel model = list.get(0);
            AuthorInfoModel authorInfoModel = new AuthorInfoModel();
            authorInfoModel.setAccountId(model.getAccountId());
            authorInfoModel.setAccountName(model.getAccountName());
            authorInfoModel.setIsFocus(model.getIsFocusOn());

            Random random = new Random();
            // The follower count shown is the row's shares value, the same field the follow toggle
            // increments and decrements.
            authorInfoModel.setFocus(model.getShares());
            authorInfoModel.setAvatar(model.getAvatar());
            authorInfoModel.setLikes(model.getLikes());
            authorInfoModel.setDramaList(buildDramaList(list));
            // nextInt(11) returns 0 to 10, so the text reports 1 to 11 hours.
            authorInfoModel.setLatestUpdate((random.nextInt(11) + 1) + "小时前发布最新");

            // Overrides the follow state from the intent with the stored one, so the next toggle
            // flips what is actually saved.
            followState = authorInfoModel.getIsFocus();
            binding.followButton.setText(authorInfoModel.getIsFocus() == 1 ? "已关注" : "关注");
            binding.followButton.setSelected(authorInfoModel.getIsFocus() == 1);
            Glide.with(this).load(authorInfoModel.getAvatar())
                    .placeholder(R.mipmap.X).error(R.mipmap.X).into(binding.avatarImage);

            binding.accountNameText.setText(authorInfoModel.getAccountName());
            binding.sloganText.setText(authorInfoModel.getSlogan());
            // Counts above 10000 are shown in units of ten thousand, truncated to one decimal:
            // 123456 gives 12.3456, which becomes 12.3 and shows "12.3万". 20000 gives 2.0, and
            // stripTrailingZeros turns that into "2万". Exactly 10000 is not above the limit, so it
            // shows as "10000".
            if (authorInfoModel.getLikes() > 10000) {
                BigDecimal countInTenThousands = new BigDecimal(authorInfoModel.getLikes());
                countInTenThousands = countInTenThousands.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                binding.likeCountText.setText(countInTenThousands.stripTrailingZeros().toPlainString() +"万");
            } else {
                binding.likeCountText.setText(String.valueOf(authorInfoModel.getLikes()));
            }

            // Same ten-thousand formatting as the likes count, applied to the follower count.
            if (authorInfoModel.getFocus() > 10000) {
                BigDecimal countInTenThousands = new BigDecimal(authorInfoModel.getFocus());
                countInTenThousands = countInTenThousands.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                binding.followerCountText.setText(countInTenThousands.stripTrailingZeros().toPlainString() +"万");
            } else {
                binding.followerCountText.setText(String.valueOf(authorInfoModel.getFocus()));
            }
        }
        // Runs even when no rows matched, so the grid is cleared and the empty view is shown.
        refreshEpisodeList(list);
    }

    // 根据剧集信息构建剧集列表
    public final List<AuthorDramaModel> buildDramaList(List<EpisodeDetailModel> list) {
        // Builds one drama entry per row; the play count is random, from 100 + 0 to 100 + 14999,
        // so 100 to 15099.
        List<AuthorDramaModel> voList = new ArrayList<>();
        Random random = new Random();
        if (!CommonUtils.isEmpty(list)) {
            for (EpisodeDetailModel model : list) {
                AuthorDramaModel drama = new AuthorDramaModel();
                drama.setDramaId(model.getDramaId());
                drama.setAccountId(model.getAccountId());
                drama.setAvatar(model.getAvatar());
                drama.setName(model.getName());
                drama.setPart(model.getPart());
                drama.setAccountName(model.getAccountName());
                drama.setEpisodeId(model.getEpisodeId());
                drama.setPlayQuantity(100 + random.nextInt(15000));
                drama.setTotalEpisodes(model.getTotalEpisodes());
                voList.add(drama);
            }
        }
        return voList;
    }

    @Override
    public FragmentListBinding createBinding(LayoutInflater inflater) {
        return FragmentListBinding.inflate(inflater);
    }

    public final void bindClickListeners() {
        binding.backButton.setOnClickListener(v -> finish());

        binding.followButton.setOnClickListener(v -> {
            // Toggling needs a logged-in user; otherwise the login screen is opened and nothing is
            // stored.
            if (UserManager.getInstance().isLogin()) {
                // 创建新的关注状态
                int newFocusState = followState == 0 ? 1 : 0;

                // 更新数据库中的关注状态
                List<EpisodeDetailModel> list = DBUtil.getShortPlayService().queryBuilder()
                        .where(EpisodeDetailModelDao.Properties.AccountId.eq(accountId))
                        .list();

                // Every row of the author gets the same new state, and its shares count moves by
                // one in the matching direction. The follower text is rewritten for each row, so
                // it ends up showing the last row's count.
                if (!CommonUtils.isEmpty(list)) {
                    for (EpisodeDetailModel episode : list) {
                        episode.setIsFocusOn(newFocusState);
                        long shares = episode.getShares();
                        if (newFocusState == 1) {
                            episode.setShares(shares + 1);
                        } else {
                            episode.setShares(shares - 1);
                        }

                        if (episode.getShares() > 10000) {
                            BigDecimal countInTenThousands = new BigDecimal(episode.getShares());
                            countInTenThousands = countInTenThousands.divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN);
                            binding.followerCountText.setText(countInTenThousands.stripTrailingZeros().toPlainString() +"万");
                        } else {
                            binding.followerCountText.setText(String.valueOf(episode.getShares()));
                        }
                    }
                }
                // Saves all changed rows in one call. followState is set after the save, so the
                // next tap flips the saved value.
                DBUtil.getShortPlayService().insertOrUpdate(list);
                followState = newFocusState;
                binding.followButton.setSelected(newFocusState == 1);
                binding.followButton.setText(newFocusState == 1 ? "已关注" : "关注");

                // 发送EventBus
                Bundle bundle = new Bundle();
                bundle.putLong("accountId", accountId);
                bundle.putInt("isFocus", newFocusState);
                // LocalFocusFragment subscribes to "author_focus" and reloads its lists when it
                // arrives.
                EventBus.getDefault().post(new EventMessage(bundle, "author_focus"));
            } else {
                openActivity(LoginActivity.class);
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // All rows are loaded at once, so load-more only has to end the spinner.
        finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh reads the database again, picking up any changes made by the follow toggle.
        showLoading();
        loadAuthorInfo();
    }

    @Override
    public void onItemClick(int position, View view) {
        // Only episode cells open the player; it receives the drama id, the episode id and the
        // cover image.
        Object model = adapter.getItem(position);
        if (model instanceof AuthorEpisodeModel) {
            AuthorEpisodeModel episodeModel = (AuthorEpisodeModel) model;
            Bundle bundle = new Bundle();
            bundle.putLong("dramaId", episodeModel.getDramaId());
            bundle.putLong("episodeId", episodeModel.getEpisodeId());
            bundle.putString("frontCover", episodeModel.getTitlePage());
            openActivity(LocalEpisodePlayActivity.class, bundle);
        }
    }

    @Override
    public void initView() {
        // Listeners are bound before the intent is read, so the buttons work even when no extras
        // arrive.
        bindClickListeners();
        // 设置 Grid 列表
        RecyclerConfig config = new RecyclerConfig.RecyclerConfigBuilder()
                .register(AuthorEpisodeModel.class, AuthorVideoViewHolder.class)
                .setLayoutManager(new GridLayoutManager(this, 3))
                .itemDecoration(new GridSpacingDecoration(this, 6, R.color.g))
                .enableLoadMore(true)
                .build();
        // The config must be set before initRecyclerView, which builds the list from it.
        setRecyclerConfig(config);

        initRefreshLayout();
        initRecyclerView();
        setRefreshEnabled(true);
        // INVISIBLE hides the view but keeps its space in the layout.
        binding.dramaList.setVisibility(View.INVISIBLE);

        // 获取传递的数据
        Bundle bundle = getIntent().getExtras();
        // Without extras, accountId and followState keep their defaults and no query runs.
        if (bundle != null) {
            accountId = bundle.getLong("accountId");
            String avatar = bundle.getString("avatar");
            String accountName = bundle.getString("accountName");
            // Bundle.getInt returns 0 for a missing key, so an absent value shows the not-followed
            // label.
            followState = bundle.getInt("isFocusOn");
            Glide.with(this).load(avatar)
                    .placeholder(R.mipmap.X).error(R.mipmap.X).into(binding.avatarImage);
            binding.accountNameText.setText(accountName);
            binding.followButton.setText(followState == 1 ? "已关注" : "关注");
            binding.followButton.setSelected(followState == 1);

            // Fills the header from the intent first, so it shows before the rows replace it with
            // stored values.
            loadAuthorInfo();
        }
    }
}
