/*
 * Binds layout R.layout.E0: a LinearLayout root with seven required descendants, namely two
 * ImageViews, three TextViews, a BLTextView and a plain View. inflate creates the tree and calls
 * bind, which looks the ids up one after another. It either returns a binding with every field set
 * or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.callevex.skit.R;

public final class ListItemDetailBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView image;

  public final ImageView badge;

  public final TextView title;

  public final TextView subtitle;

  public final TextView info;

  public final BLTextView label;

  public final View divider;

  public ListItemDetailBinding(LinearLayout rootView, ImageView image,
      ImageView badge, TextView title, TextView subtitle,
      TextView info, BLTextView label, View divider) {
    this.rootView = rootView;
    this.image = image;
    this.badge = badge;
    this.title = title;
    this.subtitle = subtitle;
    this.info = info;
    this.label = label;
    this.divider = divider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListItemDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the parent's layout parameters still apply while
    // attaching is done only by the explicit addView below.
    View root = inflater.inflate(R.layout.E0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemDetailBinding bind(View rootView) {
    int id;
    // Order matters for the error message: the checks run S, e0, T3, K5, M5, W5, q6, so if both
    // R.id.T3 and R.id.q6 are missing, the message reports R.id.T3.
    missingId: {
      id = R.id.S;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.e0;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.T3;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.K5;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.M5;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.W5;
      BLTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The divider is typed as a plain View, so a view of any type carrying this id satisfies the
      // lookup.
      id = R.id.q6;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The binding is constructed only after every check has passed, so bind never returns a
      // partly filled binding.
      return new ListItemDetailBinding((LinearLayout) rootView, image, badge, title, subtitle,
          info, label, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
