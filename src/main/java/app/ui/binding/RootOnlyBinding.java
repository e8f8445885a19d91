/*
 * Wraps layout R.layout.d0 and exposes only its LinearLayout root. inflate creates the view and
 * calls bind, which has no children to find and just checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.callevex.skit.R;

public final class RootOnlyBinding implements ViewBinding {
  public final LinearLayout rootView;

  public RootOnlyBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RootOnlyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RootOnlyBinding bind(View rootView) {
    // With no child lookups that could fail, this explicit check is what rejects a null root; a
    // root that is not a LinearLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootOnlyBinding((LinearLayout) rootView);
  }
}
