package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for a BLConstraintLayout root with 28 child views. rootLayout is the root itself, and
 * every field is non-null once bind returns.
 */
public final class FragmentProfileBinding implements ViewBinding {
  public final BLConstraintLayout rootView;

  public final ImageView firstImageView;

  public final ImageView secondImageView;

  public final ImageView thirdImageView;

  // Same view as rootView.
  public final BLConstraintLayout rootLayout;

  public final LinearLayout firstLinearLayout;

  public final LinearLayout secondLinearLayout;

  public final LinearLayout thirdLinearLayout;

  public final BLLinearLayout blLinearLayout;

  public final LinearLayout fourthLinearLayout;

  public final LinearLayout fifthLinearLayout;

  public final LinearLayout sixthLinearLayout;

  public final ConstraintLayout constraintLayout;

  public final RecyclerView firstRecyclerView;

  public final RecyclerView secondRecyclerView;

  public final RecyclerView thirdRecyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final MediumBoldTextView firstBoldTextView;

  public final MediumBoldTextView secondBoldTextView;

  public final TextView firstTextView;

  public final MediumBoldTextView thirdBoldTextView;

  public final MediumBoldTextView fourthBoldTextView;

  public final MediumBoldTextView fifthBoldTextView;

  public final TextView secondTextView;

  public final TextView thirdTextView;

  public final TextView fourthTextView;

  public final TextView fifthTextView;

  public final TextView sixthTextView;

  public final MediumBoldTextView sixthBoldTextView;

  public final TextView seventhTextView;

  public final TextView nameText;

  public final TextView idText;

  public final TextView levelText;

  public final TextView badgeText;

  public final TextView dateText;

  public final TextView infoText;

  public final ImageView iconA;

  public final ImageView iconB;

  public final LinearLayout statsRow;

  public final LinearLayout leftColumn;

  public final TextView followText;

  public final LinearLayout centerColumn;

  public final TextView fansText;

  public final TextView pointsText;

  public final LinearLayout actionRow;

  public final LinearLayout menuRow;

  public final LinearLayout tabLayout;

  public final RecyclerView firstList;

  public final RecyclerView secondList;

  public final RecyclerView thirdList;

  public final TextView footerText;

  public final TextView versionText;

  public FragmentProfileBinding(BLConstraintLayout rootView, ImageView firstImageView,
      ImageView secondImageView, ImageView thirdImageView, BLConstraintLayout rootLayout,
      LinearLayout firstLinearLayout, LinearLayout secondLinearLayout,
      LinearLayout thirdLinearLayout, BLLinearLayout blLinearLayout,
      LinearLayout fourthLinearLayout, LinearLayout fifthLinearLayout,
      LinearLayout sixthLinearLayout, ConstraintLayout constraintLayout,
      RecyclerView firstRecyclerView, RecyclerView secondRecyclerView,
      RecyclerView thirdRecyclerView, SmartRefreshLayout refreshLayout,
      MediumBoldTextView firstBoldTextView, MediumBoldTextView secondBoldTextView,
      TextView firstTextView, MediumBoldTextView thirdBoldTextView,
      MediumBoldTextView fourthBoldTextView, MediumBoldTextView fifthBoldTextView,
      TextView secondTextView, TextView thirdTextView, TextView fourthTextView,
      TextView fifthTextView, TextView sixthTextView, MediumBoldTextView sixthBoldTextView,
      TextView seventhTextView,
      TextView nameText,
      TextView idText,
      TextView levelText,
      TextView badgeText,
      TextView dateText,
      TextView infoText,
      ImageView iconA,
      ImageView iconB,
      LinearLayout statsRow,
      LinearLayout leftColumn,
      TextView followText,
      LinearLayout centerColumn,
      TextView fansText,
      TextView pointsText,
      LinearLayout actionRow,
      LinearLayout menuRow,
      LinearLayout tabLayout,
      RecyclerView firstList,
      RecyclerView secondList,
      RecyclerView thirdList,
      TextView footerText,
      TextView versionText) {
    this.rootView = rootView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.rootLayout = rootLayout;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.thirdLinearLayout = thirdLinearLayout;
    this.blLinearLayout = blLinearLayout;
    this.fourthLinearLayout = fourthLinearLayout;
    this.fifthLinearLayout = fifthLinearLayout;
    this.sixthLinearLayout = sixthLinearLayout;
    this.constraintLayout = constraintLayout;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.thirdRecyclerView = thirdRecyclerView;
    this.refreshLayout = refreshLayout;
    this.firstBoldTextView = firstBoldTextView;
    this.secondBoldTextView = secondBoldTextView;
    this.firstTextView = firstTextView;
    this.thirdBoldTextView = thirdBoldTextView;
    this.fourthBoldTextView = fourthBoldTextView;
    this.fifthBoldTextView = fifthBoldTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.sixthBoldTextView = sixthBoldTextView;
    this.seventhTextView = seventhTextView;
    this.nameText = nameText;
    this.idText = idText;
    this.levelText = levelText;
    this.badgeText = badgeText;
    this.dateText = dateText;
    this.infoText = infoText;
    this.iconA = iconA;
    this.iconB = iconB;
    this.statsRow = statsRow;
    this.leftColumn = leftColumn;
    this.followText = followText;
    this.centerColumn = centerColumn;
    this.fansText = fansText;
    this.pointsText = pointsText;
    this.actionRow = actionRow;
    this.menuRow = menuRow;
    this.tabLayout = tabLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.thirdList = thirdList;
    this.footerText = footerText;
    this.versionText = versionText;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a complete binding or throws. The NullPointerException names only the first of the 28
   * ids that is missing, so reordering the lookups changes what a broken layout reports.
   */
  public static FragmentProfileBinding bind(View rootView) {
    int id;
    // Breaks out with id holding the first required child view that is missing.
    missingId: {
      // The lookup's result type is inferred from the assignment. A view that has this id but a
      // different class throws ClassCastException here instead of being treated as missing.
      id = R.id.m;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.n;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.a1;
      ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      // This cast runs before the lookups that follow. A root of another class throws
      // ClassCastException ahead of any later missing-id error.
      BLConstraintLayout rootView2 = (BLConstraintLayout) rootView;

      id = R.id.L1;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = R.id.P1;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = R.id.S1;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      // Unlike the LinearLayout fields around it, this one needs a BLLinearLayout. A plain
      // LinearLayout with this id fails the cast.
      id = R.id.e2;
      BLLinearLayout blLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (blLinearLayout == null) {
        break missingId;
      }

      id = R.id.h2;
      LinearLayout fourthLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLinearLayout == null) {
        break missingId;
      }

      id = R.id.i2;
      LinearLayout fifthLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLinearLayout == null) {
        break missingId;
      }

      id = R.id.p2;
      LinearLayout sixthLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthLinearLayout == null) {
        break missingId;
      }

      // The same id is a ConstraintLayout in FragmentListBinding and an included title bar in
      // LoginFormBinding. The expected type is fixed per layout.
      id = R.id.q2;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.A2;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = R.id.C2;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.D2;
      RecyclerView thirdRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (thirdRecyclerView == null) {
        break missingId;
      }

      // G2 is bound as a SmartRefreshLayout in this layout, in FragmentListBinding and in
      // LoginFormBinding.
      id = R.id.G2;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.u3;
      MediumBoldTextView firstBoldTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstBoldTextView == null) {
        break missingId;
      }

      id = R.id.w4;
      MediumBoldTextView secondBoldTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondBoldTextView == null) {
        break missingId;
      }

      id = R.id.x4;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      // Bold and plain text views alternate from here on. Replacing a MediumBoldTextView with a
      // plain TextView in the layout makes bind throw, while the TextView fields accept any
      // TextView subclass.
      id = R.id.O4;
      MediumBoldTextView thirdBoldTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdBoldTextView == null) {
        break missingId;
      }

      id = R.id.P4;
      MediumBoldTextView fourthBoldTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthBoldTextView == null) {
        break missingId;
      }

      id = R.id.c5;
      MediumBoldTextView fifthBoldTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthBoldTextView == null) {
        break missingId;
      }

      id = R.id.f5;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.g5;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.h5;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.i5;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.j5;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.k5;
      MediumBoldTextView sixthBoldTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthBoldTextView == null) {
        break missingId;
      }

      id = R.id.l5;
      TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.id_text;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.icon_a;
      ImageView iconA = ViewBindings.findChildViewById(rootView, id);
      if (iconA == null) {
        break missingId;
      }

      id = R.id.icon_b;
      ImageView iconB = ViewBindings.findChildViewById(rootView, id);
      if (iconB == null) {
        break missingId;
      }

      id = R.id.stats_row;
      LinearLayout statsRow = ViewBindings.findChildViewById(rootView, id);
      if (statsRow == null) {
        break missingId;
      }

      id = R.id.left_column;
      LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
      if (leftColumn == null) {
        break missingId;
      }

      id = R.id.follow_text;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.center_column;
      LinearLayout centerColumn = ViewBindings.findChildViewById(rootView, id);
      if (centerColumn == null) {
        break missingId;
      }

      id = R.id.fans_text;
      TextView fansText = ViewBindings.findChildViewById(rootView, id);
      if (fansText == null) {
        break missingId;
      }

      id = R.id.points_text;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.action_row;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.menu_row;
      LinearLayout menuRow = ViewBindings.findChildViewById(rootView, id);
      if (menuRow == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.first_list;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.third_list;
      RecyclerView thirdList = ViewBindings.findChildViewById(rootView, id);
      if (thirdList == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The root is passed twice, once cast for rootView and once as rootView2, so both fields
      // refer to the same object.
      return new FragmentProfileBinding((BLConstraintLayout) rootView, firstImageView,
          secondImageView, thirdImageView, rootView2, firstLinearLayout, secondLinearLayout,
          thirdLinearLayout, blLinearLayout, fourthLinearLayout, fifthLinearLayout,
          sixthLinearLayout, constraintLayout, firstRecyclerView, secondRecyclerView,
          thirdRecyclerView, refreshLayout, firstBoldTextView, secondBoldTextView, firstTextView,
          thirdBoldTextView, fourthBoldTextView, fifthBoldTextView, secondTextView, thirdTextView,
          fourthTextView, fifthTextView, sixthTextView, sixthBoldTextView, seventhTextView, nameText,
          idText, levelText, badgeText, dateText, infoText, iconA, iconB, statsRow, leftColumn,
          followText, centerColumn, fansText, pointsText, actionRow, menuRow, tabLayout, firstList,
          secondList, thirdList, footerText, versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * This is the only inflate form for this layout, so callers always supply parent and
   * attachToParent. parent must be non-null when attachToParent is true.
   */
  public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it.
    // addView below then uses those params.
    View root = inflater.inflate(R.layout.g0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the root is already in parent.
    return bind(root);
  }
}
