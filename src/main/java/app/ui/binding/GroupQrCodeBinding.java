/*
 * Binds the group_qr_code layout to typed fields: inflate builds the view tree and hands its root
 * to bind, which finds each required child by id and fails fast if any is absent. Callers either
 * inflate a fresh tree or call bind on a view inflated elsewhere, and both paths end in the same
 * constructor. bind casts the root, so it must be a LinearLayout. The fields never change after
 * construction, so one instance belongs to one inflated tree.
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

import com.callevex.skit.R;

/**
 * The group QR page: title bar, the group's name and its join code text.
 */
public final class GroupQrCodeBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; it is the same object bind received.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView groupNameText;

  /**
   * Filled from id group_qr_code_text, which is not the same name as the field.
   */
  @NonNull
  public final TextView qrCodeText;

  public GroupQrCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull TextView groupNameText, @NonNull TextView qrCodeText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.groupNameText = groupNameText;
    this.qrCodeText = qrCodeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached, so the inflated root comes back rather than the parent; attaching is a separate
    // step below.
    View root = inflater.inflate(R.layout.group_qr_code, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupQrCodeBinding bind(@NonNull View rootView) {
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

      id = R.id.group_name_text;
      TextView groupNameText = ViewBindings.findChildViewById(rootView, id);
      if (groupNameText == null) {
        break missingId;
      }

      id = R.id.group_qr_code_text;
      TextView qrCodeText = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new GroupQrCodeBinding((LinearLayout) rootView, backButton, titleText, groupNameText, qrCodeText);
    }
    // Reached only through a break, so id holds the lookup that failed; for example, if title_text
    // is absent, back_button was already found and the message names title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
