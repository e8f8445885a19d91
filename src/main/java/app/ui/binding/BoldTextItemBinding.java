/*
 * Holds typed references to the views of layout R.layout.D0: a LinearLayout root and one
 * BLTextView found under it by R.id.O5. inflate builds the view tree and hands it to bind, which
 * either returns a fully populated binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.callevex.skit.R;

public final class BoldTextItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final BLTextView text;

  public BoldTextItemBinding(LinearLayout rootView, BLTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BoldTextItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false, so the inflater uses the parent only for
    // layout parameters and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.D0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BoldTextItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.O5;
      BLTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new BoldTextItemBinding((LinearLayout) rootView, text);
    }
    // id still holds the id that was last tried, so the message names the view that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
