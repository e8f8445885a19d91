/*
 * Binds a LinearLayout root to five required children, including a DemoGridView and a
 * MediumBoldTextView, and exposes them as final fields. inflate creates the layout without
 * attaching it, adds it to the parent only when asked, then calls bind. bind checks each id in
 * turn and throws on the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;
import com.callevex.skit.widget.DemoGridView;

public final class GridItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DemoGridView grid;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final LinearLayout rowRoot;

  @NonNull
  public final MediumBoldTextView name;

  @NonNull
  public final TextView desc;

  public GridItemBinding(@NonNull LinearLayout rootView, @NonNull DemoGridView grid,
      @NonNull RoundedImageView avatar, @NonNull LinearLayout rowRoot,
      @NonNull MediumBoldTextView name, @NonNull TextView desc) {
    this.rootView = rootView;
    this.grid = grid;
    this.avatar = avatar;
    this.rowRoot = rowRoot;
    this.name = name;
    this.desc = desc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the code after it can report which id was being searched
    // when the lookup failed.
    int id;
    missingId: {
      id = R.id.H;
      // findChildViewById infers its return type from the assignment target, so a view of another
      // class under this id throws ClassCastException here rather than reaching the missing-id
      // path.
      DemoGridView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.O;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.k1;
      LinearLayout rowRoot = ViewBindings.findChildViewById(rootView, id);
      if (rowRoot == null) {
        break missingId;
      }

      id = R.id.j3;
      MediumBoldTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.p5;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      return new GridItemBinding((LinearLayout) rootView, grid, avatar, rowRoot, name, desc);
    }
    // Turns the numeric id into its resource name for the message; reached only through a break,
    // since a full match returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.H0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
