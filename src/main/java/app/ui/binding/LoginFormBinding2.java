/*
 * Binds the form layout R.layout.p into nine public fields: a LinearLayout root with two
 * ClearEditText inputs, a BLLinearLayout container, an included title bar, a SmartRefreshLayout,
 * two text views and a TimeCountDown. Both inflate forms end in bind. bind resolves the eight
 * child ids q, s, p1, q2, G2, w3, K3 and x5 in that order, wraps q2 in a TitleBarBinding, and
 * throws a NullPointerException naming the first id not found.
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

public final class LoginFormBinding2 implements ViewBinding {
  public final LinearLayout rootView;

  public final ClearEditText accountInput;

  public final ClearEditText passwordInput;

  public final BLLinearLayout formContainer;

  /**
   * A nested binding over the child with id q2; the title bar's own children are reached through
   * it, not through this class.
   */
  public final TitleBarBinding includedBar;

  public final SmartRefreshLayout refreshLayout;

  public final MediumBoldTextView titleText;

  public final TextView codeHint;

  /**
   * findChildViewById returns a generic view type. If id x5 belongs to a view of another class,
   * bind fails with a ClassCastException at the assignment, not with the missing-view message.
   */
  public final TimeCountDown countdownView;

  public LoginFormBinding2(LinearLayout rootView, ClearEditText accountInput,
      ClearEditText passwordInput, BLLinearLayout formContainer,
      TitleBarBinding includedBar, SmartRefreshLayout refreshLayout,
      MediumBoldTextView titleText, TextView codeHint,
      TimeCountDown countdownView) {
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.formContainer = formContainer;
    this.includedBar = includedBar;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.codeHint = codeHint;
    this.countdownView = countdownView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoginFormBinding2 inflate(LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  public static LoginFormBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginFormBinding2 bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.q;
      ClearEditText accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.s;
      ClearEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.p1;
      BLLinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.q2;
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // Runs as soon as q2 is found, before G2 and later ids are checked, so a layout missing w3
      // still reaches this call first.
      TitleBarBinding binding_includedBar = TitleBarBinding.bind(includedBar);

      id = R.id.G2;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.w3;
      MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.K3;
      TextView codeHint = ViewBindings.findChildViewById(rootView, id);
      if (codeHint == null) {
        break missingId;
      }

      id = R.id.x5;
      TimeCountDown countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root that is not a
      // LinearLayout therefore fails with ClassCastException rather than a missing-id message.
      return new LoginFormBinding2((LinearLayout) rootView, accountInput, passwordInput,
          formContainer, binding_includedBar, refreshLayout, titleText, codeHint, countdownView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
