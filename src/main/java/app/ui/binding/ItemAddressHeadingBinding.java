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
 * Address book header: the new-friend, group-request and group-list entries (ids O1, A1, n1, which
 * the list screen tells apart on click) with the new-friend and group-join count badges.
 */
public final class ItemAddressHeadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout y;

  @NonNull
  public final TextView D;

  @NonNull
  public final LinearLayout x;

  @NonNull
  public final TextView B;

  @NonNull
  public final LinearLayout w;

  public ItemAddressHeadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout y,
      @NonNull TextView D, @NonNull LinearLayout x, @NonNull TextView B, @NonNull LinearLayout w) {
    this.rootView = rootView;
    this.y = y;
    this.D = D;
    this.x = x;
    this.B = B;
    this.w = w;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_address_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressHeadingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.O1;
      LinearLayout y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      id = R.id.wait_count_text;
      TextView D = ViewBindings.findChildViewById(rootView, id);
      if (D == null) {
        break missingId;
      }

      id = R.id.A1;
      LinearLayout x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }

      id = R.id.group_join_count_text;
      TextView B = ViewBindings.findChildViewById(rootView, id);
      if (B == null) {
        break missingId;
      }

      id = R.id.n1;
      LinearLayout w = ViewBindings.findChildViewById(rootView, id);
      if (w == null) {
        break missingId;
      }

      return new ItemAddressHeadingBinding((LinearLayout) rootView, y, D, x, B, w);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
