/*
 * Binds a LinearLayout-rooted block with a BLLinearLayout container, bold title and subtitle
 * texts, and a divider. inflate builds the tree unattached and passes the root to bind. bind
 * checks four ids in order and constructs the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;

public final class ItemLinearBlockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BLLinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final MediumBoldTextView subtitleView;

  @NonNull
  public final MediumBoldTextView titleView;

  /**
   * Parameters run container, title, subtitle, divider. titleView and subtitleView share a type,
   * so swapping them compiles but binds the wrong view.
   */
  public ItemLinearBlockBinding(@NonNull LinearLayout rootView,
      @NonNull BLLinearLayout container, @NonNull MediumBoldTextView titleView,
      @NonNull MediumBoldTextView subtitleView, @NonNull View divider) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinearBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for its layout params; attaching is done below and then requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.t0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinearBlockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.x1;
      BLLinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.M3;
      MediumBoldTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.M5;
      MediumBoldTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.q6;
      // Typed as a plain View, so the divider can be any kind of view without a cast failure.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, after every lookup has passed.
      return new ItemLinearBlockBinding((LinearLayout) rootView, container, titleView,
          subtitleView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
