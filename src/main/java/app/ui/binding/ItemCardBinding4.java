/*
 * Binds the layout R.layout.q0, a LinearLayout row with a rounded avatar image, a caption and a
 * plain View, into final fields. bind resolves ids J, a3 and q6 in that order and stops at the
 * first one it cannot find. So a layout missing both a3 and q6 is reported as missing a3.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.callevex.skit.R;

public final class ItemCardBinding4 implements ViewBinding {
  public final LinearLayout rootView;

  public final RoundedImageView avatarImage;

  public final TextView captionText;

  /**
   * Typed only as View, so any view class with id q6 satisfies the lookup; ProfileCardBinding
   * binds the same id.
   */
  public final View dividerView;

  public ItemCardBinding4(LinearLayout rootView,
      RoundedImageView avatarImage, TextView captionText,
      View dividerView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.captionText = captionText;
    this.dividerView = dividerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCardBinding4 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.q0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCardBinding4 bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.J;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.a3;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.q6;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new ItemCardBinding4((LinearLayout) rootView, avatarImage, captionText,
          dividerView);
    }
    // Only reached by a break. id then still holds the id that failed, because each id is assigned
    // just before its own lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
