/*
 * Gives typed access to a LinearLayout-rooted header layout holding two RoundedImageViews, a
 * BLTextView and four TextViews. inflate produces the view tree, and bind resolves all seven
 * children by id in declaration order, constructing the binding only when every lookup succeeds.
 * Each field is final and filled once in the constructor, so a binding reflects the views present
 * at bind time, and inflating again yields a new, separate binding.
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

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final BLTextView followButton;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView likesText;

  @NonNull
  public final TextView worksText;

  public ProfileHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull RoundedImageView coverImage,
      @NonNull TextView nameText, @NonNull BLTextView followButton, @NonNull TextView fansText,
      @NonNull TextView likesText, @NonNull TextView worksText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.followButton = followButton;
    this.fansText = fansText;
    this.likesText = likesText;
    this.worksText = worksText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root itself; when attachToParent is true
    // it is added to parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.B0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seven lookups run in sequence; the first null jumps out of the labelled block with id still
    // holding that lookup's id. For example, if N3 finds nothing, the method skips O3, R3 and Y4
    // and reports N3.
    missingId: {
      id = R.id.N;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.c0;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.j3;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.N3;
      BLTextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.O3;
      TextView fansText = ViewBindings.findChildViewById(rootView, id);
      if (fansText == null) {
        break missingId;
      }

      id = R.id.R3;
      TextView likesText = ViewBindings.findChildViewById(rootView, id);
      if (likesText == null) {
        break missingId;
      }

      id = R.id.Y4;
      TextView worksText = ViewBindings.findChildViewById(rootView, id);
      if (worksText == null) {
        break missingId;
      }

      // Reached only after all seven children are non-null; the root cast expects a LinearLayout.
      return new ProfileHeaderBinding((LinearLayout) rootView, avatarImage, coverImage, nameText,
          followButton, fansText, likesText, worksText);
    }
    // getResourceName turns the numeric id into its package-qualified resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
