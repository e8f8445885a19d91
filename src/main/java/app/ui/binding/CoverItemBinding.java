/*
 * Wraps one inflated item whose ConstraintLayout root holds a rounded cover image, a BLTextView
 * tag and a text label. inflate always goes through bind, which finds the three children by ID in
 * that order and fails on the first one it cannot find. There is no single-argument inflate here,
 * so callers must pass a parent, or null, and the attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLTextView;
import com.callevex.skit.R;

public final class CoverItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final BLTextView tag;

  @NonNull
  public final TextView label;

  public CoverItemBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView cover,
      @NonNull BLTextView tag, @NonNull TextView label) {
    this.rootView = rootView;
    this.cover = cover;
    this.tag = tag;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The view is attached in the next step, and only
    // when attachToParent is set.
    View root = inflater.inflate(R.layout.r0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    // id tracks the current lookup, so a break reports exactly the missing child. For example, if
    // the image and tag exist but the label does not, the error names I4.
    missingId: {
      id = R.id.j0;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.b3;
      BLTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.I4;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new CoverItemBinding((ConstraintLayout) rootView, cover, tag, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
