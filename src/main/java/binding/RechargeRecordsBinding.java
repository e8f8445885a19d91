/*
 * Binds the recharge_records layout: a back button, a Sliding2TabLayout and a ViewPager under a
 * LinearLayout root. inflate builds the tree and hands it to bind. bind requires all three
 * children and throws a NullPointerException naming the first one missing. The holder only finds
 * the views; nothing here connects the tabs to the pager.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.callevex.skit.R;
import com.callevex.skit.widget.Sliding2TabLayout;

/**
 * Holds typed, non-null references to the views of one inflated layout. Each field is set once in
 * the constructor.
 */
public final class RechargeRecordsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Sliding2TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public RechargeRecordsBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull Sliding2TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root and parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.recharge_records, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeRecordsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    // Lookups run in constructor order, and the first failure decides the id named in the error.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The generic lookup casts to Sliding2TabLayout on assignment, so a different view class
      // under tab_layout throws ClassCastException instead of reaching the null check.
      Sliding2TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root of recharge_records to be a LinearLayout.
      return new RechargeRecordsBinding((LinearLayout) rootView, backButton, tabLayout, viewPager);
    }
    // Example: with view_pager absent, the back button and tabs are found, and the message names
    // view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
