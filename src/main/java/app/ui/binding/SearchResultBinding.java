/*
 * Binds a LinearLayout root to eight children: two EditText inputs, an ImageView, a LinearLayout
 * container, a RecyclerView with its SmartRefreshLayout, and two text views. Both inflate
 * overloads end in bind, which resolves the children by ID in the order of the fields, so the
 * first missing one is the one reported. Several IDs here (r, Q, q2, y2, G2) also appear in other
 * bindings. Lookups are limited to the given root, so each resolves against this layout only.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SearchResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MediumBoldTextView headerText;

  @NonNull
  public final BLTextView footerText;

  public SearchResultBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput,
      @NonNull EditText secondInput, @NonNull ImageView clearIcon,
      @NonNull LinearLayout filterContainer, @NonNull RecyclerView resultList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MediumBoldTextView headerText,
      @NonNull BLTextView footerText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.secondInput = secondInput;
    this.clearIcon = clearIcon;
    this.filterContainer = filterContainer;
    this.resultList = resultList;
    this.refreshLayout = refreshLayout;
    this.headerText = headerText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is detached and has no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is a separate step, taken only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    // Each lookup first sets id, so a break always reports the current child. For example, if r, C
    // and Q are found but q2 is missing, the message names q2 and the later five IDs are not
    // searched.
    missingId: {
      id = R.id.r;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.C;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.Q;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      // Here q2 is typed as a LinearLayout, while other layouts bind a title-bar include or a
      // ConstraintLayout under the same ID. The type must match what this layout places under q2,
      // or the assignment throws ClassCastException.
      id = R.id.q2;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.y2;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.G2;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.g4;
      MediumBoldTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.E5;
      BLTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires a LinearLayout root.
      return new SearchResultBinding((LinearLayout) rootView, searchInput, secondInput, clearIcon,
          filterContainer, resultList, refreshLayout, headerText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
