/*
 * Binds a large ConstraintLayout-rooted form layout to thirty-three typed child fields: five
 * ClearEditText inputs, a ShowPasswordView, seven ImageViews, six linear panels and rows, a
 * NestedScrollView, two TimeCountDown views, MediumBoldTextView and BLTextView buttons and labels,
 * two TextViews and four divider views. inflate creates the tree and delegates to bind. bind walks
 * every id in a fixed order and returns a binding only if all are found; otherwise it throws a
 * NullPointerException naming the first absent id. The fields are final, so a view swapped out of
 * the hierarchy after bind leaves its field pointing at the old instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;
import com.callevex.skit.widget.ClearEditText;
import com.callevex.skit.widget.ShowPasswordView;
import com.callevex.skit.widget.TimeCountDown;

public final class RegisterFormBinding implements ViewBinding {
  /**
   * Top of the inflated tree: the same object bind received, cast to ConstraintLayout, and the
   * value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by the first lookup in bind, so a layout lacking id s reports s no matter what else is
   * missing.
   */
  @NonNull
  public final ClearEditText accountInput;

  @NonNull
  public final ClearEditText passwordInput;

  /**
   * findChildViewById is generic, so the child at x must really be a ShowPasswordView or subclass;
   * a different class throws ClassCastException at the assignment in bind, not a
   * NullPointerException.
   */
  @NonNull
  public final ShowPasswordView passwordToggle;

  @NonNull
  public final ClearEditText emailInput;

  @NonNull
  public final ClearEditText codeInput;

  @NonNull
  public final ClearEditText inviteInput;

  @NonNull
  public final ImageView clearAccountIcon;

  @NonNull
  public final ImageView clearPasswordIcon;

  @NonNull
  public final ImageView clearCodeIcon;

  @NonNull
  public final ImageView clearEmailIcon;

  @NonNull
  public final ImageView clearInviteIcon;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final BLLinearLayout loginPanel;

  @NonNull
  public final LinearLayout linkContainer;

  /**
   * bind only requires this NestedScrollView to exist somewhere beneath the root; it does not
   * check that the inputs sit inside it.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final BLLinearLayout registerPanel;

  @NonNull
  public final BLLinearLayout resetPanel;

  @NonNull
  public final LinearLayout codeRow;

  @NonNull
  public final LinearLayout inviteRow;

  /**
   * This and emailCountdown are two separate TimeCountDown instances found at I3 and V4; state set
   * on one is not reflected on the other.
   */
  @NonNull
  public final TimeCountDown codeCountdown;

  @NonNull
  public final MediumBoldTextView submitButton;

  @NonNull
  public final MediumBoldTextView loginButton;

  @NonNull
  public final BLTextView agreementText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final MediumBoldTextView titleText;

  @NonNull
  public final TimeCountDown emailCountdown;

  @NonNull
  public final MediumBoldTextView sendButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final BLView firstDivider;

  @NonNull
  public final BLView secondDivider;

  /**
   * Typed as plain View, unlike the other three dividers, so only View methods are available
   * without a cast. Its id q6 is the same id CardItemBinding2 looks up for its divider.
   */
  @NonNull
  public final View thirdDivider;

  @NonNull
  public final BLView footerDivider;

  /**
   * Stores every view already resolved without checking it, so calling this directly skips the
   * null checks bind performs.
   */
  public RegisterFormBinding(@NonNull ConstraintLayout rootView, @NonNull ClearEditText accountInput,
      @NonNull ClearEditText passwordInput, @NonNull ShowPasswordView passwordToggle,
      @NonNull ClearEditText emailInput, @NonNull ClearEditText codeInput,
      @NonNull ClearEditText inviteInput, @NonNull ImageView clearAccountIcon,
      @NonNull ImageView clearPasswordIcon, @NonNull ImageView clearCodeIcon,
      @NonNull ImageView clearEmailIcon, @NonNull ImageView clearInviteIcon,
      @NonNull ImageView eyeIcon, @NonNull ImageView arrowIcon, @NonNull BLLinearLayout loginPanel,
      @NonNull LinearLayout linkContainer, @NonNull NestedScrollView scrollContainer,
      @NonNull BLLinearLayout registerPanel, @NonNull BLLinearLayout resetPanel,
      @NonNull LinearLayout codeRow, @NonNull LinearLayout inviteRow,
      @NonNull TimeCountDown codeCountdown, @NonNull MediumBoldTextView submitButton,
      @NonNull MediumBoldTextView loginButton, @NonNull BLTextView agreementText,
      @NonNull TextView tipText, @NonNull MediumBoldTextView titleText,
      @NonNull TimeCountDown emailCountdown, @NonNull MediumBoldTextView sendButton,
      @NonNull TextView hintText, @NonNull BLView firstDivider, @NonNull BLView secondDivider,
      @NonNull View thirdDivider, @NonNull BLView footerDivider) {
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.passwordToggle = passwordToggle;
    this.emailInput = emailInput;
    this.codeInput = codeInput;
    this.inviteInput = inviteInput;
    this.clearAccountIcon = clearAccountIcon;
    this.clearPasswordIcon = clearPasswordIcon;
    this.clearCodeIcon = clearCodeIcon;
    this.clearEmailIcon = clearEmailIcon;
    this.clearInviteIcon = clearInviteIcon;
    this.eyeIcon = eyeIcon;
    this.arrowIcon = arrowIcon;
    this.loginPanel = loginPanel;
    this.linkContainer = linkContainer;
    this.scrollContainer = scrollContainer;
    this.registerPanel = registerPanel;
    this.resetPanel = resetPanel;
    this.codeRow = codeRow;
    this.inviteRow = inviteRow;
    this.codeCountdown = codeCountdown;
    this.submitButton = submitButton;
    this.loginButton = loginButton;
    this.agreementText = agreementText;
    this.tipText = tipText;
    this.titleText = titleText;
    this.emailCountdown = emailCountdown;
    this.sendButton = sendButton;
    this.hintText = hintText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root gets no parent layout params, and the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the form's own root for bind; when attachToParent is true, parent
    // must be non-null for addView below.
    View root = inflater.inflate(R.layout.B, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Thirty-three lookups follow, each reassigning id before its search so that a break leaves id
    // naming exactly the lookup that failed. Moving an assignment after its findChildViewById call
    // would make the message name the previous view.
    missingId: {
      id = R.id.s;
      ClearEditText accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.t;
      ClearEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.x;
      ShowPasswordView passwordToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordToggle == null) {
        break missingId;
      }

      id = R.id.y;
      ClearEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.z;
      ClearEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.A;
      ClearEditText inviteInput = ViewBindings.findChildViewById(rootView, id);
      if (inviteInput == null) {
        break missingId;
      }

      // The seven ImageView lookups from here to t0 share a type, so every one of them must
      // resolve to an ImageView or subclass.
      id = R.id.M;
      ImageView clearAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearAccountIcon == null) {
        break missingId;
      }

      id = R.id.o0;
      ImageView clearPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearPasswordIcon == null) {
        break missingId;
      }

      id = R.id.p0;
      ImageView clearCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearCodeIcon == null) {
        break missingId;
      }

      id = R.id.q0;
      ImageView clearEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearEmailIcon == null) {
        break missingId;
      }

      id = R.id.r0;
      ImageView clearInviteIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearInviteIcon == null) {
        break missingId;
      }

      id = R.id.s0;
      ImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.t0;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // The panels and rows start here; all must exist even if a screen shows only one of them at
      // a time, since bind treats no view as optional.
      id = R.id.v1;
      BLLinearLayout loginPanel = ViewBindings.findChildViewById(rootView, id);
      if (loginPanel == null) {
        break missingId;
      }

      id = R.id.w1;
      LinearLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      id = R.id.K1;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.W1;
      BLLinearLayout registerPanel = ViewBindings.findChildViewById(rootView, id);
      if (registerPanel == null) {
        break missingId;
      }

      id = R.id.Y1;
      BLLinearLayout resetPanel = ViewBindings.findChildViewById(rootView, id);
      if (resetPanel == null) {
        break missingId;
      }

      id = R.id.Z1;
      LinearLayout codeRow = ViewBindings.findChildViewById(rootView, id);
      if (codeRow == null) {
        break missingId;
      }

      id = R.id.n2;
      LinearLayout inviteRow = ViewBindings.findChildViewById(rootView, id);
      if (inviteRow == null) {
        break missingId;
      }

      // Both countdown views are required, so a layout with only one of them fails here or at V4.
      id = R.id.I3;
      TimeCountDown codeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (codeCountdown == null) {
        break missingId;
      }

      id = R.id.J3;
      MediumBoldTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.u4;
      MediumBoldTextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.R4;
      BLTextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.T4;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.U4;
      MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.V4;
      TimeCountDown emailCountdown = ViewBindings.findChildViewById(rootView, id);
      if (emailCountdown == null) {
        break missingId;
      }

      id = R.id.W4;
      MediumBoldTextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.j5;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Three of the four dividers are typed BLView; the View-typed one at q6 accepts any view
      // class.
      id = R.id.n6;
      BLView firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.p6;
      BLView secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // Shares its id with the divider lookup in CardItemBinding2; ids are resource-wide, so each
      // layout only needs its own child with that id.
      id = R.id.q6;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.t6;
      BLView footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order exactly. Several neighbours share a type
      // (five ClearEditText, seven ImageView), so a swapped pair still compiles and binds the
      // wrong view to a field.
      return new RegisterFormBinding((ConstraintLayout) rootView, accountInput, passwordInput,
          passwordToggle, emailInput, codeInput, inviteInput, clearAccountIcon, clearPasswordIcon,
          clearCodeIcon, clearEmailIcon, clearInviteIcon, eyeIcon, arrowIcon, loginPanel,
          linkContainer, scrollContainer, registerPanel, resetPanel, codeRow, inviteRow,
          codeCountdown, submitButton, loginButton, agreementText, tipText, titleText,
          emailCountdown, sendButton, hintText, firstDivider, secondDivider, thirdDivider,
          footerDivider);
    }
    // Reached only through a break, with id holding the failed lookup. For example, when the first
    // thirteen lookups succeed and v1 is absent, the message names v1's resource whatever is
    // missing after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
