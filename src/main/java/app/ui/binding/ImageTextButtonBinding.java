/*
 * Binds a LinearLayout-rooted layout with a rounded image, a text view and a styled button.
 * inflate builds the tree unattached and hands the root to bind. bind checks the image, text and
 * button ids in that order and returns a binding only when all three are found.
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
import com.noober.background.view.BLTextView;
import com.callevex.skit.R;

public final class ImageTextButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BLTextView button;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * The positional order is image, text, button, which differs from the field order, where the
   * button comes first.
   */
  public ImageTextButtonBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imageView, @NonNull TextView textView,
      @NonNull BLTextView button) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given but not attached, the root takes the parent's layout params; the manual
    // addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.u0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.c0;
      RoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.L3;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.N3;
      BLTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only once every child is found, so a mismatched root type
      // raises ClassCastException rather than the missing-view error.
      return new ImageTextButtonBinding((LinearLayout) rootView, imageView, textView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
