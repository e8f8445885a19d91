/*
 * Binds layout R.layout.c0, whose root is a BLConstraintLayout, into typed fields for two
 * ImageViews, a LinearLayout, a FrameLayout and a BLTextView. inflate creates the tree and passes
 * it to bind, which resolves each child id in order and throws for the first one that is missing.
 * Otherwise it builds the binding. The root is exposed twice, as rootView and as content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.callevex.skit.R;

public final class ConstraintCardBinding implements ViewBinding {
  public final BLConstraintLayout rootView;

  public final ImageView image;

  public final ImageView badge;

  /**
   * Same object as rootView, because bind fills it from the root itself rather than from a child
   * lookup.
   */
  public final BLConstraintLayout content;

  public final LinearLayout container;

  public final FrameLayout frame;

  public final BLTextView label;

  public ConstraintCardBinding(BLConstraintLayout rootView, ImageView image,
      ImageView badge, BLConstraintLayout content,
      LinearLayout container, FrameLayout frame, BLTextView label) {
    this.rootView = rootView;
    this.image = image;
    this.badge = badge;
    this.content = content;
    this.container = container;
    this.frame = frame;
    this.label = label;
  }

  @Override
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  public static ConstraintCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so the inflater only borrows the parent's layout parameters
    // and the explicit addView decides whether the root is attached.
    View root = inflater.inflate(R.layout.c0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConstraintCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.K;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.W;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The content view is the root itself, so it needs no lookup or null check; the cast throws
      // ClassCastException if the layout root is another type.
      BLConstraintLayout content = (BLConstraintLayout) rootView;

      id = R.id.q2;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.K2;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.w5;
      BLTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ConstraintCardBinding((BLConstraintLayout) rootView, image, badge, content,
          container, frame, label);
    }
    // Reached only through a break, with id holding the lookup that failed; for example it is
    // R.id.q2 when both ImageViews resolve but the container does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
