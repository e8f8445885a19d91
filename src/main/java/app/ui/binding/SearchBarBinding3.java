/*
 * Binds the layout R.layout.P, a LinearLayout with a ClearEditText, an included title bar and one
 * TextView, into four public fields. The one-argument inflate passes a null parent and false, and
 * the three-argument one may attach. Both hand the root to bind, which checks u, then q2, then I4,
 * and throws naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;
import com.callevex.skit.widget.ClearEditText;

public final class SearchBarBinding3 implements ViewBinding {
  public final LinearLayout rootView;

  public final ClearEditText searchInput;

  public final TitleBarBinding includedBar;

  public final TextView hintText;

  public SearchBarBinding3(LinearLayout rootView, ClearEditText searchInput,
      TitleBarBinding includedBar, TextView hintText) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.includedBar = includedBar;
    this.hintText = hintText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SearchBarBinding3 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SearchBarBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.P, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchBarBinding3 bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.u;
      ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.q2;
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // The q2 child becomes the root of a TitleBarBinding, which is stored in includedBar instead
      // of the bare view.
      TitleBarBinding binding_includedBar = TitleBarBinding.bind(includedBar);

      // ProfileCardBinding also binds I4. Here it fills hintText, and any TextView subclass is
      // accepted.
      id = R.id.I4;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new SearchBarBinding3((LinearLayout) rootView, searchInput, binding_includedBar,
          hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
