/*
 * Binds the settings layout. inflate creates the view tree from R.layout.settings and hands its
 * root to bind. bind finds each required child by id, binds the included header through
 * TitleBarBinding.bind and builds the immutable holder. If a child is missing, bind throws a
 * NullPointerException naming that id's resource, so a layout that drops or renames an id fails at
 * bind time rather than on first use. The root must be a LinearLayout because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds typed, non-null references to the views of one inflated layout. Each field is set once in
 * the constructor.
 */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Binding of the included title bar, built from the header child, so that bar's own children are
   * checked as well.
   */
  @NonNull
  public final TitleBarBinding header;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout deleteAccountRow;

  @NonNull
  public final LinearLayout emailRow;

  @NonNull
  public final LinearLayout logoutRow;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final LinearLayout switchAccountRow;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final SwitchCompat recommendSwitch;

  @NonNull
  public final LinearLayout wechatRow;

  @NonNull
  public final LinearLayout phoneRow;

  /**
   * Stores the views as given, with no lookup or check. Only bind verifies the views, so a caller
   * building this by hand must pass the right ones.
   */
  public SettingsBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding header,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout deleteAccountRow,
      @NonNull LinearLayout emailRow, @NonNull LinearLayout logoutRow, @NonNull TextView emailText,
      @NonNull LinearLayout switchAccountRow, @NonNull TextView phoneText,
      @NonNull SwitchCompat recommendSwitch, @NonNull LinearLayout wechatRow,
      @NonNull LinearLayout phoneRow) {
    this.rootView = rootView;
    this.header = header;
    this.refreshLayout = refreshLayout;
    this.deleteAccountRow = deleteAccountRow;
    this.emailRow = emailRow;
    this.logoutRow = logoutRow;
    this.emailText = emailText;
    this.switchAccountRow = switchAccountRow;
    this.phoneText = phoneText;
    this.recommendSwitch = recommendSwitch;
    this.wechatRow = wechatRow;
    this.phoneRow = phoneRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. Here parent only supplies layout
    // params, and the returned view is the layout's own root rather than parent; the addView below
    // then does the attaching.
    View root = inflater.inflate(R.layout.settings, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    // The labelled block gives every lookup one shared failure path. id always holds the id last
    // tried, so the message names the first view not found.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Binding the header checks its own children and may throw naming one of them rather than
      // header.
      TitleBarBinding binding_header = TitleBarBinding.bind(header);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.panel_top;
      LinearLayout panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }

      id = R.id.panel_middle;
      LinearLayout panelMiddle = ViewBindings.findChildViewById(rootView, id);
      if (panelMiddle == null) {
        break missingId;
      }

      id = R.id.value_one;
      LinearLayout valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.value_two;
      LinearLayout valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.panel_right;
      LinearLayout panelRight = ViewBindings.findChildViewById(rootView, id);
      if (panelRight == null) {
        break missingId;
      }

      id = R.id.panel_bottom;
      LinearLayout panelBottom = ViewBindings.findChildViewById(rootView, id);
      if (panelBottom == null) {
        break missingId;
      }

      // Arguments follow constructor order: panel_top becomes deleteAccountRow, panel_middle
      // emailRow, value_one logoutRow, label_one emailText, value_two switchAccountRow, label_two
      // phoneText, toggle recommendSwitch, panel_right wechatRow and panel_bottom phoneRow. The
      // cast throws ClassCastException if the root is not a LinearLayout.
      return new SettingsBinding((LinearLayout) rootView, binding_header, refreshLayout, panelTop,
      panelMiddle, valueOne, labelOne, valueTwo, labelTwo, toggle, panelRight, panelBottom);
    }
    // getResourceName gives the qualified name in package:type/entry form. For example, with
    // refresh_layout absent, the message ends in id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
