/*
 * Binds the update_dialog layout. inflate builds the tree and passes its root to bind. bind
 * requires four TextViews under a LinearLayout root and builds the holder. If one is missing, bind
 * throws a NullPointerException naming the first id not found.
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
 * The update dialog: new version, release notes, the update button and the close button.
 */
public final class UpdateDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView updateButton;

  @NonNull
  public final TextView closeButton;

  public UpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView versionText, @NonNull TextView contentText, @NonNull TextView updateButton, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.versionText = versionText;
    this.contentText = contentText;
    this.updateButton = updateButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the dialog layout's root; parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.update_dialog, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out to the error below, named by id.
    int id;
    missingId: {
      id = R.id.update_version_text;
      // Each lookup casts to TextView on assignment, so a view of another class under one of these
      // ids throws ClassCastException rather than reaching its null check.
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.update_content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.update_button;
      // The update and close controls are looked up as TextViews, so any TextView subclass
      // declared under these ids is accepted.
      TextView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.update_close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast requires the dialog layout's root to be a LinearLayout.
      return new UpdateDialogBinding((LinearLayout) rootView, versionText, contentText, updateButton, closeButton);
    }
    // Example: with only update_close_button missing, the first three checks pass, so the message
    // names update_close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
