/*
 * Binds a LinearLayout-rooted layout holding a ClearEditText, an ImageView, an inner LinearLayout
 * and a MediumBoldTextView. The one-argument inflate forwards a null parent without attaching; the
 * three-argument one builds the tree from R.layout.L. Both end in bind, which looks up the four
 * children in a fixed order and throws NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;
import com.callevex.skit.widget.ClearEditText;

/**
 * 搜索布局的ViewBinding类，用于在布局文件和代码之间提供直接的关联。
 */
public final class SearchBinding implements ViewBinding {
  public final LinearLayout root;  // 根布局元素

  /**
   * 获取根布局元素。
   * 
   * @return 返回根布局元素。
   */
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  // 搜索清除图标
  public final ImageView clearIcon;
  // 搜索结果容器
  public final LinearLayout resultContainer;
  // 搜索输入框
  public final ClearEditText searchInput;
  // 无结果提示文本
  public final MediumBoldTextView emptyText;

  /**
   * 构造函数，用于初始化搜索布局的ViewBinding。
   * 
   * @param root 根布局元素。
   * @param searchInput 搜索输入框。
   * @param clearIcon 搜索清除图标。
   * @param resultContainer 搜索结果容器。
   * @param emptyText 无结果提示文本。
   */
  public SearchBinding(LinearLayout root, ClearEditText searchInput,
      ImageView clearIcon, LinearLayout resultContainer,
      MediumBoldTextView emptyText) {
    // The parameter order (searchInput, clearIcon, resultContainer, emptyText) differs from the
    // field order. Assignments go by name, and bind passes its arguments in parameter order.
    this.root = root;
    this.clearIcon = clearIcon;
    this.resultContainer = resultContainer;
    this.searchInput = searchInput;
    this.emptyText = emptyText;
  }

  /**
   * 创建并返回搜索布局的ViewBinding。
   * 
   * @param inflater 用于创建视图的LayoutInflater。
   * @return 返回创建的SearchBinding对象。
   */
  public static SearchBinding inflate(LayoutInflater inflater) {
    // A null parent works here because attachToParent is false and addView is skipped. The root
    // gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  /**
   * 使用指定的LayoutInflater和父ViewGroup创建并返回搜索布局的ViewBinding。
   * 
   * @param inflater 用于创建视图的LayoutInflater。
   * @param parent 创建的视图的父ViewGroup。
   * @param attachToParent 是否将创建的视图添加到父ViewGroup中。
   * @return 返回创建的SearchBinding对象。
   */
  public static SearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.L, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 绑定搜索布局的视图到ViewBinding。
   * 该方法在根视图中查找所有带有特定ID的子视图，以便创建ViewBinding。
   * 
   * @param rootView 根视图元素。
   * @return 返回创建的SearchBinding对象。
   * @throws NullPointerException 如果缺少任何必需的视图ID，则抛出NullPointerException。
   */
  public static SearchBinding bind(View rootView) {
    int id;
    missingId: {
      // This is the first lookup. id is reassigned before each one, so a break leaves the absent
      // view's id for the message.
      id = R.id.B;
      ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.Q;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.q2;
      // R.id.q2 is expected to be a LinearLayout. Another view type under that id throws
      // ClassCastException here rather than the missing-view error.
      LinearLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.w5;
      MediumBoldTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new SearchBinding((LinearLayout) rootView, searchInput, clearIcon, resultContainer,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
