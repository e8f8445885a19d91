/*
 * Hosts four tab fragments in a ViewPager tied to a bottom tab bar, keeping tabIndex, the pager
 * page and the selected tab in step, and restyling the bar whenever the tab or tab 0's immersive
 * flag changes. initView registers on EventBus, starts a silent version check, and copies the
 * friend and group lists into the local database when a user is logged in. It also installs chat
 * user and group info providers that fetch data in the background and then refresh the chat cache.
 * Other screens drive it through EventMessage types handled in onEventMainThread: tab jumps,
 * restarts, version checks, and saving or reporting play progress. Every network call is bound to
 * the DESTROY event, so its results stop arriving once the activity is gone.
 */
package com.callevex.skit.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import androidx.viewpager.widget.ViewPager;

import app.adapter.TabPagerAdapter;
import app.ui.binding.TabPagerBinding;

import com.fn.adsdk.parallel.Ads;
import com.google.gson.Gson;
import com.callevex.common.base.BaseActivity;
import com.callevex.common.db.DBUtil;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.ToastUtil;
import com.callevex.db.greendao.EpisodeDetailModelDao;
import com.callevex.skit.R;
import com.callevex.skit.bean.AddressBookModel;
import com.callevex.skit.bean.EpisodeDetailModel;
import com.callevex.skit.bean.TabEntity;
import com.callevex.skit.bean.VersionModel;
import com.callevex.skit.chat.ChatFragment;
import com.callevex.skit.dao.FriendModel;
import com.callevex.skit.dao.GroupModel;
import com.callevex.skit.index.IndexFragment;
import com.callevex.skit.index.MemberFragment;
import com.callevex.skit.mine.MineFragment;

import dialog.UpdateDialog;

import event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.trello.rxlifecycle2.android.ActivityEvent;

import app.network.BaseObserver;

import org.greenrobot.eventbus.ThreadMode;

import com.flyco.tablayout.listener.OnTabSelectListener;

import user.UserManager;

/**
 * 首页面[ 有 多标签时 ]
 */
public class MainActivity extends BaseActivity<TabPagerBinding> {

    /**
     * 记录当前选中 tab下标
     */
    public int tabIndex;

    /**
     * 获取 tab显示状态
     */
    public boolean tabViewStatus = false;

    /**
     * Built on the first update prompt and reused after that, so repeated checks reconfigure one
     * dialog instead of creating another each time.
     */
    public UpdateDialog updateDialog;
    // 记录上一次点击 的时间
    public long lastBackPressTime;
    // 记录返回次数
    public int backPressCount = 0;

    @Override
    public TabPagerBinding createBinding(LayoutInflater inflater) {
        return TabPagerBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        setImmersive(false);
        // Pairs with the unregister in onDestroy; without this registration onEventMainThread
        // never receives any event.
        EventBus.getDefault().register(this);

        // Immersive styling of tab 0 is allowed only when the installed version name is exactly
        // "1.0.2"; a later "tabViewStatus" event can overwrite this flag.
        this.tabViewStatus = CommonUtils.getVersionName(this).equals("1.0.2");
        Ads.init(this, "YOUR_ADS_APP_ID", "YOUR_ADS_APP_KEY");
        // 数据
        List<String> titles = new ArrayList<>();
        // Titles, fragments and the icon arrays in createTabEntities are all matched by index, so
        // the four lists must keep the same order.
        titles.add(getResources().getString(R.string.tab_index));
        titles.add(getResources().getString(R.string.tab_member));
        titles.add(getResources().getString(R.string.tab_message));
        titles.add(getResources().getString(R.string.tab_mine));

        // Positions 0 to 3 here are the values used by tabIndex, the event jumps to 0 and 1, and
        // the styling rules in updateTabBarStyle.
        ArrayList fragments = new ArrayList<>();
        fragments.add(new IndexFragment());
        fragments.add(new MemberFragment());
        fragments.add(new ChatFragment());
        fragments.add(new MineFragment());

        // 允许滑动
        binding.viewPager.setPagingEnabled(true);
        // 设置Adapter
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(adapter);

        // 更新底部 Tabbar
        updateTabBarStyle(tabIndex == 0 ? tabViewStatus : false);
        // 切换
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                // 隐藏 键盘
                CommonUtils.hideKeyboard(MainActivity.this);
                // tabIndex must be set before updateTabBarStyle runs, because that method reads it
                // to choose the status bar style.
                tabIndex = position;
                // Changing the pager page also fires onPageSelected, which runs the same steps
                // again for the same position.
                binding.viewPager.setCurrentItem(position);
                // Only tab 0 can be immersive, and only when tabViewStatus is true; for example
                // position 2 always gives false.
                boolean immersive = position == 0 ? tabViewStatus : false;   // 第一个 tab  显示 沉浸式
                updateTabBarStyle(immersive);
            }
        });
        // 监听 变化
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 隐藏 键盘
                CommonUtils.hideKeyboard(MainActivity.this);
                tabIndex = position;
                // Moves the tab bar along with the pager when the user swipes instead of tapping.
                binding.tabLayout.setCurrentTab(position);
                boolean immersive = position == 0 ? tabViewStatus : false; // 第一个 tab  显示 沉浸式
                updateTabBarStyle(immersive);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // 设置默认项
        binding.viewPager.setCurrentItem(tabIndex);
        // 预加载个数
        binding.viewPager.setOffscreenPageLimit(4);

        // Set once to the light tab colour; updateTabBarStyle never changes the navigation bar, so
        // it stays light in immersive mode too.
        activity.getWindow().setNavigationBarColor(CommonUtils.getColor(this, R.color.tab_light));

        // APP版本升级
        try {
            // Silent check: isShow is false, so no toast appears when the app is already current;
            // a NameNotFoundException is rethrown as unchecked and crashes startup.
            checkAppVersion(false);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Both lists are fetched only when logged in; the "ADD_FRIEND" event fetches the friend
        // list again later.
        if (UserManager.getInstance().isLogin()) {
            // 获取通讯录
            syncFriendList();
            // 获取群列表
            syncGroupList();
        }

        // The provider returns null at once and asks the server in the background; requestUserInfo
        // then pushes the result through refreshUserInfoCache. Empty ids send no request.
        RongUserInfoManager.getInstance().setUserInfoProvider(new UserDataProvider.UserInfoProvider() {

            @Override
            public UserInfo getUserInfo(String userId) {
                if (!TextUtils.isEmpty(userId)) {
                    requestUserInfo(userId);
                }
                return null;
            }
        }, true);

        // Same background pattern as the user provider; requestGroupInfo later calls
        // refreshGroupInfoCache with the fetched group.
        RongUserInfoManager.getInstance().setGroupInfoProvider(new UserDataProvider.GroupInfoProvider() {
            @Override
            public io.rong.imlib.model.Group getGroupInfo(String groupId) {
                if (!TextUtils.isEmpty(groupId)) {
                    requestGroupInfo(groupId);
                }
                return null;
            }
        }, true);
    }

    public final void openUrl(String url) {
        // Hands the URL to a browsable activity and then finishes this one, so following the
        // update link leaves the main screen.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
        finish();
    }

    /**
     * @desc:检查版本并下载
     */
    public final void checkAppVersion(boolean isShow) throws PackageManager.NameNotFoundException {
        // Sends the installed versionName with type "1"; the server's reply decides whether an
        // update dialog is shown.
        PackageManager packageManager = this.getPackageManager();
        String packageName = this.getPackageName();
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
        String versionName = String.valueOf(packageInfo.versionName);
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", "1");
        hashMap.put("number", versionName);
        ApiService.createUserService().checkVersion(hashMap)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver<VersionModel>(this) {
                    @Override
                    public void onNext(VersionModel versionModel) {
                        // A code of 0 opens the dialog with the server's force flag, URL,
                        // description and version; any other code counts as up to date.
                        if (versionModel.getCode() == 0) {
                            MainActivity.this.showUpdateDialog(
                                    versionModel.getForcecode(),
                                    versionModel.getUrl(),
                                    versionModel.getDesc(), versionModel.getNumber()
                            );
                        } else {
                            if (isShow) {
                                ToastUtil.show(MainActivity.this, "已是最新版本");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to BaseObserver's own handling; nothing more happens
                        // here.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        // Restarts MainActivity in a new task and clears the back stack, so every tab fragment is
        // rebuilt from scratch.
        if ("update_userInfo".equals(event.getType())) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if ("tabViewStatus".equals(event.getType())) {
            // Events without a bundle are ignored, and the current flag is kept.
            BaseBundle bundle = event.getBundle();
            if (bundle != null) {
                // 刷新TabBar
                this.tabViewStatus = bundle.getBoolean("tabViewStatus");
                // The new flag only changes the visible bar while tab 0 is selected; other tabs
                // stay non-immersive until the user returns to tab 0.
                updateTabBarStyle(this.tabIndex == 0 ? this.tabViewStatus : false);
            }
        } else if ("to_member_center".equals(event.getType())) {
            // 跳转会员中心
            binding.tabLayout.setCurrentTab(1);
            // Tab layout and pager are both set directly, even though either listener would bring
            // the other into step.
            binding.viewPager.setCurrentItem(1);
        } else if ("to_video".equals(event.getType())) {
            // 跳转追剧界面
            binding.tabLayout.setCurrentTab(0);
            binding.viewPager.setCurrentItem(0);
        } else if ("check_version".equals(event.getType())) {
            // APP版本升级
            try {
                // User-triggered check: isShow is true, so a toast confirms when no update is
                // offered.
                checkAppVersion(true);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if ("video_play".equals(event.getType())) {
            BaseBundle bundle = event.getBundle();
            if (bundle != null) {
                // Bundle.getLong returns 0 for missing keys, so an event without ids looks up
                // episode 0.
                long episodeId = bundle.getLong("episodeId");
                long currentPosition = bundle.getLong("currentPosition");
                // 上报
                if (CommonUtils.getVersionName(this).equals("1.0.2")) {
                    // 保存视频播放进度
                    EpisodeDetailModel episodeDetailModel = DBUtil.getShortPlayService().queryBuilder()
                            .where(EpisodeDetailModelDao.Properties.EpisodeId.eq(episodeId)).unique();
                    // Episodes of the server tabs are not stored; their progress is not kept.
                    if (episodeDetailModel == null) return;
                    // Stores whole seconds locally; for example 95,500 ms is saved as 95 through
                    // setIsChasingDrama.
                    episodeDetailModel.setIsChasingDrama((int) currentPosition / 1000);
                    DBUtil.getShortPlayService().insertOrUpdate(episodeDetailModel);
                } else {
                    // Versions other than "1.0.2" send progress to the server instead of saving it
                    // locally.
                    reportPlaySecond(episodeId, currentPosition);
                }
            }
        } else if ("video_paused".equals(event.getType())) {
            BaseBundle bundle = event.getBundle();
            if (bundle != null) {
                // A pause is always reported to the server, whatever the version; reportPlaySecond
                // still needs a login.
                long episodeId = bundle.getLong("episodeId");
                long currentPosition = bundle.getLong("currentPosition");
                // 上报
                reportPlaySecond(episodeId, currentPosition);
            }
        } else if ("ADD_FRIEND".equals(event.getType())) {
            // 获取通讯录
            syncFriendList();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both BACK and HOME are consumed and sent to the double-press exit logic, so neither
        // reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            handleBackPress();
            // 返回捕获事件
            return true;
        }
        // 继续
        return super.onKeyDown(keyCode, event);
    }

    public final void handleBackPress() {
        // The count is raised first and reset to 1 if more than 1000 ms have passed. Presses at 0
        // ms and 800 ms reach 2 and exit; presses at 0 ms and 1500 ms reset to 1 and show the
        // toast again.
        backPressCount++;
        long currentTime = System.currentTimeMillis();
        // 如果时间间隔超过 1000ms（1秒），则重置计数器
        if (Math.abs(currentTime - lastBackPressTime) > 1000) {
            backPressCount = 1;
        }
        lastBackPressTime = currentTime;
        if (backPressCount == 1) {
            ToastUtil.show(this, getResources().getString(R.string.main_press_one_time));
        } else if (backPressCount == 2) {
            finish();
            // Kills the whole process after finish, ending every component in it, not only this
            // activity.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public final void updateTabBarStyle(boolean immersive) {
        // The second argument is the inverse of immersive on tab 0, false on tab 1 and true on
        // tabs 2 and 3. For example tab 0 immersive gives (true, false) and tab 3 gives (false,
        // true).
        updateStatusBar(immersive, tabIndex == 0 ? !immersive : tabIndex != 1);
        binding.tabLayout.setBackgroundColor(CommonUtils.getColor(this, immersive ? R.color.tab_dark : R.color.tab_light));
        binding.tabLayout.setTextUnselectColor(CommonUtils.getColor(this, immersive ? R.color.tab_light : R.color.tab_unselect_text));
        // The tab data is rebuilt on every restyle because the unselected icons differ between the
        // two modes.
        String[] titles = {getResources().getString(R.string.tab_index), getResources().getString(R.string.tab_member), getResources().getString(R.string.tab_message), getResources().getString(R.string.tab_mine)};
        binding.tabLayout.setTabData(createTabEntities(titles, immersive));
    }

    /**
     * @param immersive    true 时使用沉浸式图标
     */
    public ArrayList createTabEntities(String[] titles, boolean immersive) {
        // All three arrays have four entries indexed by tab position; more than four titles would
        // go past their ends.
        int[] unselectedIconIds = new int[]{R.mipmap.tab_index_unselect, R.mipmap.tab_member_unselect, R.mipmap.tab_message_unselect, R.mipmap.tab_mine_unselect};
        int[] darkUnselectedIconIds = new int[]{R.mipmap.tab_index_unselect_dark, R.mipmap.tab_member_unselect_dark, R.mipmap.tab_message_unselect_dark, R.mipmap.tab_mine_unselect_dark};
        int[] selectedIconIds = new int[]{R.mipmap.tab_index_select, R.mipmap.tab_member_select, R.mipmap.tab_message_select, R.mipmap.tab_mine_select};
        ArrayList tabEntities = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // The selected icon is the same in both modes; only the unselected icon and the text
            // colour change with immersive.
            tabEntities.add(new TabEntity(titles[i], selectedIconIds[i], immersive ? darkUnselectedIconIds[i] : unselectedIconIds[i]));
        }
        return tabEntities;
    }


    public void showUpdateDialog(int forcecode, String url, String msg,String appVersion) {
        // On first use the dialog is built with its content, force flag and update listener.
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(this).builder()
                    .setContent(
                            TextUtils.isEmpty(msg) ? getResources().getString(R.string.update_desc) : msg
                            , appVersion
                    ).setForceUpdate(forcecode).setOnUpdateListener(
                            new UpdateDialog.OnUpdateListener() {
                                @Override
                                public void onUpdate() {
                                    // An empty URL makes the update button do nothing in this
                                    // listener.
                                    if (!TextUtils.isEmpty(url)) {
                                        openUrl(url);
                                    }
                                }
                            }
                    );
        } else {
            // Later calls reset the content, force flag and listener, so the button opens the URL
            // from the latest server reply.
            updateDialog.setContent(
                    TextUtils.isEmpty(msg) ? getResources().getString(R.string.update_desc) : msg
                    , appVersion
            ).setForceUpdate(forcecode).setOnUpdateListener(() -> {
                if (!TextUtils.isEmpty(url)) {
                    openUrl(url);
                }
            });
        }
        updateDialog.show();
    }

    public final void reportPlaySecond(long episodeId, long currentPosition) {
        // Nothing is sent without a login; seconds are truncated, so 61,999 ms is reported as 61.
        if (UserManager.getInstance().isLogin()) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("episodeId", episodeId);
            hashMap.put("second", currentPosition / 1000);
            // Fire-and-forget report: both the result and any error are ignored.
            ApiService.createUserService().videoPlaySecond(hashMap)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(withLoading(false))
                    .subscribe(new BaseObserver(this) {
                        @Override
                        public void onNext(Object o) {

                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }

    public final void syncFriendList() {
        ApiService.createUserService().getAddressBook()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        Gson gson = new Gson();
                        // The response arrives as a generic Object and is turned into the model by
                        // converting it to JSON and back.
                        AddressBookModel addressBookModel = gson.fromJson(gson.toJson(value), AddressBookModel.class);
                        List<FriendModel> friendList = addressBookModel.getList();
                        // Deleting before inserting replaces the whole local friend table with the
                        // server list, so entries the server no longer returns are dropped.
                        DBUtil.getFriendService().deleteAll();
                        DBUtil.getFriendService().insertOrUpdate(friendList);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public final void syncGroupList() {
        ApiService.createUserService().getChatGroupList()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        Gson gson = new Gson();
                        // Same full replacement as the friend sync, applied to the local group
                        // table.
                        GroupModel groupModel = gson.fromJson(gson.toJson(value), GroupModel.class);
                        DBUtil.getGroupService().deleteAll();
                        DBUtil.getGroupService().insertOrUpdate(groupModel.getList());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public final void requestUserInfo(String uid) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", uid);
        ApiService.createUserService().getChatUserInfo(hashMap)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    public void onNext(Object value) {
                        Gson gson = new Gson();
                        FriendModel friendModel = gson.fromJson(gson.toJson(value), FriendModel.class);
                        // Saves the friend locally and then refreshes the chat cache, answering
                        // the null that the user info provider returned earlier.
                        DBUtil.getFriendService().insertOrUpdate(friendModel);
                        UserInfo userInfo = new UserInfo(friendModel.getUid(), friendModel.getNick(), Uri.parse(friendModel.getAvatar()));
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * @desc:请求群详情信息
     */
    public final void requestGroupInfo(String groupId) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("groupId", groupId);
        ApiService.createUserService().getChatGroupInfo(hashMap)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    public void onNext(Object value) {
                        Gson gson = new Gson();
                        GroupModel groupModel = gson.fromJson(gson.toJson(value), GroupModel.class);
                        // The group is built with the requested groupId, not with an id read from
                        // the response.
                        io.rong.imlib.model.Group group = new io.rong.imlib.model.Group(groupId, groupModel.getName(), Uri.parse(groupModel.getImage()));
                        RongIM.getInstance().refreshGroupInfoCache(group);
                        DBUtil.getGroupService().insertOrUpdate(groupModel);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
