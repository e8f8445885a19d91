/*
 * Binds layout R.layout.g1: a LinearLayout root with a BLImageView (R.id.Q0) and a TextView
 * (R.id.D3) below it, plus the root again as container. inflate builds the tree and passes it to
 * bind, which checks both ids in order and throws naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLImageView;
import com.callevex.skit.R;

public final class ImageTextItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final BLImageView icon;

  public final LinearLayout container;

  public final TextView text;

  public ImageTextItemBinding(LinearLayout rootView, BLImageView icon,
      LinearLayout container, TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.text = text;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageTextItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent informs layout parameters only; when attachToParent is true, the next step adds
    // the root, which requires a non-null parent.
    View root = inflater.inflate(R.layout.g1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTextItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.Q0;
      BLImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // container is the root itself, so it needs no lookup and cannot be missing; rootView and
      // container reference the same LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.D3;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ImageTextItemBinding((LinearLayout) rootView, icon, container, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
