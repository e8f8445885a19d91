/*
 * Binds the header_pager layout: a FrameLayout root that holds a ViewPager2 and an included title
 * bar. inflate creates the tree and always ends in bind, which checks both children and wraps the
 * header view in its own TitleBarBinding before building the instance. The header is exposed as
 * that nested binding, so callers reach the title bar's views through it rather than through a
 * plain View field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.callevex.skit.R;

/**
 * Holds typed, non-null references to the views of one inflated layout. Each field is set once in
 * the constructor.
 */
public final class HeaderPagerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Nested binding built by TitleBarBinding.bind from the child with id header.
   */
  @NonNull
  public final TitleBarBinding header;

  public HeaderPagerBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 pager,
      @NonNull TitleBarBinding header) {
    this.rootView = rootView;
    this.pager = pager;
    this.header = header;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true, so addView below is the only
    // attach; in that case parent must be non-null.
    View root = inflater.inflate(R.layout.header_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPagerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.header;
      // Kept as a plain View here; only the nested binding made from it is stored.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs only after the header was found, so a missing header is reported by this method's own
      // error and is never passed on as null.
      TitleBarBinding binding_header = TitleBarBinding.bind(header);

      // The cast throws ClassCastException unless the layout's root is a FrameLayout.
      return new HeaderPagerBinding((FrameLayout) rootView, pager, binding_header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
