/*
 * Binds the layout R.layout.q into seven public fields: a ConstraintLayout root holding a
 * LinearLayout, a BLLinearLayout, an included title bar, two MediumBoldTextViews and a ViewPager2.
 * inflate either uses no parent or takes one along with an attach flag, and both forms call bind.
 * bind resolves m1, x1, q2, M3, M5 and s6 in that order, wraps q2 in a TitleBarBinding, and throws
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLLinearLayout;
import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;

public final class TabPagerBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout tabLayout;

  public final BLLinearLayout toolbarPanel;

  public final TitleBarBinding includedBar;

  public final MediumBoldTextView leftText;

  public final MediumBoldTextView rightText;

  /**
   * The ViewPager2 found under id s6. Only the reference is kept; bind sets no adapter on it.
   */
  public final ViewPager2 viewPager;

  public TabPagerBinding2(ConstraintLayout rootView, LinearLayout tabLayout,
      BLLinearLayout toolbarPanel, TitleBarBinding includedBar,
      MediumBoldTextView leftText, MediumBoldTextView rightText,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbarPanel = toolbarPanel;
    this.includedBar = includedBar;
    this.leftText = leftText;
    this.rightText = rightText;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TabPagerBinding2 inflate(LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is returned unattached and the caller
    // must add it.
    return inflate(inflater, null, false);
  }

  public static TabPagerBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabPagerBinding2 bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.m1;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.x1;
      BLLinearLayout toolbarPanel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPanel == null) {
        break missingId;
      }

      id = R.id.q2;
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // Built right after q2 is found, before M3, M5 and s6 are checked.
      TitleBarBinding binding_includedBar = TitleBarBinding.bind(includedBar);

      id = R.id.M3;
      MediumBoldTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      // ItemTitleBinding2 binds this same id M5 as a plain TextView. Here the view must be a
      // MediumBoldTextView, or the assignment throws ClassCastException.
      id = R.id.M5;
      MediumBoldTextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.s6;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new TabPagerBinding2((ConstraintLayout) rootView, tabLayout, toolbarPanel,
          binding_includedBar, leftText, rightText, viewPager);
    }
    // With m1 present and x1 absent, id still holds x1 here, so the message gives the full
    // resource name of x1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
