/*
 * Wraps a layout whose root is a BLConstraintLayout and exposes its image, two bold text views, a
 * plain text view and a styled button as final fields. inflate builds the view tree without
 * attaching it and hands the root to bind. bind looks up each child by id in a fixed order and
 * builds the binding, or throws if any child is absent. The same root object is held both as
 * rootView and as layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;

public final class BLConstraintBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final BLConstraintLayout layout;

  @NonNull
  public final MediumBoldTextView subtitleView;

  @NonNull
  public final MediumBoldTextView titleView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final BLTextView button;

  /**
   * Parameters take titleView before subtitleView, the reverse of the field order, so positional
   * callers must follow this signature, not the field list.
   */
  public BLConstraintBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull BLConstraintLayout layout,
      @NonNull MediumBoldTextView titleView, @NonNull MediumBoldTextView subtitleView,
      @NonNull TextView textView, @NonNull BLTextView button) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layout = layout;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.textView = textView;
    this.button = button;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BLConstraintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the parent supply layout params for the root; the
    // add happens below only when asked, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.v0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BLConstraintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.g0;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast comes after the image lookup, so a missing image is reported by id before a root
      // of the wrong type raises a ClassCastException.
      BLConstraintLayout layout = (BLConstraintLayout) rootView;

      id = R.id.a4;
      MediumBoldTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.b4;
      MediumBoldTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.M4;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.C5;
      BLTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new BLConstraintBinding((BLConstraintLayout) rootView, imageView, layout, titleView,
          subtitleView, textView, button);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
