/*
 * Binds an existing LinearLayout that has an ImageView R.id.n and a TextView R.id.p below it, and
 * also exposes the root as container. There is no inflate method, so the binding is created by
 * bind on a view inflated elsewhere, as FragmentRecyclerBinding does for its header.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;

public final class ImageTextPairBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView icon;

  public final LinearLayout container;

  public final TextView label;

  public ImageTextPairBinding(LinearLayout rootView, ImageView icon,
      LinearLayout container, TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageTextPairBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.n;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root doubles as container; the cast throws ClassCastException if the bound view is not
      // a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.p;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ImageTextPairBinding((LinearLayout) rootView, icon, container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
