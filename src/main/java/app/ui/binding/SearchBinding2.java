/*
 * Binds a LinearLayout root to two included sub-layouts, a ClearEditText, a BLLinearLayout, a
 * RecyclerView, a SmartRefreshLayout and a BLTextView. bind walks seven IDs in order. For the two
 * included views it first null-checks the found View and then wraps it with
 * ImageTextPairBinding.bind or TitleBarBinding.bind. The other five are stored as typed views
 * directly. The finished instance holds nested bindings for the includes, so their children are
 * reached through toolbar and titleBar.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.callevex.skit.R;
import com.callevex.skit.widget.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SearchBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageTextPairBinding toolbar;

  @NonNull
  public final ClearEditText searchInput;

  @NonNull
  public final BLLinearLayout filterLayout;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BLTextView emptyText;

  public SearchBinding2(@NonNull LinearLayout rootView, @NonNull ImageTextPairBinding toolbar,
      @NonNull ClearEditText searchInput, @NonNull BLLinearLayout filterLayout,
      @NonNull TitleBarBinding titleBar, @NonNull RecyclerView resultList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull BLTextView emptyText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchInput = searchInput;
    this.filterLayout = filterLayout;
    this.titleBar = titleBar;
    this.resultList = resultList;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. addView below attaches the view when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    // If o and q are found but p1 is missing, id is p1 when the block breaks, and the thrown
    // message carries p1's resource name. The toolbar binding already built is then discarded.
    missingId: {
      id = R.id.o;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapped only after the null check, so ImageTextPairBinding.bind never receives null from
      // here.
      ImageTextPairBinding binding_toolbar = ImageTextPairBinding.bind(toolbar);

      id = R.id.q;
      ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.p1;
      BLLinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      // q2 is the same ID the two title-bar wrapper bindings use for their include.
      id = R.id.q2;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.y2;
      // resultList and refreshLayout are each found from the root, not through one another. Their
      // nesting in the layout therefore does not change how they are bound.
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.G2;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.w3;
      BLTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The nested bindings, not the raw included views, are passed for toolbar and titleBar. The
      // cast requires a LinearLayout root.
      return new SearchBinding2((LinearLayout) rootView, binding_toolbar, searchInput, filterLayout,
          binding_titleBar, resultList, refreshLayout, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
