/*
 * Binds a ConstraintLayout root holding a CustomViewPager, a Sliding2TabLayout, a BLTextView, five
 * ImageView fields and several containers. bind looks up ten children in a fixed order and throws
 * on the first missing id, naming it by its resource name. The top field is not looked up; it is
 * the root itself, so it can never trigger that failure. inflate only inflates, optionally
 * attaches and delegates to bind.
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

import com.noober.background.view.BLTextView;
import com.callevex.common.util.CustomViewPager;
import com.callevex.skit.R;
import com.callevex.skit.widget.Sliding2TabLayout;

public final class ViewPagerPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomViewPager pager;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ImageView close;

  /**
   * Set from the root rather than from a lookup by id, so it always refers to the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final LinearLayout tabs;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final Sliding2TabLayout slidingLayout;

  @NonNull
  public final BLTextView episode;

  @NonNull
  public final ImageView more;

  public ViewPagerPageBinding(@NonNull ConstraintLayout rootView, @NonNull CustomViewPager pager,
      @NonNull ImageView back, @NonNull ImageView share, @NonNull ImageView menu,
      @NonNull ImageView close, @NonNull ConstraintLayout top, @NonNull LinearLayout tabs,
      @NonNull ConstraintLayout bottom, @NonNull Sliding2TabLayout slidingLayout,
      @NonNull BLTextView episode, @NonNull ImageView more) {
    this.rootView = rootView;
    this.pager = pager;
    this.back = back;
    this.share = share;
    this.menu = menu;
    this.close = close;
    this.top = top;
    this.tabs = tabs;
    this.bottom = bottom;
    this.slidingLayout = slidingLayout;
    this.episode = episode;
    this.more = more;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerPageBinding bind(@NonNull View rootView) {
    // Holds the id being searched so the failure path can report it; top adds no id because it is
    // never looked up.
    int id;
    missingId: {
      id = R.id.h;
      CustomViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.t0;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.y0;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.L0;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.f1;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root view itself is exposed as the top layout
      ConstraintLayout top = (ConstraintLayout) rootView;

      id = R.id.n2;
      LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.q2;
      // This id is typed as a ConstraintLayout here, while other bindings in the package use the
      // same id for a title bar include or a refresh container; each binding is checked only
      // against its own layout.
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.V2;
      Sliding2TabLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.w5;
      BLTextView episode = ViewBindings.findChildViewById(rootView, id);
      if (episode == null) {
        break missingId;
      }

      id = R.id.N5;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // The root cast first runs earlier, when top is assigned, so a root of another type fails
      // there, before tabs and the later children are looked up.
      return new ViewPagerPageBinding((ConstraintLayout) rootView, pager, back, share, menu, close,
          top, tabs, bottom, slidingLayout, episode, more);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPagerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root instead of the parent; a true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.f0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
