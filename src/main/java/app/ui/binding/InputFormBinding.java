/*
 * Binds the input_form layout, a LinearLayout with a back button, a title, one EditText and a
 * confirm TextView. inflate produces the tree and hands its root to bind, and bind can also be
 * called directly on a tree inflated elsewhere. Lookups run in field order and stop at the first
 * absent id, so a layout must supply all four ids before any instance can exist. The binding only
 * stores references; reading the input and wiring clicks are left to the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;

/**
 * A titled form of one text field and a confirm button (scan stand-in, add friend, feedback).
 */
public final class InputFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  /**
   * Filled from id form_input.
   */
  @NonNull
  public final EditText input;

  /**
   * A TextView, not a Button, filled from id form_confirm_button; whoever holds the binding
   * attaches the clicks.
   */
  @NonNull
  public final TextView confirmButton;

  public InputFormBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull EditText input, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.input = input;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root itself comes back; when a parent is given, it
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.input_form, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFormBinding bind(@NonNull View rootView) {
    // The first view not found breaks out to the error below, named by id.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // form_input must hold an EditText; a view of another type under that id fails at this
      // assignment with ClassCastException rather than with the missing-view error.
      id = R.id.form_input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.form_confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new InputFormBinding((LinearLayout) rootView, backButton, titleText, input, confirmButton);
    }
    // id is the last one tried; for example, it is form_confirm_button when the first three
    // lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
