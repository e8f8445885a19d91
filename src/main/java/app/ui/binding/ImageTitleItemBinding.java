/*
 * Binds a LinearLayout root to four required children: an image, two MediumBoldTextView fields and
 * a plain TextView. inflate creates the tree unattached, adds it to the parent only when asked,
 * and hands it to bind, which fails fast on the first missing id.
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

import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;

public final class ImageTitleItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final MediumBoldTextView title;

  @NonNull
  public final TextView rating;

  @NonNull
  public final MediumBoldTextView arrow;

  public ImageTitleItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cover,
      @NonNull MediumBoldTextView title, @NonNull TextView rating,
      @NonNull MediumBoldTextView arrow) {
    this.rootView = rootView;
    this.cover = cover;
    this.title = title;
    this.rating = rating;
    this.arrow = arrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTitleItemBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the id that was not found;
    // for example, it holds the arrow id when only that child is absent.
    int id;
    // Leaving this block early skips the constructor; only a run with all four children present
    // returns a binding.
    missingId: {
      id = R.id.V0;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.v3;
      MediumBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.I5;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.J5;
      MediumBoldTextView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The cast makes the root type part of the contract: a layout whose root is not a
      // LinearLayout throws here.
      return new ImageTitleItemBinding((LinearLayout) rootView, cover, title, rating, arrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.h1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
