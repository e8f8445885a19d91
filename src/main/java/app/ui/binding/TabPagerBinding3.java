/*
 * Binds a LinearLayout root to a CustomViewPager, an ImageView, a ConstraintLayout container and a
 * Sliding2TabLayout. The one-argument inflate passes no parent, and the three-argument one may
 * attach. Both defer to bind, which looks the four children up by ID in order and stops at the
 * first absent one. The pager and the tab layout are only stored side by side; nothing here links
 * them, so that is left to the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.common.util.CustomViewPager;
import com.callevex.skit.R;
import com.callevex.skit.widget.Sliding2TabLayout;

public final class TabPagerBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomViewPager viewPager;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final Sliding2TabLayout tabs;

  public TabPagerBinding3(@NonNull LinearLayout rootView, @NonNull CustomViewPager viewPager,
      @NonNull ImageView icon, @NonNull ConstraintLayout contentContainer,
      @NonNull Sliding2TabLayout tabs) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.icon = icon;
    this.contentContainer = contentContainer;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The view is attached to it below, and only on
    // request.
    View root = inflater.inflate(R.layout.s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding3 bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    // id holds the ID of the lookup in progress. For example, if h and Q are found but q2 is not,
    // the error names q2 and V2 is never searched.
    missingId: {
      id = R.id.h;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.Q;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // q2 is a ConstraintLayout in this layout, and the same ID is bound with other types
      // elsewhere. That works because findChildViewById searches only under this root.
      id = R.id.q2;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.V2;
      Sliding2TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The argument order must follow the constructor's
      // parameter order.
      return new TabPagerBinding3((LinearLayout) rootView, viewPager, icon, contentContainer, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
