/*
 * Binds the item_address_heading layout to typed fields: three LinearLayout entries, with two
 * count TextViews looked up between them. inflate builds the tree, optionally under a parent that
 * supplies layout params, and bind resolves the five children in field order. The entries use
 * short ids and the count texts use descriptive ones, so in this class the field names are the
 * only readable link between them. Any absent child stops the binding with its resource name.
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
 * Address book header: the new-friend, group-request and group-list entries (ids O1, A1, n1, which
 * the list screen tells apart on click) with the new-friend and group-join count badges.
 */
public final class ItemAddressHeadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from id O1.
   */
  @NonNull
  public final LinearLayout newFriendEntry;

  /**
   * Count text filled from id wait_count_text; this class puts no text on it.
   */
  @NonNull
  public final TextView waitCountText;

  /**
   * Filled from id A1.
   */
  @NonNull
  public final LinearLayout groupRequestEntry;

  /**
   * Count text filled from id group_join_count_text; this class puts no text on it.
   */
  @NonNull
  public final TextView groupJoinCountText;

  /**
   * Filled from id n1.
   */
  @NonNull
  public final LinearLayout groupListEntry;

  public ItemAddressHeadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newFriendEntry, @NonNull TextView waitCountText,
      @NonNull LinearLayout groupRequestEntry, @NonNull TextView groupJoinCountText,
      @NonNull LinearLayout groupListEntry) {
    this.rootView = rootView;
    this.newFriendEntry = newFriendEntry;
    this.waitCountText = waitCountText;
    this.groupRequestEntry = groupRequestEntry;
    this.groupJoinCountText = groupJoinCountText;
    this.groupListEntry = groupListEntry;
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
    // A given parent supplies layout params, but the root is returned detached unless
    // attachToParent leads to addView.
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
      // Entry ids are short and the badge ids are descriptive, so a missing entry shows up in the
      // message as O1, A1 or n1.
      id = R.id.O1;
      LinearLayout newFriendEntry = ViewBindings.findChildViewById(rootView, id);
      if (newFriendEntry == null) {
        break missingId;
      }

      id = R.id.wait_count_text;
      TextView waitCountText = ViewBindings.findChildViewById(rootView, id);
      if (waitCountText == null) {
        break missingId;
      }

      id = R.id.A1;
      LinearLayout groupRequestEntry = ViewBindings.findChildViewById(rootView, id);
      if (groupRequestEntry == null) {
        break missingId;
      }

      id = R.id.group_join_count_text;
      TextView groupJoinCountText = ViewBindings.findChildViewById(rootView, id);
      if (groupJoinCountText == null) {
        break missingId;
      }

      id = R.id.n1;
      LinearLayout groupListEntry = ViewBindings.findChildViewById(rootView, id);
      if (groupListEntry == null) {
        break missingId;
      }

      // Each entry is passed before the badge looked up right after it; swapping two LinearLayout
      // or two TextView arguments would still compile and cross the fields.
      return new ItemAddressHeadingBinding((LinearLayout) rootView, newFriendEntry,
          waitCountText, groupRequestEntry, groupJoinCountText, groupListEntry);
    }
    // getResourceName gives the package:type/entry form, so the message names the resource rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
