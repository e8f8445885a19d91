/*
 * Gathers the views of a form layout, two ClearEditText inputs, a TimeCountDown and several text
 * views, into final fields. inflate builds the layout unattached, optionally appends it to a
 * parent, and hands the root to bind, which resolves ten required descendants in order and wraps
 * one of them in a nested TitleBarBinding. The first absent id ends bind with a
 * NullPointerException naming it, so callers get either a complete binding or none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;
import com.callevex.skit.widget.ClearEditText;
import com.callevex.skit.widget.TimeCountDown;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LoginFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ClearEditText phoneInput;

  public final ClearEditText codeInput;

  public final BLLinearLayout firstBlLayout;

  public final BLLinearLayout secondBlLayout;

  /**
   * Nested binding built from the child at R.id.q2 rather than a plain view field.
   */
  public final TitleBarBinding titleBar;

  public final SmartRefreshLayout refreshLayout;

  public final MediumBoldTextView bindButton;

  public final TextView countryCodeText;

  public final TextView phoneLabel;

  public final TimeCountDown countDown;

  /**
   * Stored by position; bind passes the two ClearEditTexts as q then y and the two TextViews as T4
   * then X4, and swapping same-typed arguments would compile but bind the wrong views.
   */
  public LoginFormBinding(LinearLayout rootView, ClearEditText phoneInput,
      ClearEditText codeInput, BLLinearLayout firstBlLayout, BLLinearLayout secondBlLayout,
      TitleBarBinding titleBar, SmartRefreshLayout refreshLayout,
      MediumBoldTextView bindButton, TextView countryCodeText, TextView phoneLabel,
      TimeCountDown countDown) {
    this.rootView = rootView;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.firstBlLayout = firstBlLayout;
    this.secondBlLayout = secondBlLayout;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.bindButton = bindButton;
    this.countryCodeText = countryCodeText;
    this.phoneLabel = phoneLabel;
    this.countDown = countDown;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if R.id.T4 is missing, the seven earlier lookups succeed, TitleBarBinding.bind has
   * already run, and the thrown message names R.id.T4.
   */
  public static LoginFormBinding bind(View rootView) {
    int id;
    // Breaks out with id holding the first required child view that is missing.
    missingId: {
      id = R.id.q;
      ClearEditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.y;
      ClearEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.p1;
      BLLinearLayout firstBlLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstBlLayout == null) {
        break missingId;
      }

      id = R.id.W1;
      BLLinearLayout secondBlLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondBlLayout == null) {
        break missingId;
      }

      id = R.id.q2;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // Runs as soon as the child is found and before the later ids are checked, so this nested
      // bind happens even when a later view turns out to be missing.
      TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

      id = R.id.G2;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.w3;
      MediumBoldTextView boldTextView = ViewBindings.findChildViewById(rootView, id);
      if (boldTextView == null) {
        break missingId;
      }

      id = R.id.T4;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.X4;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.x5;
      TimeCountDown timeCountDown = ViewBindings.findChildViewById(rootView, id);
      if (timeCountDown == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup, so a root that is not a LinearLayout
      // fails with ClassCastException only when all children exist.
      return new LoginFormBinding((LinearLayout) rootView, firstEditText, secondEditText,
          firstBlLayout, secondBlLayout, titleBar, refreshLayout, boldTextView, firstTextView,
          secondTextView, timeCountDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LoginFormBinding inflate(LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a container, so its own
    // layout attributes are ignored.
    return inflate(inflater, null, false);
  }

  public static LoginFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, so the returned view is the form's root; attachment, when
    // requested, is a separate addView that requires a non-null parent.
    View root = inflater.inflate(R.layout.I, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
