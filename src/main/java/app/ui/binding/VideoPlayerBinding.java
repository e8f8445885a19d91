/*
 * Holds forty-eight view references from R.layout.i0, whose root is a ConstraintLayout. inflate
 * builds the tree and delegates to bind, which performs forty-six id lookups in a fixed order.
 * bind stops at the first lookup that returns null and throws with that id's resource name.
 * Otherwise it passes every found view, plus the root twice, to the constructor. The constructor
 * takes arguments by position, so bind's local names such as searchInput or backIcon do not match
 * the fields they fill; the field comments record the id behind each field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View绑定类，用于绑定布局中的UI组件。
 * 该类实现了ViewBinding接口，提供对布局中各个视图组件的访问。
 */
public final class VideoPlayerBinding implements ViewBinding {
    /** 根布局 */
    public final ConstraintLayout panel;

    /** 根布局的getter方法，返回根布局 */
    @Override
    public ConstraintLayout getRoot() {
        return panel;
    }

    // 布局中的各个UI组件
    public final FrameLayout container;
    /**
     * Set from R.id.b0, found in bind under the local name backIcon.
     */
    public final ImageView editNickIcon;
    /**
     * Set from R.id.J1; bind's local name matches the field.
     */
    public final BLConstraintLayout infoBar;
    /**
     * Set from R.id.w0.
     */
    public final RoundedImageView avatar;
    /**
     * Set from R.id.Z2, bind's local titleText.
     */
    public final BLTextView aboutUsButton;
    /**
     * Set from R.id.C3, bind's local tagOne.
     */
    public final BLTextView customerServiceButton;
    /**
     * Set from R.id.o1, bind's local topRow.
     */
    public final BLLinearLayout clearCacheRow;
    /**
     * Set from R.id.t1, bind's local midRow.
     */
    public final BLLinearLayout checkUpdateRow;
    /**
     * Set from R.id.Z0.
     */
    public final ImageView collectIcon;
    /**
     * Set from R.id.L0, bind's local shareIcon.
     */
    public final ImageView scanIcon;
    /**
     * Set from R.id.M0, bind's local likeIcon.
     */
    public final ImageView settingsIcon;
    /**
     * Set from R.id.v0, bind's local moreIcon.
     */
    public final ImageView messageIcon;
    /**
     * Set from R.id.x0, bind's local playIcon.
     */
    public final ImageView vipIcon;
    /**
     * Set from R.id.v, bind's local searchInput and the first lookup made.
     */
    public final EditText nickInput;
    /**
     * Set from R.id.U3, bind's local tagTwo.
     */
    public final BLTextView logoutButton;
    /**
     * Not looked up by id. bind passes the root view here as well as into panel, so both fields
     * refer to the same object.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Set from R.id.q2, read as a ConstraintLayout.
     */
    public final ConstraintLayout content;
    /**
     * Set from R.id.i0, bind's local closeIcon.
     */
    public final ImageView loanIcon;
    /**
     * Set from R.id.l1, bind's local bottomBar.
     */
    public final LinearLayout balanceRow;
    /**
     * Set from R.id.z1, bind's local rowA.
     */
    public final LinearLayout beanRow;
    /**
     * Set from R.id.m4, bind's local priceBold.
     */
    public final MediumBoldTextView pointsBalanceText;
    /**
     * Set from R.id.G1, bind's local rowC.
     */
    public final LinearLayout pointsRow;
    /**
     * Set from R.id.h4, bind's local priceText.
     */
    public final BLTextView helpButton;
    /**
     * Set from R.id.w4, bind's local header1.
     */
    public final MediumBoldTextView openVipButton;
    /**
     * Set from R.id.a4, bind's local nameText.
     */
    public final MediumBoldTextView beanBalanceText;
    /**
     * Set from R.id.C1, bind's local rowB.
     */
    public final LinearLayout vipRemainRow;
    /**
     * Set from R.id.L1.
     */
    public final BLLinearLayout tagRow;
    /**
     * Set from R.id.q4, bind's local button1.
     */
    public final BLTextView inviteButton;
    /**
     * Set from R.id.Q1, bind's local footerA.
     */
    public final LinearLayout openVipRow;
    /**
     * Set from R.id.H4, bind's local action1.
     */
    public final BLTextView myFollowButton;
    /**
     * Set from R.id.o5, bind's local header2.
     */
    public final MediumBoldTextView redeemCodeText;
    /**
     * Set from R.id.m5, bind's local action2.
     */
    public final BLTextView rechargeRecordsButton;
    /**
     * Set from R.id.f2, bind's local footerB.
     */
    public final LinearLayout redeemCodeRow;
    /**
     * Set from R.id.G5, bind's local action3.
     */
    public final BLTextView switchAccountButton;
    /**
     * Set from R.id.b6, bind's local header3.
     */
    public final MediumBoldTextView remainingDaysText;
    /**
     * Set from R.id.a6, bind's local action4.
     */
    public final BLTextView historyButton;
    /**
     * Set from R.id.p2.
     */
    public final ConstraintLayout overlay;
    /**
     * Set from R.id.M1.
     */
    public final BLLinearLayout tagRowTwo;
    /**
     * Set from R.id.Y3, bind's local tagThree.
     */
    public final BLTextView favoriteLikeButton;
    /**
     * Set from R.id.r3, bind's local subtitle.
     */
    public final TextView cacheSizeText;
    /**
     * Set from R.id.k3, bind's local titleBold.
     */
    public final MediumBoldTextView rewardsBalanceText;
    /**
     * Set from R.id.B3, bind's local caption.
     */
    public final TextView versionText;
    /**
     * Set from R.id.G2.
     */
    public final SmartRefreshLayout refreshLayout;
    /**
     * Set from R.id.v4, bind's local label1.
     */
    public final TextView nickText;
    /**
     * Set from R.id.c6, bind's local label2.
     */
    public final TextView vipRemainText;
    /**
     * Set from R.id.o6, bind's local divider1. It is typed as plain View, so any view type under
     * that id is accepted.
     */
    public final View logoutDivider;
    /**
     * Set from R.id.q6, the last lookup bind makes.
     */
    public final View divider2;

    /**
     * 构造函数，用于初始化布局中的UI组件
     * 
     * @param panel 根布局
     * @param nickInput 昵称输入框
     * @param editNickIcon 编辑昵称图标
     * @param loanIcon 有钱花入口图标
     * @param messageIcon 消息图标
     * @param avatar 头像
     * @param vipIcon 会员图标
     * @param scanIcon 扫一扫图标
     * @param settingsIcon 设置图标
     * @param collectIcon 收藏图标
     * @param container 容器FrameLayout
     * @param balanceRow 余额行
     * @param rootLayout 根布局（同panel）
     * @param clearCacheRow 清除缓存行
     * @param checkUpdateRow 检查更新行
     * @param beanRow 金豆行
     * @param vipRemainRow 会员剩余期限行
     * @param pointsRow 积分行
     * @param infoBar 信息栏
     * @param tagRow 标签行
     * @param tagRowTwo 第二标签行
     * @param openVipRow 开通会员行
     * @param redeemCodeRow 兑换码行
     * @param overlay 覆盖层
     * @param content 内容布局
     * @param refreshLayout 刷新布局
     * @param aboutUsButton 关于我们
     * @param rewardsBalanceText 余额数值
     * @param cacheSizeText 缓存大小
     * @param versionText 版本号
     * @param customerServiceButton 在线客服
     * @param logoutButton 退出登录
     * @param favoriteLikeButton 点赞与收藏
     * @param beanBalanceText 金豆数值
     * @param helpButton 帮助与反馈
     * @param pointsBalanceText 积分数值
     * @param inviteButton 邀请好友
     * @param nickText 昵称
     * @param openVipButton 开通会员
     * @param myFollowButton 我的关注
     * @param rechargeRecordsButton 充值记录
     * @param redeemCodeText 兑换码
     * @param switchAccountButton 切换账号
     * @param historyButton 观看历史
     * @param remainingDaysText 会员剩余天数
     * @param vipRemainText 会员期限说明
     * @param logoutDivider 退出登录上方的分隔线
     * @param divider2 分隔线二
     */
    public VideoPlayerBinding(
        ConstraintLayout panel,
        EditText nickInput,
        ImageView editNickIcon,
        ImageView loanIcon,
        ImageView messageIcon,
        RoundedImageView avatar,
        ImageView vipIcon,
        ImageView scanIcon,
        ImageView settingsIcon,
        ImageView collectIcon,
        FrameLayout container,
        LinearLayout balanceRow,
        ConstraintLayout rootLayout,
        BLLinearLayout clearCacheRow,
        BLLinearLayout checkUpdateRow,
        LinearLayout beanRow,
        LinearLayout vipRemainRow,
        LinearLayout pointsRow,
        BLConstraintLayout infoBar,
        BLLinearLayout tagRow,
        BLLinearLayout tagRowTwo,
        LinearLayout openVipRow,
        LinearLayout redeemCodeRow,
        ConstraintLayout overlay,
        ConstraintLayout content,
        SmartRefreshLayout refreshLayout,
        BLTextView aboutUsButton,
        MediumBoldTextView rewardsBalanceText,
        TextView cacheSizeText,
        TextView versionText,
        BLTextView customerServiceButton,
        BLTextView logoutButton,
        BLTextView favoriteLikeButton,
        MediumBoldTextView beanBalanceText,
        BLTextView helpButton,
        MediumBoldTextView pointsBalanceText,
        BLTextView inviteButton,
        TextView nickText,
        MediumBoldTextView openVipButton,
        BLTextView myFollowButton,
        BLTextView rechargeRecordsButton,
        MediumBoldTextView redeemCodeText,
        BLTextView switchAccountButton,
        BLTextView historyButton,
        MediumBoldTextView remainingDaysText,
        TextView vipRemainText,
        View logoutDivider,
        View divider2) {
      // Each assignment pairs a field with its same-named parameter, so the parameter order
      // matters only to callers. bind must list its arguments in exactly this parameter order.
      this.panel = panel;
      this.container = container;
      this.editNickIcon = editNickIcon;
      this.infoBar = infoBar;
      this.avatar = avatar;
      this.aboutUsButton = aboutUsButton;
      this.customerServiceButton = customerServiceButton;
      this.clearCacheRow = clearCacheRow;
      this.checkUpdateRow = checkUpdateRow;
      this.collectIcon = collectIcon;
      this.scanIcon = scanIcon;
      this.settingsIcon = settingsIcon;
      this.messageIcon = messageIcon;
      this.vipIcon = vipIcon;
      this.nickInput = nickInput;
      this.logoutButton = logoutButton;
      this.rootLayout = rootLayout;
      this.content = content;
      this.loanIcon = loanIcon;
      this.balanceRow = balanceRow;
      this.beanRow = beanRow;
      this.pointsBalanceText = pointsBalanceText;
      this.pointsRow = pointsRow;
      this.helpButton = helpButton;
      this.openVipButton = openVipButton;
      this.beanBalanceText = beanBalanceText;
      this.vipRemainRow = vipRemainRow;
      this.tagRow = tagRow;
      this.inviteButton = inviteButton;
      this.openVipRow = openVipRow;
      this.myFollowButton = myFollowButton;
      this.redeemCodeText = redeemCodeText;
      this.rechargeRecordsButton = rechargeRecordsButton;
      this.redeemCodeRow = redeemCodeRow;
      this.switchAccountButton = switchAccountButton;
      this.remainingDaysText = remainingDaysText;
      this.historyButton = historyButton;
      this.overlay = overlay;
      this.tagRowTwo = tagRowTwo;
      this.favoriteLikeButton = favoriteLikeButton;
      this.cacheSizeText = cacheSizeText;
      this.rewardsBalanceText = rewardsBalanceText;
      this.versionText = versionText;
      this.refreshLayout = refreshLayout;
      this.nickText = nickText;
      this.vipRemainText = vipRemainText;
      this.logoutDivider = logoutDivider;
      this.divider2 = divider2;
    }


  /**
   * Inflates R.layout.i0 without attaching, then adds the root to parent only when asked, so
   * parent must be non-null when attachToParent is true. bind then throws NullPointerException
   * naming the first missing id.
   */
  public static VideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {

    View root = inflater.inflate(R.layout.i0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all forty-six child views in a fixed order. id is reassigned before each lookup, so a
   * break leaves it naming the view that was absent, and the error message reports that one.
   */
  public static VideoPlayerBinding bind(View rootView) {

    int id;
    missingId: {
      id = R.id.v;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.b0;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.i0;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.v0;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.w0;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.x0;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.L0;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.M0;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.Z0;
      ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.j1;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The root is cast here, after eleven lookups. A root of the wrong type therefore raises
      // ClassCastException only if those first lookups succeed; a missing earlier view is reported
      // first.
      ConstraintLayout panel = (ConstraintLayout) rootView;

      id = R.id.o1;
      BLLinearLayout topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      id = R.id.t1;
      BLLinearLayout midRow = ViewBindings.findChildViewById(rootView, id);
      if (midRow == null) {
        break missingId;
      }

      id = R.id.z1;
      LinearLayout rowA = ViewBindings.findChildViewById(rootView, id);
      if (rowA == null) {
        break missingId;
      }

      id = R.id.C1;
      LinearLayout rowB = ViewBindings.findChildViewById(rootView, id);
      if (rowB == null) {
        break missingId;
      }

      id = R.id.G1;
      LinearLayout rowC = ViewBindings.findChildViewById(rootView, id);
      if (rowC == null) {
        break missingId;
      }

      id = R.id.J1;
      BLConstraintLayout infoBar = ViewBindings.findChildViewById(rootView, id);
      if (infoBar == null) {
        break missingId;
      }

      id = R.id.L1;
      BLLinearLayout tagRow = ViewBindings.findChildViewById(rootView, id);
      if (tagRow == null) {
        break missingId;
      }

      id = R.id.M1;
      BLLinearLayout tagRowTwo = ViewBindings.findChildViewById(rootView, id);
      if (tagRowTwo == null) {
        break missingId;
      }

      id = R.id.Q1;
      LinearLayout footerA = ViewBindings.findChildViewById(rootView, id);
      if (footerA == null) {
        break missingId;
      }

      id = R.id.f2;
      LinearLayout footerB = ViewBindings.findChildViewById(rootView, id);
      if (footerB == null) {
        break missingId;
      }

      id = R.id.p2;
      ConstraintLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // R.id.q2 is read as a ConstraintLayout here. The lookup is limited to this root's tree, and
      // the inferred cast throws ClassCastException if the view under that id has another type.
      id = R.id.q2;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.G2;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.Z2;
      BLTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.k3;
      MediumBoldTextView titleBold = ViewBindings.findChildViewById(rootView, id);
      if (titleBold == null) {
        break missingId;
      }

      id = R.id.r3;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.B3;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.C3;
      BLTextView tagOne = ViewBindings.findChildViewById(rootView, id);
      if (tagOne == null) {
        break missingId;
      }

      id = R.id.U3;
      BLTextView tagTwo = ViewBindings.findChildViewById(rootView, id);
      if (tagTwo == null) {
        break missingId;
      }

      id = R.id.Y3;
      BLTextView tagThree = ViewBindings.findChildViewById(rootView, id);
      if (tagThree == null) {
        break missingId;
      }

      id = R.id.a4;
      MediumBoldTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.h4;
      BLTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.m4;
      MediumBoldTextView priceBold = ViewBindings.findChildViewById(rootView, id);
      if (priceBold == null) {
        break missingId;
      }

      id = R.id.q4;
      BLTextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.v4;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.w4;
      MediumBoldTextView header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.H4;
      BLTextView action1 = ViewBindings.findChildViewById(rootView, id);
      if (action1 == null) {
        break missingId;
      }

      id = R.id.m5;
      BLTextView action2 = ViewBindings.findChildViewById(rootView, id);
      if (action2 == null) {
        break missingId;
      }

      id = R.id.o5;
      MediumBoldTextView header2 = ViewBindings.findChildViewById(rootView, id);
      if (header2 == null) {
        break missingId;
      }

      id = R.id.G5;
      BLTextView action3 = ViewBindings.findChildViewById(rootView, id);
      if (action3 == null) {
        break missingId;
      }

      id = R.id.a6;
      BLTextView action4 = ViewBindings.findChildViewById(rootView, id);
      if (action4 == null) {
        break missingId;
      }

      id = R.id.b6;
      MediumBoldTextView header3 = ViewBindings.findChildViewById(rootView, id);
      if (header3 == null) {
        break missingId;
      }

      id = R.id.c6;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.o6;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.q6;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // Arguments are positional: searchInput fills nickInput, backIcon fills editNickIcon, and
      // panel is passed twice, as panel and as rootLayout. Reordering any argument shifts views
      // into the wrong fields whenever the types still match.
      return new VideoPlayerBinding(panel, searchInput, backIcon, closeIcon, moreIcon, avatar,
          playIcon, shareIcon, likeIcon, collectIcon, container, bottomBar, panel, topRow, midRow,
          rowA, rowB, rowC, infoBar, tagRow, tagRowTwo, footerA, footerB, overlay, content,
          refreshLayout, titleText, titleBold, subtitle, caption, tagOne, tagTwo, tagThree,
          nameText, priceText, priceBold, button1, label1, header1, action1, action2, header2,
          action3, action4, header3, label2, divider1, divider2);
    }
    // Reached only by break; the resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
