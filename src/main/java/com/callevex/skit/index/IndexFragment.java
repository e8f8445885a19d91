/*
 * Builds a home screen made of a tabbed pager and a top bar with search, scan, history and share
 * icons. initView wires the buttons and then requests the init config. The response, or a failure,
 * feeds setupTabs, which maps each column to a child fragment, may seed the local short-play table
 * with demo entries, and attaches the pager to the sliding tab strip. Page changes update the
 * shared currentTab field and, through updateTabStyle, switch the bar between a dark and a light
 * look and post that state on the EventBus.
 */
package com.callevex.skit.index;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.noober.background.drawable.DrawableCreator;
import com.callevex.common.base.BaseFragment;
import com.callevex.common.db.DBUtil;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.DensityUtil;
import com.callevex.skit.R;
import com.callevex.skit.bean.ConfigModel;
import com.callevex.skit.bean.ConfigUrlModel;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.main.CaptureActivity;
import com.callevex.skit.mine.VideoHistoryActivity;
import com.callevex.skit.short_play.LocalFocusFragment;
import com.callevex.skit.short_play.LocalSearchVideoActivity;
import com.callevex.skit.short_play.ShortPlayFragment;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import app.network.BaseObserver;

import app.adapter.TabPagerAdapter;

import app.ui.binding.ViewPagerPageBinding;

import user.UserManager;

import event.EventMessage;

import com.trello.rxlifecycle2.android.FragmentEvent;

public class IndexFragment extends BaseFragment<ViewPagerPageBinding> {

    /**
     * Index of the page to show; it starts at 2, the third tab. The page listener updates it, and
     * setupTabs reads it after each rebuild so the pager opens on that page. When fewer tabs
     * exist, ViewPager clamps the index to the last page.
     */
    public int currentTab = 2;

    /**
     * 创建单个影片数据对象
     * @param id 影片唯一标识
     * @param name 影片名称
     * @param videoUrl 视频播放地址
     * @param accountId 账号ID
     * @param mediaName 媒体/作者名称
     * @param mediaAvatar 媒体/作者头像地址
     * @param coverUrl 影片封面图地址
     * @return 影片数据对象
     */
    public final EpisodeDetailModel createEpisodeDetail(
            long id,
            String name,
            String videoUrl,
            int accountId,
            String mediaName,
            String mediaAvatar,
            String coverUrl) {

        // Fills a model with the given fields. The like, favorite, share and unlock figures are
        // random, so each call gives new numbers even for the same id.
        EpisodeDetailModel episode = new EpisodeDetailModel();
        episode.setEpisodeId(id);
        episode.setAvatar(mediaAvatar);
        episode.setAccountId(accountId);
        episode.setAccountName(mediaName);
        episode.setName(name);
        episode.setUrl(videoUrl);
        episode.setFrontSnap(coverUrl);
        // Every generated entry starts neither liked nor favorited by the user.
        episode.setIsLike(0);
        episode.setIsFavorite(0);
        // Alternates the unlocked flag by id parity: id 4 gives 0 and id 5 gives 1. A negative id
        // would give -1.
        episode.setUnlocked((int) (id % 2));
        Random random = new Random();
        // nextInt(19000) + 1000 gives a value from 1000 to 19999; the favorite count uses the same
        // range.
        int likes = random.nextInt(20000-1000) + 1000;
        episode.setLikes(likes);
        int favorites = random.nextInt(20000-1000) + 1000;
        episode.setFavorite(favorites);
        // Shares range from 100 to 59099.
        int shares = random.nextInt(59000) + 100;
        episode.setShares(shares);
        // The value lies between 1000 and 59999 and is stored as text through setAdvertiseApi.
        int unlockCount = random.nextInt(60000-1000) + 1000;
        episode.setAdvertiseApi(unlockCount + "");
        return episode;
    }

    public final void loadInitConfig() {
        // The config request sends an empty parameter map.
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The stream is disposed when the fragment is destroyed and runs without a loading
        // indicator, so setupTabs is only called while the fragment is alive.
        ApiService.createUserService().getInitConfig(paramsMap)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // A failed request still builds the pager: null leads setupTabs to its
                        // built-in set of tabs.
                        setupTabs(null);
                    }

                    @Override
                    public void onNext(Object value) {
                        // Re-serializes the untyped response and parses it again, turning whatever
                        // structure Gson produced into a ConfigModel.
                        Gson gson = new Gson();
                        String json = gson.toJson(value);
                        ConfigModel model = gson.fromJson(json, ConfigModel.class);
                        // Stores the config globally before the tabs are built, so fragments
                        // created by setupTabs can read it.
                        UserManager.getInstance().setConfig(model);
                        setupTabs(model.getAndroidColumnsList());
                    }
                });
    }

    @Override
    public ViewPagerPageBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ViewPagerPageBinding.inflate(inflater, container, false);
    }

    public void setSearchHint(String hintText) {
        // Needs the binding, so it must only be called after createBinding has run.
        binding.episode.setHint(hintText);
    }

    public final void bindClickListeners() {
        binding.episode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Every search opened from this bar passes search_type 1. The version-name check
                // below chooses between the local and the network search screen.
                bundle.putInt("search_type", 1);
                if (CommonUtils.getVersionName(getContext()).equals("1.0.2")) {
                    openActivity(LocalSearchVideoActivity.class, bundle);
                }else {
                    openActivity(SearchVideoActivity.class, bundle);
                }
            }
        });
        binding.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CaptureActivity.class);
                // Starts the scanner through scanLauncher, so its result arrives in onScanResult
                // rather than in onActivityResult.
                scanLauncher.launch(intent);
            }
        });
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon opens the watch-history screen.
                openActivity(VideoHistoryActivity.class);
            }
        });
    }

    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult before
     * the fragment is created. Calling it later, for example from a click handler, would throw.
     */
    public ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), IndexFragment::onScanResult);

    public static void onScanResult(ActivityResult result) {
        // Only one custom result code is accepted; cancellation and any other code end here.
        if (result.getResultCode() != 0xA1) {
            return;
        }
        Bundle bundle = result.getData().getExtras();
        if (bundle == null) {
            return;
        }
        // The scanner puts its text under the "qr_scan_result" extra.
        String scanEntity = bundle.getString("qr_scan_result");
        if (!TextUtils.isEmpty(scanEntity)) {
            // 扫码结果暂未使用
        }
    }

    public final void setupTabs(List<ConfigUrlModel> configModelList) {
        List<String> tabTitle = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // With server columns, each column adds exactly one title and one fragment, so the
        // adapter's two lists stay the same length.
        if (!CommonUtils.isEmpty(configModelList)) {
            for (ConfigUrlModel configModel:configModelList){
                tabTitle.add(configModel.getLabel());
                // The column value is parsed as a decimal and truncated: "2" or "2.0" both select
                // 2. A non-numeric value throws NumberFormatException.
                BigDecimal bigDecimal = new BigDecimal(configModel.getValue());
                int columnType = bigDecimal.intValue();
                // The mapping is 0 to a focus page (local or network by version name), 1 to
                // recommend, 2 to skit, 4 to short play or test, and any other value, such as 3,
                // to test.
                if (columnType == 0){
                    if (CommonUtils.getVersionName(getContext()).equals("1.0.2")) {
                        fragments.add(new LocalFocusFragment());
                    } else {
                        fragments.add(new FocusFragment());
                    }
                } else if (columnType == 1) {
                    fragments.add(new RecommendFragment());
                }else if (columnType == 2){
                    fragments.add(new SkitFragment());
                }else if (columnType == 4){
                    if (CommonUtils.getVersionName(getContext()).equals("1.0.2")) {
                        fragments.add(new ShortPlayFragment());
                    } else {
                        fragments.add(new TestFragment());
                    }
                }else {
                    fragments.add(new TestFragment());
                }
            }
        }else {
            // Without server columns a fixed title list is used. With the local version name it is
            // focus plus short video; otherwise it is focus, recommend, skit and test.
            tabTitle.add(getResources().getString(R.string.tab_focus));
            if (CommonUtils.getVersionName(getContext()).equals("1.0.2")) {
                tabTitle.add("短视频");
            } else {
                tabTitle.add(getResources().getString(R.string.tab_recommend));
                tabTitle.add(getResources().getString(R.string.tab_skit));
                tabTitle.add(getResources().getString(R.string.tab_test));
            }
            // Fragments are chosen by comparing each title with the same string resources, so the
            // titles and the fragments stay aligned one to one.
            for (String title:tabTitle){
                if (title.equals(getString(R.string.tab_focus))){
                    if (CommonUtils.getVersionName(getContext()).equals("1.0.2")) {
                        fragments.add(new LocalFocusFragment());
                    } else {
                        fragments.add(new FocusFragment());
                    }
                } else if (title.equals(getString(R.string.tab_recommend))){
                    fragments.add(new RecommendFragment());
                }else if (title.equals(getString(R.string.tab_skit))){
                    fragments.add(new SkitFragment());
                }else if (title.equals("短视频")){
                    if (CommonUtils.getVersionName(getContext()).equals("1.0.2")) {
                        fragments.add(new ShortPlayFragment());
                    } else {
                        fragments.add(new TestFragment());
                    }
                }else {
                    fragments.add(new TestFragment());
                }
            }
        }

        // Seeding runs only when the short-video tab exists, the version name matches and the
        // local table is empty, so it happens once per empty database.
        if (tabTitle.contains("短视频") && CommonUtils.getVersionName(getContext()).equals("1.0.2")){
            //提前插入几条数据到数据库
            if (CommonUtils.isEmpty(DBUtil.getShortPlayService().queryAll())){
                // Each source string holds title, video URL and cover URL, separated by "&&".
                List<String> sources = new ArrayList<>();
                sources.add("重启我的人生&&https://v.video-cdn.example/vod-55b5c6/sv/1c4a7e2b-1904e440555/1c4a7e2b-1904e440555.mp4&&https://v.video-cdn.example/vod-55b5c6/f025a45432c371efb1945017f1e90102/snapshots/2d4d3178183542d5b0d448dd873c69fd-00001.jpg");
                sources.add("心驰之旅&&https://v.video-cdn.example/vod-55b5c6/sv/13cebbf1-1904e440537/13cebbf1-1904e440537.mp4&&https://v.video-cdn.example/vod-55b5c6/20489d5432c371efbfcd6732b68f0102/snapshots/7f9d4de2d41c4054a03b95866cfc32a3-00001.jpg");
                sources.add("在沉默和发疯之间选择了&&https://v.video-cdn.example/vod-55b5c6/sv/4ca62bf3-1904e440549/4ca62bf3-1904e440549.mp4&&https://v.video-cdn.example/vod-55b5c6/90599e5432c371efb23a4531859c0102/snapshots/795660444c054c1da60a2b2ce0cadd37-00001.jpg");
                sources.add("以韦斯安德森风格在上海漫步&&https://v.video-cdn.example/vod-55b5c6/sv/4fc9e6ae-1904e441501/4fc9e6ae-1904e441501.mp4&&https://v.video-cdn.example/vod-55b5c6/a0bc055732c371ef992f5420848d0102/snapshots/2b832f2497c54e80bf4733fb3e91b64e-00001.jpg");
                sources.add("窗｜清晨微光•享受此刻&&https://v.video-cdn.example/vod-55b5c6/sv/521ca659-1904e4418a7/521ca659-1904e4418a7.mp4&&https://v.video-cdn.example/vod-55b5c6/10868f5732c371efa57b5017f1e80102/snapshots/63ebf1b39533442fa01cd46249a23d21-00001.jpg");
                sources.add("年前上班的你《精神状态 be like 》&&https://v.video-cdn.example/vod-55b5c6/sv/2e1bbfdc-1904e442094/2e1bbfdc-1904e442094.mp4&&https://v.video-cdn.example/vod-55b5c6/a083c45832c371efbfcd6732b68f0102/snapshots/6dd270b908da4b6597799ba3659f326b-00001.jpg");
                sources.add("世界渲染大赛《无尽阶梯》！好多大佬&&https://v.video-cdn.example/vod-55b5c6/sv/460dbe9c-1904e4421d4/460dbe9c-1904e4421d4.mp4&&https://v.video-cdn.example/vod-55b5c6/10daf85832c371efbf9e6732b78e0102/snapshots/c5a0aa9ce3fe41aeaac786e155b5e78c-00001.jpg");
                sources.add("小修小补 人间烟火&&https://v.video-cdn.example/vod-55b5c6/sv/346e7fa-1904e4427fe/346e7fa-1904e4427fe.mp4&&https://v.video-cdn.example/vod-55b5c6/80bce65932c371efbf1c4531948c0102/snapshots/f90c3c1ec22545d5ae5ec9f0b6e6e50c-00001.jpg");
                sources.add("发请柬啦！用电影来官宣我们的婚礼&&https://v.video-cdn.example/vod-55b5c6/sv/19df149e-1904e442c54/19df149e-1904e442c54.mp4&&https://v.video-cdn.example/vod-55b5c6/207c9a5a32c371efbf1c4531948c0102/snapshots/f570cf02e9914bd49a6f305dd81cd6c1-00001.jpg");
                sources.add("微风起伏&&https://v.video-cdn.example/vod-55b5c6/sv/624fa671-1904e443022/624fa671-1904e443022.mp4&&https://v.video-cdn.example/vod-55b5c6/b093245b32c371efbfbc4531959c0102/snapshots/a3bcc3ae80da44608d124d9585cd2d90-00001.jpg");
                sources.add("创意静物视频| 野兽派tbh都市野兽黑豹系列&&https://v.video-cdn.example/vod-55b5c6/sv/178a1caa-1904e443911/178a1caa-1904e443911.mp4&&https://v.video-cdn.example/vod-55b5c6/5039835c32c371efbfbf5107e0c90102/snapshots/be9174c7cb234dbd82ad2d26c22abce1-00001.jpg");
                sources.add("三人行，必有我伤焉&&https://v.video-cdn.example/vod-55b5c6/sv/5a61a05b-1904e443978/5a61a05b-1904e443978.mp4&&https://v.video-cdn.example/vod-55b5c6/60ca9b5c32c371efbfb66733a68f0102/snapshots/b58d2f8d6e02405a809e2c7730ca70c4-00001.jpg");
                sources.add("哪里不香点哪里，Coco蚊.香哪儿！&&https://v.video-cdn.example/vod-55b5c6/sv/4ac914f2-1904e44399d/4ac914f2-1904e44399d.mp4&&https://v.video-cdn.example/vod-55b5c6/5050945c32c371ef80045017f0f80102/snapshots/b2829b535d654610947aef705460d80f-00001.jpg");
                sources.add("汉服 - 古风&&https://v.video-cdn.example/vod-55b5c6/sv/3ed49225-1904e443eb3/3ed49225-1904e443eb3.mp4&&https://v.video-cdn.example/vod-55b5c6/0012635d32c371efb5356723b78e0102/snapshots/63991efa9c5e4d29989c8dd4b6f7c74d-00001.jpg");
                sources.add("热气球飞行家｜目光所及之处皆是我此生向往&&https://v.video-cdn.example/vod-55b5c6/sv/532a5579-1904e444e74/532a5579-1904e444e74.mp4&&https://v.video-cdn.example/vod-55b5c6/10e6cc5f32c371ef9e140675b3ed0102/snapshots/92c6fdd2b81a44dfb843b296eab4fd09-00001.jpg");
                sources.add("魏晋南北朝妆造&&https://v.video-cdn.example/vod-55b5c6/sv/5f74cea-1904e4468f9/5f74cea-1904e4468f9.mp4&&https://v.video-cdn.example/vod-55b5c6/b094d96332c371ef80045017f0f80102/snapshots/092984e74ddc49989532f5e28bc79091-00001.jpg");
                sources.add("叁扒.《关怀女性心灵健康，让她们内心洁白灿烂》&&https://v.video-cdn.example/vod-55b5c6/sv/3c5d915c-1904e4469c8/3c5d915c-1904e4469c8.mp4&&https://v.video-cdn.example/vod-55b5c6/a09bfb6332c371efa16c5017f0e90102/snapshots/d0782500df314f69b218b1079a5b3923-00001.jpg");
                sources.add("搞笑视频《飞起来了》&&https://v.video-cdn.example/vod-55b5c6/sv/4e319dbe-1904e446dc9/4e319dbe-1904e446dc9.mp4&&https://v.video-cdn.example/vod-55b5c6/107c966432c371efbfcb5420848c0102/snapshots/6b688032744c458580d75e8a9e1bc52e-00001.jpg");
                sources.add("创意搞怪视频《去游玩》&&https://v.video-cdn.example/vod-55b5c6/sv/2afbcdc2-1904e440542/2afbcdc2-1904e440542.mp4&&https://v.video-cdn.example/vod-55b5c6/30fe9a5432c371ef800a5017f0f90102/snapshots/107ec592456d4d15a065b5c3767e695b-00001.jpg");
                sources.add("搞怪视频《如何化解尴尬》&&https://v.video-cdn.example/vod-55b5c6/sv/281123b2-1904e44054b/281123b2-1904e44054b.mp4&&https://v.video-cdn.example/vod-55b5c6/90aca55432c371efbf1c4531948c0102/snapshots/ba364a935abe466c9a501f7ccb359cad-00001.jpg");
                //生成影片列表
                List<EpisodeDetailModel> episodeDetails = new ArrayList<>();
               // The index decides which demo account owns an entry: 0–2 go to account 1, 3–4 to
               // 2, 5–7 to 3, 8–9 to 4, 10–11 to 5, 12–14 to 6, 15 to 7 and 16 onward to 8. The
               // index is also used as the episode id.
               for (int i = 0; i < sources.size(); i++) {
                    String source = sources.get(i);
                    // A string missing a part would make split[1] or split[2] throw
                    // ArrayIndexOutOfBoundsException.
                    String[] split = source.split("&&");
                    String url = split[1];
                    String title = split[0];
                    if (i < 3) {
                        String avatarUrl = "https://q7.itc.cn/q_70/images03/20240423/6d236fae5c8f44ed9b60d977f32debb7.jpeg";
                        String frontSnap = split[2];
                        episodeDetails.add(createEpisodeDetail(i, title, url, 1, "demo_user_1", avatarUrl, frontSnap));
                    } else if (i < 5) {
                        String avatarUrl = "https://q4.itc.cn/q_70/images03/20240528/298d4abda5e4469d98fa77e7cde46525.jpeg";
                        String frontSnap = split[2];
                        episodeDetails.add(createEpisodeDetail(i, title, url, 2, "demo_user_2", avatarUrl, frontSnap));
                    } else if (i < 8) {
                        String avatarUrl = "https://q4.itc.cn/q_70/images03/20240515/18f3c7131e344b6888f3d13c6570931a.jpeg";
                        String frontSnap = split[2];
                        episodeDetails.add(createEpisodeDetail(i, title, url, 3, "demo_user_3", avatarUrl, frontSnap));
                    } else if (i < 10) {
                        String avatarUrl = "https://img2.woyaogexing.com/2019/07/31/00cdbe2b9cd44328b0cc54146f5fd81d%21400x400.jpeg";
                        String frontSnap = split[2];
                        episodeDetails.add(createEpisodeDetail(i, title, url, 4, "demo_user_4", avatarUrl, frontSnap));
                    } else if (i < 12) {
                        String avatarUrl = "https://img1.baidu.com/it/u=3995643348,1848098846&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=800";
                        String frontSnap = split[2];
                        episodeDetails.add(createEpisodeDetail(i, title, url, 5, "demo_user_5", avatarUrl, frontSnap));
                    } else if (i < 15) {
                        String avatarUrl = "http://img0.baidu.com/it/u=2021086209,1595692453&fm=253&app=138&f=JPEG?w=800&h=800";
                        String frontSnap = split[2];
                        episodeDetails.add(createEpisodeDetail(i, title, url, 6, "demo_user_6", avatarUrl, frontSnap));
                    } else if (i < 16) {
                        String avatarUrl = "http://img1.baidu.com/it/u=4198464254,1720960932&fm=253&app=138&f=JPEG?w=800&h=800";
                        String frontSnap = split[2];
                        episodeDetails.add(createEpisodeDetail(i, title, url, 7, "demo_user_7", avatarUrl, frontSnap));
                    } else {
                        String avatarUrl = "https://img2.baidu.com/it/u=2456949853,1760194717&fm=253&fmt=auto&app=138&f=JPEG?w=400&h=400";
                        String frontSnap = split[2];
                        episodeDetails.add(createEpisodeDetail(i, title, url, 8, "demo_user_8", avatarUrl, frontSnap));
                    }
                    // The accumulated list is written on every pass, so earlier entries are
                    // written again with each new one.
                    DBUtil.getShortPlayService().insertOrUpdate(episodeDetails);
                }

            }
        }
        // Child fragments are owned by this fragment's child manager. Calling setupTabs again
        // replaces the adapter and its fragments.
        binding.pager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitle));
        binding.slidingLayout.setViewPager(binding.pager);
        // Reapplies the remembered page; this may fire onPageSelected and so restyle the bar.
        binding.pager.setCurrentItem(currentTab);
    }

    @Override
    public void initView() {
        // Listeners are bound before the request starts, while the pager stays empty until
        // setupTabs runs in a request callback.
        bindClickListeners();
        loadInitConfig();
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected page is stored first, so a later rebuild in setupTabs reopens it.
                currentTab = position;
                binding.slidingLayout.setCurrentTab(currentTab);
                // Only page index 1 uses the dark bar; every other page uses the light one.
                updateTabStyle(currentTab == 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final void updateTabStyle(boolean isBlack) {
        // Each icon, the search field, the tab colours and the broadcast are switched together so
        // the bar never shows a mix of the two looks.
        setDarkStyle(isBlack);
        binding.back.setImageResource(isBlack ? R.mipmap.ic_back_black_mode : R.mipmap.ic_back);
        binding.episode.setCompoundDrawablesWithIntrinsicBounds(0, 0, isBlack ? R.mipmap.ic_search_black_mode : R.mipmap.ic_search, 0);
        // Rebuilds the search background with 20 dp rounded corners, paler in dark mode (alpha
        // 0.11 against 0.5).
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dp2px(getContext(), 20.0F))
                .setPressedSolidColor(CommonUtils.getColor(getContext(), R.color.search_bg_pressed), CommonUtils.getColor(getContext(), R.color.black_mode_foreground))
                .setShapeAlpha(isBlack ? 0.11F : 0.5F)
                .build();
        binding.episode.setBackground(drawable);
        binding.close.setImageResource(isBlack ? R.mipmap.ic_close_black_mode : R.mipmap.ic_close);

        binding.menu.setImageResource(isBlack ? R.mipmap.ic_menu_black_mode : R.mipmap.ic_menu);
        binding.share.setImageResource(isBlack ? R.mipmap.ic_share_black_mode : R.mipmap.ic_share);
        // In dark mode the selected and unselected tabs share one colour; in light mode they
        // differ.
        binding.slidingLayout.setTabTextColors(CommonUtils.getColor(getContext(), isBlack ? R.color.black_mode_foreground : R.color.tab_text_selected), CommonUtils.getColor(getContext(), isBlack ? R.color.black_mode_foreground : R.color.tab_text_unselected));
        Bundle bundle = new Bundle();
        bundle.putBoolean("tabViewStatus", isBlack);
        // Posts the dark/light flag under the "tabViewStatus" key so other components on the
        // default EventBus can follow the same look.
        EventBus.getDefault().post(new EventMessage(bundle, "tabViewStatus"));
    }
}
