/*
 * Binds layout R.layout.E: a LinearLayout root with a ClearEditText, an ImageView, a LinearLayout
 * and a MediumBoldTextView, found by R.id.B, R.id.Q, R.id.q2 and R.id.w5. inflate builds the views
 * and calls bind, which checks each id in that order. It either returns the complete binding or
 * throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;
import com.callevex.skit.widget.ClearEditText;

public final class SearchImageBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ClearEditText search;

  public final ImageView icon;

  public final LinearLayout container;

  public final MediumBoldTextView text;

  public SearchImageBinding(LinearLayout rootView, ClearEditText search,
      ImageView icon, LinearLayout container,
      MediumBoldTextView text) {
    this.rootView = rootView;
    this.search = search;
    this.icon = icon;
    this.container = container;
    this.text = text;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SearchImageBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the root has no parent-derived layout
    // parameters until the caller places it.
    return inflate(inflater, null, false);
  }

  public static SearchImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.E, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchImageBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.B;
      ClearEditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.Q;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Here R.id.q2 is looked up as a plain LinearLayout rather than wrapped as a TitleBarBinding
      // as in other bindings of this package; each lookup searches only under this binding's own
      // root.
      id = R.id.q2;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.w5;
      MediumBoldTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new SearchImageBinding((LinearLayout) rootView, search, icon, container, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
