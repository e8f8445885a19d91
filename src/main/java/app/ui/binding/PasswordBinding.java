/*
 * Binds a LinearLayout-rooted layout holding two ShowPasswordView fields, an icon, a hint text, a
 * SmartRefreshLayout and a title. Both inflate overloads end in bind; the one-argument form passes
 * a null parent and does not attach. bind looks up the six children in a fixed order. It returns a
 * binding holding them, or throws NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;
import com.callevex.skit.widget.ShowPasswordView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 密码视图绑定类，用于绑定和管理密码相关的UI组件。
 * 这个类实现了ViewBinding接口，为密码输入、确认和相关提示信息提供了引用。
 */
public final class PasswordBinding implements ViewBinding {
  public final LinearLayout root;  // 根布局

  /**
   * getRoot方法，获取当前绑定的根布局。
   * @return 返回当前绑定的根布局。
   */
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  // 密码输入框
  public final ShowPasswordView passwordInput;
  // 密码确认输入框
  public final ShowPasswordView confirmInput;
  // 显示图标
  public final ImageView iconView;
  // 提示文字
  public final TextView hintText;
  // 刷新布局类
  public final SmartRefreshLayout refreshLayout;
  // 密码标题
  public final MediumBoldTextView titleText;

  /**
   * 构造函数，用于初始化PasswordBinding对象。
   * @param root 根布局
   * @param passwordInput 密码输入框
   * @param confirmInput 密码确认输入框
   * @param iconView 显示图标
   * @param hintText 提示文字
   * @param refreshLayout 刷新布局类
   * @param titleText 密码标题
   */
  public PasswordBinding(LinearLayout root, ShowPasswordView passwordInput,
      ShowPasswordView confirmInput, ImageView iconView,
      TextView hintText, SmartRefreshLayout refreshLayout,
      MediumBoldTextView titleText) {
    this.root = root;
    this.passwordInput = passwordInput;
    this.confirmInput = confirmInput;
    this.iconView = iconView;
    this.hintText = hintText;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }

  /**
   * 膨胀布局方法，用于将密码视图的布局文件转换为PasswordBinding对象。
   * @param inflater LayoutInflater对象，用于加载布局。
   * @return 返回新的PasswordBinding对象。
   */
  public static PasswordBinding inflate(LayoutInflater inflater) {
    // A null parent is allowed here because attachToParent is false, so addView is never called.
    // The root then gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  /**
   * 膨胀布局的重载方法，提供ViewGroup和attachToParent的选项。
   * @param inflater LayoutInflater对象，用于加载布局。
   * @param parent 父布局，用于指定新视图的父布局。
   * @param attachToParent 是否将新视图添加到父布局中。
   * @return 返回新的PasswordBinding对象。
   */
  public static PasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.k, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 绑定方法，将布局文件中的视图绑定到PasswordBinding对象。
   * @param rootView 根视图，表示布局的根节点。
   * @return 返回绑定了视图的PasswordBinding对象。
   */
  public static PasswordBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id the error names. If both R.id.w and R.id.x are absent, only
      // R.id.w is reported, because id still holds it when the break happens.
      id = R.id.w;
      ShowPasswordView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.x;
      ShowPasswordView confirmInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmInput == null) {
        break missingId;
      }

      id = R.id.Q;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.q2;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.G2;
      // The lookup's return type is inferred from the variable. A view of another type under
      // R.id.G2 therefore throws ClassCastException here instead of the missing-view error.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.w3;
      MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root view itself must be a LinearLayout, or this cast throws ClassCastException.
      return new PasswordBinding((LinearLayout) rootView, passwordInput, confirmInput, iconView,
          hintText, refreshLayout, titleText);
    }
    // Reached only through a break; getResourceName converts the numeric id into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
