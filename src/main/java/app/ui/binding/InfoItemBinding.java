/*
 * Binds an item whose root is a BLConstraintLayout to an icon, three plain text views and one
 * MediumBoldTextView. The only inflate method takes a parent and an attach flag. bind then
 * resolves the five children by ID in a fixed order and either returns a fully populated instance
 * or throws, naming the first absent child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;

public final class InfoItemBinding implements ViewBinding {
  @NonNull
  public final BLConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MediumBoldTextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView extraText;

  public InfoItemBinding(@NonNull BLConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView titleText, @NonNull MediumBoldTextView subtitleText,
      @NonNull TextView detailText, @NonNull TextView extraText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.extraText = extraText;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the layout params. Attaching happens below, and only on
    // request.
    View root = inflater.inflate(R.layout.s0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so the error names the first failure. For example, if
    // b1, l3 and A3 are found but Q4 is missing, the message names Q4 and L5 is never searched.
    missingId: {
      id = R.id.b1;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.l3;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.A3;
      // findChildViewById returns a generic type, so the assignment casts the result. If the view
      // under A3 is not a MediumBoldTextView, this line throws ClassCastException rather than
      // reporting a missing ID.
      MediumBoldTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.Q4;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.L5;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a BLConstraintLayout.
      return new InfoItemBinding((BLConstraintLayout) rootView, icon, titleText, subtitleText,
          detailText, extraText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
