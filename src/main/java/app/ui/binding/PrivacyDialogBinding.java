/*
 * Binds the privacy_dialog layout to its title, its policy text and two action TextViews. inflate
 * builds the tree and hands it to bind, and callers that already hold the inflated root can call
 * bind directly. Every lookup is required, so no binding is built from a layout that drops either
 * button. The class only holds references; the code that receives the binding decides what agree
 * and disagree do.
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

import com.callevex.skit.R;

/**
 * The privacy dialog: title, policy text, and the disagree and agree buttons.
 */
public final class PrivacyDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from id privacy_title_text, not title_text.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  /**
   * Both action buttons are TextViews, and this class sets no listeners on them.
   */
  @NonNull
  public final TextView disagreeButton;

  @NonNull
  public final TextView agreeButton;

  public PrivacyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView contentText, @NonNull TextView disagreeButton, @NonNull TextView agreeButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentText = contentText;
    this.disagreeButton = disagreeButton;
    this.agreeButton = agreeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root is returned; attaching, if requested, is done by addView.
    View root = inflater.inflate(R.layout.privacy_dialog, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out to the error below, named by id.
    int id;
    missingId: {
      // The title comes first in the lookup chain, so a layout missing every child reports
      // privacy_title_text.
      id = R.id.privacy_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.privacy_content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.disagree_button;
      TextView disagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.agree_button;
      TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the dialog's root is not a LinearLayout.
      return new PrivacyDialogBinding((LinearLayout) rootView, titleText, contentText, disagreeButton, agreeButton);
    }
    // If only agree_button is missing, id still holds agree_button here after the other three were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
