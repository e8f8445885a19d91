/*
 * Binds one item layout of a rounded image and four text views to final fields. inflate creates
 * the tree unattached, optionally appends it to parent, and passes the root to bind, which
 * resolves five required descendants in order and either builds the binding or throws a
 * NullPointerException naming the first absent id.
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
import com.noober.background.view.BLTextView;
import com.callevex.skit.R;

public final class ItemVideoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RoundedImageView coverImage;

  public final BLTextView labelText;

  public final TextView playTimeText;

  public final TextView nameText;

  public final TextView episodesText;

  /**
   * Arguments are stored by position; bind passes the c0, N3, O3, R3 and Z4 lookups in that order,
   * and the three TextView parameters would compile in any order, so a swap would only show up on
   * screen.
   */
  public ItemVideoBinding(LinearLayout rootView, RoundedImageView coverImage,
      BLTextView labelText, TextView playTimeText, TextView nameText,
      TextView episodesText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.labelText = labelText;
    this.playTimeText = playTimeText;
    this.nameText = nameText;
    this.episodesText = episodesText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout because of the cast at construction; a missing view is
   * detected and reported before that cast ever runs.
   */
  public static ItemVideoBinding bind(View rootView) {
    int id;
    // Breaks out with id holding the first required child view that is missing.
    missingId: {
      id = R.id.c0;
      RoundedImageView roundedImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView == null) {
        break missingId;
      }

      // Only the first missing id is reported; id is set before each lookup so it still names that
      // view after the break.
      id = R.id.N3;
      BLTextView blTextView = ViewBindings.findChildViewById(rootView, id);
      if (blTextView == null) {
        break missingId;
      }

      id = R.id.O3;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.R3;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.Z4;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      return new ItemVideoBinding((LinearLayout) rootView, roundedImageView, blTextView,
          firstTextView, secondTextView, thirdTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemVideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned root, not parent, reaches bind; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.j1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
