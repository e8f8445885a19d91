/*
 * Binds layout R.layout.C0, a LinearLayout root with one required MediumBoldTextView R.id.M3.
 * inflate inflates the layout and hands the root to bind, which returns the binding or throws
 * naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;

public final class MediumBoldTextBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MediumBoldTextView text;

  public MediumBoldTextBinding(LinearLayout rootView,
      MediumBoldTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MediumBoldTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout parameters, but attaching waits for the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.C0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MediumBoldTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.M3;
      MediumBoldTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new MediumBoldTextBinding((LinearLayout) rootView, text);
    }
    // Only reached when R.id.M3 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
