/*
 * Binds layout R.layout.f1 into typed fields for an ImageView, a BLLinearLayout, two TextViews and
 * a plain View, all required descendants of a LinearLayout root. inflate creates the tree and
 * delegates to bind, which resolves the five ids in a fixed order and stops at the first one that
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.callevex.skit.R;

public final class CardItemBinding3 implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView image;

  public final BLLinearLayout card;

  public final TextView name;

  public final TextView subtitle;

  public final View divider;

  public CardItemBinding3(LinearLayout rootView, ImageView image,
      BLLinearLayout card, TextView name, TextView subtitle,
      View divider) {
    this.rootView = rootView;
    this.image = image;
    this.card = card;
    this.name = name;
    this.subtitle = subtitle;
    this.divider = divider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CardItemBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens in the next step when
    // requested, and that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.f1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardItemBinding3 bind(View rootView) {
    int id;
    // Each lookup sets id before it searches, so a break leaves id on the failing lookup; if
    // R.id.Z resolves but R.id.s1 does not, the exception names R.id.s1 and the later ids are
    // never checked.
    missingId: {
      id = R.id.Z;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.s1;
      BLLinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.i3;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.z3;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.q6;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CardItemBinding3((LinearLayout) rootView, image, card, name, subtitle, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
