/*
 * Binds a LinearLayout-rooted row to its rounded cover image, a BLTextView tag, a text label and a
 * plain View divider. Both creation paths meet in bind, which resolves the four children by ID in
 * order, stops at the first missing one and reports it by resource name. The label shares the ID
 * I4 with CoverItemBinding, but each lookup is scoped to the given root, so each binding finds its
 * own view.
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

public final class CoverLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final BLTextView tag;

  @NonNull
  public final TextView label;

  @NonNull
  public final View divider;

  public CoverLabelBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView cover,
      @NonNull BLTextView tag, @NonNull TextView label, @NonNull View divider) {
    this.rootView = rootView;
    this.cover = cover;
    this.tag = tag;
    this.label = label;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent only for layout params, then added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.U0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverLabelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    // If O and follow_button are found but I4 is not, id is I4 at the break and the thrown message
    // names I4.
    missingId: {
      id = R.id.O;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // The tag field is filled from the ID follow_button, whose name does not match the field's.
      // Changing the ID in the layout means changing it here too.
      id = R.id.follow_button;
      BLTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.I4;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.q6;
      // The divider is typed as a plain View, so any view class placed under q6 in the layout
      // satisfies this lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. The argument order pairs each found view with its
      // field.
      return new CoverLabelBinding((LinearLayout) rootView, cover, tag, label, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
