/*
 * Holds the views of the order_recharge layout: a LinearLayout root, three filter rows each with
 * an icon, and a title. inflate creates the layout and passes it to bind. bind finds each child by
 * id and builds the binding, or throws an exception naming the first id it could not find.
 */
package databinding;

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

public final class OrderRechargeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstFilter;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final LinearLayout secondFilter;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final LinearLayout thirdFilter;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView titleView;

  public OrderRechargeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstFilter,
      @NonNull ImageView firstIcon, @NonNull LinearLayout secondFilter,
      @NonNull ImageView secondIcon, @NonNull LinearLayout thirdFilter,
      @NonNull ImageView thirdIcon, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.firstFilter = firstFilter;
    this.firstIcon = firstIcon;
    this.secondFilter = secondFilter;
    this.secondIcon = secondIcon;
    this.thirdFilter = thirdFilter;
    this.thirdIcon = thirdIcon;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the layout file are not applied
    // until the root is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, with the parent only supplying layout params, then adds the root
    // itself when asked. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.order_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderRechargeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    // Labelled block: breaking out skips the return and falls through to the throw.
    missingId: {
      id = R.id.first_filter;
      LinearLayout firstFilter = ViewBindings.findChildViewById(rootView, id);
      if (firstFilter == null) {
        break missingId;
      }

      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_filter;
      LinearLayout secondFilter = ViewBindings.findChildViewById(rootView, id);
      if (secondFilter == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.third_filter;
      LinearLayout thirdFilter = ViewBindings.findChildViewById(rootView, id);
      if (thirdFilter == null) {
        break missingId;
      }

      id = R.id.third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root fails here with a
      // ClassCastException.
      return new OrderRechargeBinding((LinearLayout) rootView, firstFilter, firstIcon, secondFilter,
      secondIcon, thirdFilter, thirdIcon, titleView);
    }
    // getResourceName gives the id in its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
