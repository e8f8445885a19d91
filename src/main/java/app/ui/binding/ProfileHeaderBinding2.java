/*
 * Binds the profile_header2 layout, six children under a LinearLayout root: a FrameLayout
 * container, two images and three texts. inflate creates the tree, and bind resolves each child by
 * id in field order, building the binding only when all six exist. The fields never change after
 * construction, and the class puts no content into the views. Because several children share a
 * type, the order of the constructor arguments is what keeps each view in its proper field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;

/**
 * Holds typed, non-null references to the views of one inflated layout. Each field is set once in
 * the constructor.
 */
public final class ProfileHeaderBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * FrameLayout filled from id container; nothing it holds is bound here.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * The two ImageViews differ only by the ids right_image and left_image.
   */
  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView nameText;

  /**
   * Parameters follow the lookup order rather than left-to-right order, so rightImage comes before
   * leftImage.
   */
  public ProfileHeaderBinding2(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView rightImage, @NonNull TextView tagText, @NonNull TextView countText,
      @NonNull ImageView leftImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.container = container;
    this.rightImage = rightImage;
    this.tagText = tagText;
    this.countText = countText;
    this.leftImage = leftImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so addView below is the only attach.
    View root = inflater.inflate(R.layout.profile_header2, parent, false);
    // addView needs a non-null parent, so true with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // container is checked first, so a layout missing every child reports container.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Swapping rightImage and leftImage, or any two of the three TextViews, would still compile
      // and cross the fields.
      return new ProfileHeaderBinding2((LinearLayout) rootView, container, rightImage, tagText,
      countText, leftImage, nameText);
    }
    // For example, if name_text alone is missing, five lookups succeed and the message names
    // name_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
