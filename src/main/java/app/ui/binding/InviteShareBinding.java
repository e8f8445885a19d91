/*
 * Binds the invite_share layout: a DiscreteScrollView carousel and a share TextView under a
 * LinearLayout root. inflate builds the tree, and bind resolves the two children by id, failing
 * with the name of whichever is absent first. Setting the carousel's adapter and the button's
 * click handler is left to the holder of the binding.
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

import com.callevex.skit.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Holds typed, non-null references to the views of one inflated layout. Each field is set once in
 * the constructor.
 */
public final class InviteShareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Carousel from the DiscreteScrollView library, filled from id share_carousel; bind sets no
   * adapter on it.
   */
  @NonNull
  public final DiscreteScrollView shareCarousel;

  @NonNull
  public final TextView shareButton;

  public InviteShareBinding(@NonNull LinearLayout rootView,
      @NonNull DiscreteScrollView shareCarousel, @NonNull TextView shareButton) {
    this.rootView = rootView;
    this.shareCarousel = shareCarousel;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.invite_share, parent, false);
    // addView needs a non-null parent, so passing true with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteShareBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The carousel is checked first, so if both children are missing the error names
      // share_carousel.
      id = R.id.share_carousel;
      DiscreteScrollView shareCarousel = ViewBindings.findChildViewById(rootView, id);
      if (shareCarousel == null) {
        break missingId;
      }

      id = R.id.share_button;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new InviteShareBinding((LinearLayout) rootView, shareCarousel, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
