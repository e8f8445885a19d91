/*
 * Collects the views of one screen layout into final fields so code can reach them without
 * repeated id lookups. inflate builds the tree from the layout resource unattached, optionally
 * adds it to the given parent, and passes the root to bind. bind looks up twenty-eight required
 * descendants in a fixed order and hands them, plus the root twice, to the constructor by
 * position. If any descendant is absent, bind stops at that id and throws a NullPointerException
 * naming it, so an instance is never built half-filled.
 */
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

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever view it receives to BLConstraintLayout, once for the
   * rootLayout alias and again when constructing.
   */
  public final BLConstraintLayout rootView;

  /**
   * From R.id.m, the first id bind resolves.
   */
  public final ImageView authorEmptyIcon;

  public final ImageView exchangeEmptyIcon;

  public final ImageView thirdImageView;

  // Same view as rootView.
  public final BLConstraintLayout rootLayout;

  /**
   * Receives the view found at R.id.L1; the local name in bind is firstLinearLayout, so trace
   * fields by their position in the constructor call, not by name.
   */
  public final LinearLayout tabPanel;

  public final LinearLayout vipTab;

  public final LinearLayout beanTab;

  public final BLLinearLayout blLinearLayout;

  public final LinearLayout fourthLinearLayout;

  /**
   * Takes the fifth LinearLayout lookup, R.id.i2, which comes right after the R.id.h2 lookup
   * stored in fourthLinearLayout.
   */
  public final LinearLayout signInEntry;

  public final LinearLayout sixthLinearLayout;

  public final ConstraintLayout constraintLayout;

  public final RecyclerView authorList;

  public final RecyclerView rechargeOptionList;

  public final RecyclerView exchangeList;

  public final SmartRefreshLayout refreshLayout;

  /**
   * Set from R.id.u3; this and the text fields below interleave MediumBoldTextView and TextView
   * lookups in the order u3, w4, x4, O4, P4, c5, f5, g5, h5, i5, j5, k5, l5.
   */
  public final MediumBoldTextView firstPerkText;

  public final MediumBoldTextView secondPerkText;

  public final TextView authorTitleText;

  public final MediumBoldTextView thirdPerkText;

  /**
   * Fed by the fourth MediumBoldTextView lookup, R.id.P4.
   */
  public final MediumBoldTextView buyButton;

  public final MediumBoldTextView fifthBoldTextView;

  public final TextView agreementText;

  public final TextView vipTabTitle;

  public final TextView vipTabSubtitle;

  public final TextView beanTabTitle;

  public final TextView beanTabSubtitle;

  public final MediumBoldTextView sixthBoldTextView;

  public final TextView packageTitleText;

  /**
   * All thirty arguments are stored by position with no checks, so any reorder here must be
   * mirrored in bind; same-typed neighbours such as the six LinearLayout or seven TextView
   * parameters would compile if swapped but bind the wrong views. Example: authorTitleText is the
   * twentieth parameter, and bind passes firstTextView from R.id.x4 there.
   */
  public FragmentProfileBinding(BLConstraintLayout rootView, ImageView authorEmptyIcon,
      ImageView exchangeEmptyIcon, ImageView thirdImageView, BLConstraintLayout rootLayout,
      LinearLayout tabPanel, LinearLayout vipTab,
      LinearLayout beanTab, BLLinearLayout blLinearLayout,
      LinearLayout fourthLinearLayout, LinearLayout signInEntry,
      LinearLayout sixthLinearLayout, ConstraintLayout constraintLayout,
      RecyclerView authorList, RecyclerView rechargeOptionList,
      RecyclerView exchangeList, SmartRefreshLayout refreshLayout,
      MediumBoldTextView firstPerkText, MediumBoldTextView secondPerkText,
      TextView authorTitleText, MediumBoldTextView thirdPerkText,
      MediumBoldTextView buyButton, MediumBoldTextView fifthBoldTextView,
      TextView agreementText, TextView vipTabTitle, TextView vipTabSubtitle,
      TextView beanTabTitle, TextView beanTabSubtitle, MediumBoldTextView sixthBoldTextView,
      TextView packageTitleText) {
    this.rootView = rootView;
    this.authorEmptyIcon = authorEmptyIcon;
    this.exchangeEmptyIcon = exchangeEmptyIcon;
    this.thirdImageView = thirdImageView;
    this.rootLayout = rootLayout;
    this.tabPanel = tabPanel;
    this.vipTab = vipTab;
    this.beanTab = beanTab;
    this.blLinearLayout = blLinearLayout;
    this.fourthLinearLayout = fourthLinearLayout;
    this.signInEntry = signInEntry;
    this.sixthLinearLayout = sixthLinearLayout;
    this.constraintLayout = constraintLayout;
    this.authorList = authorList;
    this.rechargeOptionList = rechargeOptionList;
    this.exchangeList = exchangeList;
    this.refreshLayout = refreshLayout;
    this.firstPerkText = firstPerkText;
    this.secondPerkText = secondPerkText;
    this.authorTitleText = authorTitleText;
    this.thirdPerkText = thirdPerkText;
    this.buyButton = buyButton;
    this.fifthBoldTextView = fifthBoldTextView;
    this.agreementText = agreementText;
    this.vipTabTitle = vipTabTitle;
    this.vipTabSubtitle = vipTabSubtitle;
    this.beanTabTitle = beanTabTitle;
    this.beanTabSubtitle = beanTabSubtitle;
    this.sixthBoldTextView = sixthBoldTextView;
    this.packageTitleText = packageTitleText;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a fully populated binding or throws; only the first absent id is reported, even if
   * several are missing. Example: with R.id.n absent, R.id.m resolves, the break leaves id at
   * R.id.n, and the message names that resource.
   */
  public static FragmentProfileBinding bind(View rootView) {
    int id;
    // Breaks out with id holding the first required child view that is missing.
    missingId: {
      // Each id is stored before its lookup so the value left after a break identifies the failing
      // view.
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

      // The root doubles as rootLayout. This cast comes after three lookups, so a root of another
      // type gets past them and then fails with ClassCastException rather than the missing-view
      // message.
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

      // Lookups search only rootView's descendants, so an id name that other layouts also use
      // still resolves to the view inside this tree.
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

      // Passes rootView cast again as the root and rootView2 as rootLayout, so both fields hold
      // the same object; the remaining arguments follow lookup order, and that order alone ties
      // each field to its id.
      return new FragmentProfileBinding((BLConstraintLayout) rootView, firstImageView,
          secondImageView, thirdImageView, rootView2, firstLinearLayout, secondLinearLayout,
          thirdLinearLayout, blLinearLayout, fourthLinearLayout, fifthLinearLayout,
          sixthLinearLayout, constraintLayout, firstRecyclerView, secondRecyclerView,
          thirdRecyclerView, refreshLayout, firstBoldTextView, secondBoldTextView, firstTextView,
          thirdBoldTextView, fourthBoldTextView, fifthBoldTextView, secondTextView, thirdTextView,
          fourthTextView, fifthTextView, sixthTextView, sixthBoldTextView, seventhTextView);
    }
    // Reached only after a break; getResourceName gives the package:type/name form of id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached while parent supplies layout params, so the returned view is this
    // layout's root and not parent.
    View root = inflater.inflate(R.layout.g0, parent, false);
    // When attachToParent is true, parent must be non-null; the root is appended as parent's last
    // child before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
