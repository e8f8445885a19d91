/*
 * Binds the invite_code_dialog layout to its code EditText and its cancel and confirm TextViews.
 * inflate builds the tree and passes it to bind, and bind alone works on a tree that is already
 * inflated. All three children must exist under their invite_ ids and the root must be a
 * LinearLayout, or no binding is returned. This class puts no text or listeners on the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;

/**
 * The invite-code dialog: the code field and the cancel and confirm buttons.
 */
public final class InviteCodeDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from id invite_code_input; this class does not read or check its text.
   */
  @NonNull
  public final EditText codeInput;

  /**
   * Both buttons are TextViews, and nothing here attaches click handling to them.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  public InviteCodeDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText codeInput, @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater makes no layout params for the root, so its layout
    // attributes take effect only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root is returned; when attachToParent is true, it is attached
    // afterwards by addView.
    View root = inflater.inflate(R.layout.invite_code_dialog, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteCodeDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out to the error below, named by id.
    int id;
    missingId: {
      // The ids carry an invite_ prefix, unlike the plain names of the fields they fill.
      id = R.id.invite_code_input;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.invite_cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.invite_confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the dialog layout's root is not a LinearLayout.
      return new InviteCodeDialogBinding((LinearLayout) rootView, codeInput, cancelButton, confirmButton);
    }
    // For example, if only invite_confirm_button is absent, the first two lookups succeed and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
