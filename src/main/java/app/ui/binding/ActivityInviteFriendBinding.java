/*
 * Binds the activity_invite_friend layout. inflate creates the view tree and hands its root to
 * bind, which finds each required child by id and builds the binding, or throws
 * NullPointerException naming the first id it cannot find. The title bar is held as a nested
 * TitleBarBinding rather than as a plain view. Callers reach the views through the final fields
 * and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds typed, non-null references to the views of one inflated layout. Each field is set once in
 * the constructor.
 */
public final class ActivityInviteFriendBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts it to LinearLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout inviteCodeLayout;

  @NonNull
  public final TextView inviteCodeText;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView parentInviteCodeText;

  @NonNull
  public final TextView bindInviteButton;

  @NonNull
  public final TextView directCountText;

  @NonNull
  public final TextView indirectCountText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView shareButton;

  /**
   * Does no checks of its own; bind is the path that confirms every view is present before calling
   * it.
   */
  public ActivityInviteFriendBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding titleBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout inviteCodeLayout, @NonNull TextView inviteCodeText,
      @NonNull TextView copyButton, @NonNull TextView parentInviteCodeText,
      @NonNull TextView bindInviteButton, @NonNull TextView directCountText,
      @NonNull TextView indirectCountText, @NonNull RecyclerView recyclerView,
      @NonNull TextView shareButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.inviteCodeLayout = inviteCodeLayout;
    this.inviteCodeText = inviteCodeText;
    this.copyButton = copyButton;
    this.parentInviteCodeText = parentInviteCodeText;
    this.bindInviteButton = bindInviteButton;
    this.directCountText = directCountText;
    this.indirectCountText = indirectCountText;
    this.recyclerView = recyclerView;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have nothing to resolve against, so the
    // caller must set layout parameters when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed to the inflater is always false, so the inflater returns the layout's own
    // root, which bind needs. The add is done by hand instead. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    // After each failed lookup, id still holds that view's id, so the message below names the
    // first missing view in lookup order.
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The found view is handed to TitleBarBinding.bind, which builds the nested binding from it.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.invite_code_layout;
      LinearLayout inviteCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeLayout == null) {
        break missingId;
      }

      id = R.id.invite_code_text;
      TextView inviteCodeText = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeText == null) {
        break missingId;
      }

      id = R.id.copy_button;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.parent_invite_code_text;
      TextView parentInviteCodeText = ViewBindings.findChildViewById(rootView, id);
      if (parentInviteCodeText == null) {
        break missingId;
      }

      id = R.id.bind_invite_button;
      TextView bindInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (bindInviteButton == null) {
        break missingId;
      }

      id = R.id.direct_count_text;
      TextView directCountText = ViewBindings.findChildViewById(rootView, id);
      if (directCountText == null) {
        break missingId;
      }

      id = R.id.indirect_count_text;
      TextView indirectCountText = ViewBindings.findChildViewById(rootView, id);
      if (indirectCountText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.share_button;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Reached only when all eleven children were found.
      return new ActivityInviteFriendBinding((LinearLayout) rootView, binding_titleBar,
      refreshLayout, inviteCodeLayout, inviteCodeText, copyButton, parentInviteCodeText,
      bindInviteButton, directCountText, indirectCountText, recyclerView, shareButton);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
