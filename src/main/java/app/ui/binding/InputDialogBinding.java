/*
 * Wraps a layout whose root is a BLConstraintLayout containing a BLEditText and a
 * MediumBoldTextView. Both inflate overloads end in bind, which finds the two children by id and
 * throws, naming the missing id, if either is absent. The one-argument inflate creates a detached
 * tree for callers that attach the root themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;

public final class InputDialogBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final BLEditText codeInput;

  @NonNull
  public final MediumBoldTextView submitButton;

  public InputDialogBinding(@NonNull BLConstraintLayout rootView, @NonNull BLEditText codeInput,
      @NonNull MediumBoldTextView submitButton) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params; it is returned
    // unattached and the caller places getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The edit field is looked up first, so if both ids are absent the exception names this one
      // rather than the button's id.
      id = R.id.q;
      BLEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.w3;
      MediumBoldTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new InputDialogBinding((BLConstraintLayout) rootView, codeInput, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
