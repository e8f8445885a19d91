/*
 * Binds layout R.layout.e: a LinearLayout root with a ClearEditText R.id.B, a GridView R.id.E and
 * an included R.id.q2 wrapped as a TitleBarBinding. inflate builds the tree and calls bind, which
 * resolves the three ids in that order and throws at the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;
import com.callevex.skit.widget.ClearEditText;

public final class SearchGridBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ClearEditText search;

  public final GridView grid;

  public final TitleBarBinding toolbar;

  public SearchGridBinding(LinearLayout rootView, ClearEditText search,
      GridView grid, TitleBarBinding toolbar) {
    this.rootView = rootView;
    this.search = search;
    this.grid = grid;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SearchGridBinding inflate(LayoutInflater inflater) {
    // No parent and no attachment; the caller is responsible for adding getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  public static SearchGridBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchGridBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.B;
      ClearEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.E;
      GridView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.q2;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar child is bound last, after both other lookups have succeeded, so
      // TitleBarBinding.bind runs only when the search field and the grid exist.
      TitleBarBinding toolbar_binding = TitleBarBinding.bind(toolbar);

      return new SearchGridBinding((LinearLayout) rootView, search, grid, toolbar_binding);
    }
    // If R.id.B resolves but R.id.E does not, id is R.id.E and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
