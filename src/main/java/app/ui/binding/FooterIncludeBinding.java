/*
 * Binds layout R.layout.F, a LinearLayout root whose required child R.id.q2 is wrapped in its own
 * TitleBarBinding. inflate builds the tree and calls bind, which finds that child and passes it to
 * TitleBarBinding.bind before constructing this binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;

public final class FooterIncludeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TitleBarBinding toolbar;

  public FooterIncludeBinding(LinearLayout rootView, TitleBarBinding toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FooterIncludeBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout parameters and is never attached
    // here; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static FooterIncludeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.F, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FooterIncludeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.q2;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built on the found child, so its fields refer to views inside that
      // included subtree.
      TitleBarBinding toolbar_binding = TitleBarBinding.bind(toolbar);

      return new FooterIncludeBinding((LinearLayout) rootView, toolbar_binding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
