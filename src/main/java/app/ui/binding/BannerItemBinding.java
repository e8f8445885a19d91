/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout. inflate
 * builds the view tree and passes its root to bind, which can also be called on a tree inflated
 * elsewhere. bind looks up six required children by id and hands them to the constructor. A
 * missing child stops binding with an exception naming the first absent id in lookup order, so a
 * partly filled instance is never returned.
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
import com.noober.background.view.BLTextView;
import com.callevex.skit.R;

public final class BannerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final BLTextView episode;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView sub;

  @NonNull
  public final TextView tip;

  public BannerItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView cover,
      @NonNull BLTextView episode, @NonNull TextView price, @NonNull TextView oldPrice,
      @NonNull TextView sub, @NonNull TextView tip) {
    this.rootView = rootView;
    this.cover = cover;
    this.episode = episode;
    this.price = price;
    this.oldPrice = oldPrice;
    this.sub = sub;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so after a break it still names the child that was
    // not found.
    int id;
    // Any null lookup breaks out of this block to the throw below; reaching the return means every
    // child was found.
    missingId: {
      id = R.id.c0;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.N3;
      BLTextView episode = ViewBindings.findChildViewById(rootView, id);
      if (episode == null) {
        break missingId;
      }

      id = R.id.O3;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.Q3;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.R3;
      TextView sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      id = R.id.Y4;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException even though all children were found.
      return new BannerItemBinding((LinearLayout) rootView, cover, episode, price, oldPrice, sub,
          tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root instead of the
    // parent, while a non-null parent still supplies layout params; bind needs that root.
    View root = inflater.inflate(R.layout.F0, parent, false);
    // Because the view is attached by hand afterwards, parent must be non-null when attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
