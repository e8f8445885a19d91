/*
 * Binds a form layout rooted at a LinearLayout. The form holds four ClearEditText inputs, two
 * TimeCountDown views, a SmartRefreshLayout, several linear containers, bold and plain text views,
 * an icon and two BLView dividers. inflate builds the tree without attaching it and passes the
 * root to bind. bind looks up twenty child ids in a fixed order, and the first absent one aborts
 * with a NullPointerException naming it. Only when all are present is the root cast and the
 * binding built; the class only holds references and sets no text, listeners or timers.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;
import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;
import com.callevex.skit.widget.ClearEditText;
import com.callevex.skit.widget.TimeCountDown;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ContentFormBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView agreementView;

  @NonNull
  public final BLLinearLayout agreementLayout;

  @NonNull
  public final BLView bottomDivider;

  @NonNull
  public final TimeCountDown countDownView;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final ClearEditText codeInput;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ClearEditText emailInput;

  @NonNull
  public final ClearEditText passwordInput;

  @NonNull
  public final BLLinearLayout phoneLayout;

  @NonNull
  public final ClearEditText phoneInput;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * A second TimeCountDown, separate from countDownView; bind tells the two apart only by their
   * ids.
   */
  @NonNull
  public final TimeCountDown retryCountDown;

  @NonNull
  public final MediumBoldTextView sendCodeView;

  @NonNull
  public final BLLinearLayout submitLayout;

  @NonNull
  public final MediumBoldTextView subtitleView;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final MediumBoldTextView titleView;

  @NonNull
  public final BLView topDivider;

  /**
   * The parameter order (inputs, icon, containers, texts, refresh layout, timers, dividers)
   * differs from the field order. Several parameters share a type, such as the four ClearEditText
   * and the two TimeCountDown, so a swapped positional argument still compiles; match this
   * signature exactly.
   */
  public ContentFormBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText emailInput,
      @NonNull ClearEditText phoneInput, @NonNull ClearEditText codeInput,
      @NonNull ClearEditText passwordInput, @NonNull ImageView iconView,
      @NonNull BLLinearLayout phoneLayout, @NonNull LinearLayout codeLayout,
      @NonNull BLLinearLayout submitLayout, @NonNull BLLinearLayout agreementLayout2,
      @NonNull LinearLayout formLayout, @NonNull TextView agreementView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TimeCountDown countDownView,
      @NonNull MediumBoldTextView sendCodeView, @NonNull MediumBoldTextView titleView,
      @NonNull TextView tipView, @NonNull TimeCountDown retryCountDown,
      @NonNull MediumBoldTextView subtitleView, @NonNull BLView topDivider,
      @NonNull BLView bottomDivider) {
    this.rootView = rootView;
    this.agreementView = agreementView;
    // The parameter named agreementLayout2 fills the agreementLayout field.
    this.agreementLayout = agreementLayout2;
    this.bottomDivider = bottomDivider;
    this.countDownView = countDownView;
    this.codeLayout = codeLayout;
    this.codeInput = codeInput;
    this.formLayout = formLayout;
    this.iconView = iconView;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.phoneLayout = phoneLayout;
    this.phoneInput = phoneInput;
    this.refreshLayout = refreshLayout;
    this.retryCountDown = retryCountDown;
    this.sendCodeView = sendCodeView;
    this.submitLayout = submitLayout;
    this.subtitleView = subtitleView;
    this.tipView = tipView;
    this.titleView = titleView;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attach, so the root stays detached until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root the parent's layout params; parent must be
    // non-null when attachToParent is true because addView is called on it below.
    View root = inflater.inflate(R.layout.u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.s;
      // The view found here is held in a local named nameInput, but as the second constructor
      // argument it becomes the emailInput field.
      ClearEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.t;
      ClearEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      // The four inputs are looked up back to back, in the same order the constructor takes them:
      // email, phone, code, password.
      id = R.id.y;
      ClearEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.z;
      ClearEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.Q;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.v1;
      BLLinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.w1;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.W1;
      BLLinearLayout submitLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitLayout == null) {
        break missingId;
      }

      id = R.id.Y1;
      BLLinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.Z1;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.q2;
      TextView agreementView = ViewBindings.findChildViewById(rootView, id);
      if (agreementView == null) {
        break missingId;
      }

      id = R.id.G2;
      // Each child is searched through the root's descendants, so the refresh layout may sit
      // anywhere below the root, not only as a direct child.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.I3;
      TimeCountDown countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.J3;
      MediumBoldTextView sendCodeView = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeView == null) {
        break missingId;
      }

      id = R.id.K4;
      MediumBoldTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.T4;
      TextView tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.V4;
      TimeCountDown retryCountDown = ViewBindings.findChildViewById(rootView, id);
      if (retryCountDown == null) {
        break missingId;
      }

      id = R.id.W4;
      MediumBoldTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.n6;
      BLView topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Both dividers are typed BLView, so a plain View at either id would fail the generic cast
      // with a ClassCastException rather than the missing-view error.
      id = R.id.t6;
      BLView bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all twenty lookups pass, so a root of
      // another type is detected last.
      return new ContentFormBinding((LinearLayout) rootView, nameInput, phoneInput, codeInput,
          passwordInput, iconView, phoneLayout, codeLayout, submitLayout, agreementLayout,
          formLayout, agreementView, refreshLayout, countDownView, sendCodeView, titleView,
          tipView, retryCountDown, subtitleView, topDivider, bottomDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
