/*
 * Binds the layout R.layout.Q0, a LinearLayout root with one RoundedImageView, to a holder that
 * exposes both. inflate builds the view tree without letting the inflater attach it, attaches it
 * itself when attachToParent is true, then calls bind. bind either returns the holder or throws,
 * naming k0.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.callevex.skit.R;

public final class ImageItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RoundedImageView coverImage;

  public ImageItemBinding(LinearLayout rootView, RoundedImageView coverImage) {
    this.rootView = rootView;
    this.coverImage = coverImage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with NullPointerException. Passing
    // parent with false still lets the root take layout params from parent without being added to
    // it.
    View root = inflater.inflate(R.layout.Q0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageItemBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.k0;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      return new ImageItemBinding((LinearLayout) rootView, coverImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
