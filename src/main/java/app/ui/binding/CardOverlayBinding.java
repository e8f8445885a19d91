/*
 * Wraps one inflated card layout and keeps direct references to its cover image, its three text
 * views and its constraint layout root, each found once by bind. Callers either go through
 * inflate, which builds R.layout.S0 and then calls bind, or call bind on a view tree that already
 * exists. bind returns a complete binding or throws; it never returns a partial one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLConstraintLayout;
import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;

public final class CardOverlayBinding implements ViewBinding {
  /**
   * Holds the same object as overlayLayout, because bind passes the cast root for both arguments.
   */
  public final BLConstraintLayout rootView;

  public final RoundedImageView coverImage;

  public final BLConstraintLayout overlayLayout;

  public final TextView subtitleText;

  public final MediumBoldTextView primaryText;

  public final MediumBoldTextView secondaryText;

  public CardOverlayBinding(BLConstraintLayout rootView,
      RoundedImageView coverImage, BLConstraintLayout overlayLayout,
      TextView subtitleText, MediumBoldTextView primaryText,
      MediumBoldTextView secondaryText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.overlayLayout = overlayLayout;
    this.subtitleText = subtitleText;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static CardOverlayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while never letting the inflater attach still gives the root layout params
    // from parent. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.S0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardOverlayBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.l0;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // The root view itself serves as the overlay layout.
      BLConstraintLayout overlayLayout = (BLConstraintLayout) rootView;

      id = R.id.n3;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.l4;
      MediumBoldTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.m4;
      MediumBoldTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new CardOverlayBinding(overlayLayout, coverImage, overlayLayout,
          subtitleText, primaryText, secondaryText);
    }
    // getResourceName turns the last id assigned before the break into its full package:type/entry
    // name, so the message names the first absent view. For example, when l0 exists but n3 does
    // not, the message names n3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
