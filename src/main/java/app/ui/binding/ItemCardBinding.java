/*
 * Binds the views of a single list-row layout: inflate creates the row without attaching it unless
 * asked, then bind resolves six required descendants in a fixed order and stores them with the
 * LinearLayout root. The first missing id stops bind with a NullPointerException naming that
 * resource, so a returned binding has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.callevex.skit.R;

public final class ItemCardBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView letterText;

  public final ConstraintLayout constraintLayout;

  public final RoundedImageView roundedImageView;

  public final TextView deleteButton;

  public final TextView nickText;

  public final View divider;

  /**
   * Fields are assigned by position; bind supplies them in lookup order d, D, O, F3, I4, q6, so
   * keep both lists aligned when changing either.
   */
  public ItemCardBinding(LinearLayout rootView, TextView letterText,
      ConstraintLayout constraintLayout, RoundedImageView roundedImageView,
      TextView deleteButton, TextView nickText, View divider) {
    this.rootView = rootView;
    this.letterText = letterText;
    this.constraintLayout = constraintLayout;
    this.roundedImageView = roundedImageView;
    this.deleteButton = deleteButton;
    this.nickText = nickText;
    this.divider = divider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if only R.id.q6 is absent, the first five lookups succeed, id is left at R.id.q6, and
   * that name appears in the message. The final cast requires the root to be a LinearLayout.
   */
  public static ItemCardBinding bind(View rootView) {
    int id;
    // Breaks out with id holding the first required child view that is missing.
    missingId: {
      id = R.id.d;
      TextView letterText = ViewBindings.findChildViewById(rootView, id);
      if (letterText == null) {
        break missingId;
      }

      id = R.id.D;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.O;
      RoundedImageView roundedImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView == null) {
        break missingId;
      }

      id = R.id.F3;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.I4;
      TextView nickText = ViewBindings.findChildViewById(rootView, id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.q6;
      // Looked up as a plain View, so a view of any type with this id satisfies the check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ItemCardBinding((LinearLayout) rootView, letterText, constraintLayout,
          roundedImageView, deleteButton, nickText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflation keeps the returned view the row root while parent still shapes its
    // layout params; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.I0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
