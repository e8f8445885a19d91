/*
 * Wraps layout R.layout.D, whose LinearLayout root contains the required child R.id.q2, exposed as
 * a nested TitleBarBinding. inflate creates the views and calls bind, which locates that child,
 * binds it through TitleBarBinding.bind and stores the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;

public final class HeaderIncludeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TitleBarBinding toolbar;

  public HeaderIncludeBinding(LinearLayout rootView, TitleBarBinding toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeaderIncludeBinding inflate(LayoutInflater inflater) {
    // Overload for a standalone root: it inflates without a parent and never attaches, leaving
    // placement to the caller.
    return inflate(inflater, null, false);
  }

  public static HeaderIncludeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.D, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderIncludeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.q2;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TitleBarBinding toolbar_binding = TitleBarBinding.bind(toolbar);

      return new HeaderIncludeBinding((LinearLayout) rootView, toolbar_binding);
    }
    // Only a missing R.id.q2 leads here, since it is the single lookup; getResourceName turns the
    // id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
