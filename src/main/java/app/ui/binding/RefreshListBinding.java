/*
 * Binds the refresh_list layout: an included title bar, a SmartRefreshLayout, title and subtitle
 * texts, a RecyclerView and a footer text under a LinearLayout root. inflate builds the tree, and
 * bind resolves the children in order, wrapping the header child in its own TitleBarBinding as
 * soon as it is found. Because that nested bind runs before the later lookups, it happens even
 * when a later child turns out to be missing. Refresh listeners, the list adapter and all texts
 * are left to the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds typed, non-null references to the views of one inflated layout. Each field is set once in
 * the constructor.
 */
public final class RefreshListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding built from the child with id header, not a raw View.
   */
  @NonNull
  public final TitleBarBinding header;

  /**
   * Pull-to-refresh container from the SmartRefreshLayout library; this class adds no listener to
   * it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * This class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView footerText;

  public RefreshListBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding header,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull RecyclerView list, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.header = header;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.list = list;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.refresh_list, parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.header;
      // header is looked up first, so its nested binding is built before any other child is
      // checked.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before refresh_layout is looked up; if a later id is missing, this nested binding is
      // dropped when the error is thrown.
      TitleBarBinding binding_header = TitleBarBinding.bind(header);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Filled from the plain title_text id, searched only below this rootView.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The header stored is the TitleBarBinding, never the raw header view.
      return new RefreshListBinding((LinearLayout) rootView, binding_header, refreshLayout,
      titleText, subtitleText, list, footerText);
    }
    // For example, if footer_text alone is missing, the five earlier lookups succeed and the
    // message names footer_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
