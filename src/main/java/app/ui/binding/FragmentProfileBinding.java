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

  public final ImageView iconA;

  public final ImageView iconB;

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

  public final RecyclerView firstList;

  public final RecyclerView secondList;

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

  public FragmentProfileBinding(BLConstraintLayout rootView, ImageView iconA,
      ImageView iconB, ImageView thirdImageView, BLConstraintLayout rootLayout,
      LinearLayout firstLinearLayout, LinearLayout secondLinearLayout,
      LinearLayout thirdLinearLayout, BLLinearLayout blLinearLayout,
      LinearLayout fourthLinearLayout, LinearLayout fifthLinearLayout,
      LinearLayout sixthLinearLayout, ConstraintLayout constraintLayout,
      RecyclerView firstList, RecyclerView secondList,
      RecyclerView thirdRecyclerView, SmartRefreshLayout refreshLayout,
      MediumBoldTextView firstBoldTextView, MediumBoldTextView secondBoldTextView,
      TextView firstTextView, MediumBoldTextView thirdBoldTextView,
      MediumBoldTextView fourthBoldTextView, MediumBoldTextView fifthBoldTextView,
      TextView secondTextView, TextView thirdTextView, TextView fourthTextView,
      TextView fifthTextView, TextView sixthTextView, MediumBoldTextView sixthBoldTextView,
      TextView seventhTextView) {
    this.rootView = rootView;
    this.iconA = iconA;
    this.iconB = iconB;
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
    this.firstList = firstList;
    this.secondList = secondList;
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

      // The root is passed twice, once cast for rootView and once as rootView2, so both fields
      // refer to the same object.
      return new FragmentProfileBinding((BLConstraintLayout) rootView, firstImageView,
          secondImageView, thirdImageView, rootView2, firstLinearLayout, secondLinearLayout,
          thirdLinearLayout, blLinearLayout, fourthLinearLayout, fifthLinearLayout,
          sixthLinearLayout, constraintLayout, firstRecyclerView, secondRecyclerView,
          thirdRecyclerView, refreshLayout, firstBoldTextView, secondBoldTextView, firstTextView,
          thirdBoldTextView, fourthBoldTextView, fifthBoldTextView, secondTextView, thirdTextView,
          fourthTextView, fifthTextView, sixthTextView, sixthBoldTextView, seventhTextView);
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
