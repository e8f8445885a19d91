/*
 * Binds the layout R.layout.p0, a LinearLayout with a rounded avatar, a BLView, three text views
 * and a plain View, into seven public fields. inflate creates the tree without the inflater
 * attaching it, adds it to parent when attachToParent is true, and passes it to bind. bind looks
 * up O, d1, I4, Q5, V5 and q6 in order and throws on the first one absent.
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
import com.noober.background.view.BLView;
import com.callevex.skit.R;

public final class ProfileCardBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RoundedImageView avatarImage;

  public final BLView badgeView;

  public final TextView nameText;

  public final TextView levelText;

  public final TextView statusText;

  /**
   * Declared as View, so whatever view carries id q6 is accepted without a narrower type;
   * ItemCardBinding4 binds the same id.
   */
  public final View dividerView;

  public ProfileCardBinding(LinearLayout rootView, RoundedImageView avatarImage,
      BLView badgeView, TextView nameText, TextView levelText,
      TextView statusText, View dividerView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.badgeView = badgeView;
    this.nameText = nameText;
    this.levelText = levelText;
    this.statusText = statusText;
    this.dividerView = dividerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProfileCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.p0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileCardBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The reading order sets which id is reported. With O present and both d1 and V5 absent, the
      // message names d1.
      id = R.id.O;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.d1;
      BLView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.I4;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.Q5;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.V5;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.q6;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new ProfileCardBinding((LinearLayout) rootView, avatarImage, badgeView, nameText,
          levelText, statusText, dividerView);
    }
    // getResourceName returns the full package:type/entry name. If the id has no resource entry,
    // it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
