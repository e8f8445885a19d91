/*
 * Binds a LinearLayout-rooted item with a rounded image, a name text, a price text and a top
 * divider. inflate creates the tree unattached and passes the root to bind. bind looks up the four
 * child ids in order and throws a NullPointerException naming the first one not found. The binding
 * is built only when every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.callevex.skit.R;

public final class ItemImageTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView priceView;

  /**
   * Declared as a plain View, so any widget type at this id is accepted and no narrower cast can
   * fail for it.
   */
  @NonNull
  public final View topDivider;

  public ItemImageTextBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView imageView,
      @NonNull TextView nameView, @NonNull TextView priceView, @NonNull View topDivider) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.nameView = nameView;
    this.priceView = priceView;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but the root is attached only by the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.V0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.O;
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.I4;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.L5;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.q6;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after the four lookups, so a root of another type throws
      // ClassCastException only once every child has been found.
      return new ItemImageTextBinding((LinearLayout) rootView, imageView, nameView, priceView,
          topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
