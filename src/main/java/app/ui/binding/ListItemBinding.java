/*
 * Binds the list_item layout: a divider, a label, a nested RecyclerView and an inner LinearLayout
 * under a LinearLayout root. inflate builds the tree, and bind collects the four children by id,
 * stopping at the first absent one. This class sets no adapter or layout manager on the nested
 * RecyclerView and no text on the label; those are left to the caller.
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

/**
 * Holds typed, non-null references to the views of one inflated layout. Each field is set once in
 * the constructor.
 */
public final class ListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as View, so the layout may use any widget under id divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView list;

  /**
   * Inner LinearLayout filled from id content; it is separate from rootView, which is the outer
   * one.
   */
  @NonNull
  public final LinearLayout content;

  public ListItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView label, @NonNull RecyclerView list, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.divider = divider;
    this.label = label;
    this.list = list;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // list must hold a RecyclerView; another widget under that id fails at this assignment with
      // ClassCastException, not with the missing-view error.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Both content and rootView are LinearLayouts: content comes from the lookup and rootView
      // from the cast.
      return new ListItemBinding((LinearLayout) rootView, divider, label, list, content);
    }
    // For example, if only content is missing, three lookups succeed and the message names
    // content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
