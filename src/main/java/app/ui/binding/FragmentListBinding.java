/*
 * Holds typed references to the views of one inflated layout so callers reach them as fields
 * instead of repeated id lookups. inflate builds the view tree from the layout resource without
 * attaching it, optionally adds it to a parent, and hands the root to bind. bind resolves each
 * required descendant in a fixed order and passes them by position to the constructor, whose
 * fields never change afterwards. A missing descendant stops bind at the first absent id and
 * raises a NullPointerException naming that resource, so a binding is never returned half-filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentListBinding implements ViewBinding {
  /**
   * The view bind received and getRoot returns; every other field is this view or one of its
   * descendants.
   */
  public final ConstraintLayout rootView;

  /**
   * Nested binding built from the child at R.id.o rather than a plain view field.
   */
  public final ImageTextPairBinding imageTextPair;

  public final RoundedImageView avatarImage;

  public final ImageView backButton;

  public final FrameLayout container;

  // Same view as rootView.
  public final ConstraintLayout rootLayout;

  public final ConstraintLayout constraintLayout;

  public final RecyclerView firstRecyclerView;

  /**
   * Filled from the second RecyclerView lookup, R.id.B2, not the one at R.id.y2.
   */
  public final RecyclerView dramaList;

  public final SmartRefreshLayout refreshLayout;

  public final MediumBoldTextView likeCountText;

  public final TextView accountNameText;

  public final MediumBoldTextView followerCountText;

  public final TextView followButton;

  public final MediumBoldTextView thirdBoldTextView;

  public final TextView sloganText;

  public final MediumBoldTextView fourthBoldTextView;

  /**
   * Arguments are assigned purely by position, so bind must pass them in this exact order; two
   * same-typed parameters swapped would still compile but silently bind the wrong views.
   */
  public FragmentListBinding(ConstraintLayout rootView, ImageTextPairBinding imageTextPair,
      RoundedImageView avatarImage, ImageView backButton, FrameLayout container,
      ConstraintLayout rootLayout, ConstraintLayout constraintLayout,
      RecyclerView firstRecyclerView, RecyclerView dramaList,
      SmartRefreshLayout refreshLayout, MediumBoldTextView likeCountText,
      TextView accountNameText, MediumBoldTextView followerCountText, TextView followButton,
      MediumBoldTextView thirdBoldTextView, TextView sloganText,
      MediumBoldTextView fourthBoldTextView) {
    this.rootView = rootView;
    this.imageTextPair = imageTextPair;
    this.avatarImage = avatarImage;
    this.backButton = backButton;
    this.container = container;
    this.rootLayout = rootLayout;
    this.constraintLayout = constraintLayout;
    this.firstRecyclerView = firstRecyclerView;
    this.dramaList = dramaList;
    this.refreshLayout = refreshLayout;
    this.likeCountText = likeCountText;
    this.accountNameText = accountNameText;
    this.followerCountText = followerCountText;
    this.followButton = followButton;
    this.thirdBoldTextView = thirdBoldTextView;
    this.sloganText = sloganText;
    this.fourthBoldTextView = fourthBoldTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Never returns null: either every required id resolves or it throws. Example: if R.id.j1 is
   * absent, the three ids before it resolve, id still holds R.id.j1 at the break, and the message
   * names that resource.
   */
  public static FragmentListBinding bind(View rootView) {
    int id;
    // Breaks out with id holding the first required child view that is missing.
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that failed.
      id = R.id.o;
      View imageTextPairView = ViewBindings.findChildViewById(rootView, id);
      if (imageTextPairView == null) {
        break missingId;
      }
      // The nested binding is made here, before the later ids are checked, so this call runs even
      // when a later view turns out to be missing.
      ImageTextPairBinding imageTextPair = ImageTextPairBinding.bind(imageTextPairView);

      id = R.id.O;
      RoundedImageView roundedImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView == null) {
        break missingId;
      }

      id = R.id.Q;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.j1;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root is reused as rootLayout. This cast runs after the first four lookups, so a root
      // that is not a ConstraintLayout passes them and then fails with ClassCastException here
      // instead of the missing-view error.
      ConstraintLayout rootClone = (ConstraintLayout) rootView;

      id = R.id.q2;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.y2;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = R.id.B2;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.G2;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.W3;
      MediumBoldTextView firstBoldTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstBoldTextView == null) {
        break missingId;
      }

      id = R.id.X3;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.Z3;
      MediumBoldTextView secondBoldTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondBoldTextView == null) {
        break missingId;
      }

      id = R.id.n4;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.s4;
      MediumBoldTextView thirdBoldTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdBoldTextView == null) {
        break missingId;
      }

      id = R.id.t4;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.I4;
      MediumBoldTextView fourthBoldTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthBoldTextView == null) {
        break missingId;
      }

      // Argument order must match the constructor: secondRecyclerView lands in dramaList, and the
      // text views fill the named fields in the order they were looked up.
      return new FragmentListBinding((ConstraintLayout) rootView, imageTextPair, roundedImageView,
          imageView, frameLayout, rootClone, constraintLayout, firstRecyclerView,
          secondRecyclerView, refreshLayout, firstBoldTextView, firstTextView, secondBoldTextView,
          secondTextView, thirdBoldTextView, thirdTextView, fourthBoldTextView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentListBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root element's own layout attributes are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root rather than parent;
    // parent is still passed so the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.h, parent, false);
    // When attachToParent is true, parent must be non-null; the root is appended after inflation,
    // and bind still receives the new tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
