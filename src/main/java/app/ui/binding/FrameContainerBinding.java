/*
 * Binds the layout R.layout.R, a LinearLayout holding a FrameLayout and an included title bar,
 * into typed fields. The one-argument inflate delegates with no parent, and the three-argument one
 * inflates and optionally attaches. Both end in bind, which looks up each required child in order
 * and throws, naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;

public final class FrameContainerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final FrameLayout frameContainer;

  /**
   * A nested binding built from the child with id q2, not that raw view.
   */
  public final TitleBarBinding includedBar;

  public FrameContainerBinding(LinearLayout rootView,
      FrameLayout frameContainer, TitleBarBinding includedBar) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.includedBar = includedBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FrameContainerBinding inflate(LayoutInflater inflater) {
    // With a null parent the root is not attached and gets no layout params from a parent, so the
    // caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  public static FrameContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.R, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameContainerBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.q2;
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // The included view becomes the root of its own TitleBarBinding, so its children are reached
      // through includedBar rather than through this class.
      TitleBarBinding binding_includedBar = TitleBarBinding.bind(includedBar);

      return new FrameContainerBinding((LinearLayout) rootView, frameContainer,
          binding_includedBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
