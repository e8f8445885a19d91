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

  @NonNull
  public final TitleBarBinding header;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout panelTop;

  @NonNull
  public final LinearLayout panelMiddle;

  @NonNull
  public final LinearLayout valueOne;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final LinearLayout valueTwo;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final LinearLayout panelRight;

  @NonNull
  public final LinearLayout panelBottom;

  public SettingsBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding header,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout panelTop,
      @NonNull LinearLayout panelMiddle, @NonNull LinearLayout valueOne, @NonNull TextView labelOne,
      @NonNull LinearLayout valueTwo, @NonNull TextView labelTwo, @NonNull SwitchCompat toggle,
      @NonNull LinearLayout panelRight, @NonNull LinearLayout panelBottom) {
    this.rootView = rootView;
    this.header = header;
    this.refreshLayout = refreshLayout;
    this.panelTop = panelTop;
    this.panelMiddle = panelMiddle;
    this.valueOne = valueOne;
    this.labelOne = labelOne;
    this.valueTwo = valueTwo;
    this.labelTwo = labelTwo;
    this.toggle = toggle;
    this.panelRight = panelRight;
    this.panelBottom = panelBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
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

      return new SettingsBinding((LinearLayout) rootView, binding_header, refreshLayout, panelTop,
      panelMiddle, valueOne, labelOne, valueTwo, labelTwo, toggle, panelRight, panelBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
