/*
 * Binds the item_card5 layout, a LinearLayout holding a divider, a cover image and a title.
 * inflate creates the tree and passes its root to bind, which resolves the three children in order
 * and builds the binding only if all of them are present. The divider is typed as a plain View, so
 * any view class may stand under that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;

/**
 * Holds typed, non-null references to the views of one inflated layout. Each field is set once in
 * the constructor.
 */
public final class ItemCardBinding5 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as View, so the layout may use any widget under id divider.
   */
  @NonNull
  public final View divider;

  /**
   * Filled from id cover; this class loads no image into it.
   */
  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView title;

  public ItemCardBinding5(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView cover, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.cover = cover;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so addView below is the only attach, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_card5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding5 bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // divider is tried first; if it is absent, the message names divider even when cover and
      // title are also missing.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the card's root is not a LinearLayout.
      return new ItemCardBinding5((LinearLayout) rootView, divider, cover, title);
    }
    // id still holds the failed lookup; for example, it is title when the divider and cover were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
