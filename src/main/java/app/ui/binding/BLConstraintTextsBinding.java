/*
 * Binds a layout rooted at a BLConstraintLayout holding a label, a bold title, a subtitle, an
 * action button, a cancel button and a bold footer title. inflate creates the tree unattached and
 * passes the root to bind. bind casts the root first, then checks six child ids in order, and
 * returns a binding only when all are found. The root view is stored twice, as rootView and as
 * layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;

public final class BLConstraintTextsBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final BLConstraintLayout layout;

  @NonNull
  public final BLTextView actionButton;

  @NonNull
  public final BLTextView cancelButton;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final MediumBoldTextView titleView;

  @NonNull
  public final MediumBoldTextView footerTitle;

  /**
   * Fields are assigned by name, so the parameter order here (label, title, subtitle, action,
   * cancel, footer) is what callers must follow, not the field declaration order.
   */
  public BLConstraintTextsBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout layout, @NonNull TextView label,
      @NonNull MediumBoldTextView titleView, @NonNull TextView subtitleView,
      @NonNull BLTextView actionButton, @NonNull BLTextView cancelButton,
      @NonNull MediumBoldTextView footerTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.actionButton = actionButton;
    this.cancelButton = cancelButton;
    this.label = label;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.footerTitle = footerTitle;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BLConstraintTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root; adding is done manually below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.X0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BLConstraintTextsBinding bind(@NonNull View rootView) {
    // Casting before the lookups means a root of any other type fails with a ClassCastException
    // before any id is checked.
    BLConstraintLayout layout = (BLConstraintLayout) rootView;
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.y4;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.z4;
      MediumBoldTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.A4;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.B4;
      // The lookup is generic, so a view found here whose class is not BLTextView fails with a
      // ClassCastException at this assignment instead of being reported as missing.
      BLTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.N4;
      BLTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.e5;
      MediumBoldTextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      // The single cast root is passed for both the root and the layout arguments.
      return new BLConstraintTextsBinding(layout, layout, label, titleView, subtitleView,
          actionButton, cancelButton, footerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
