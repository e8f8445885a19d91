/*
 * Binds a LinearLayout-rooted layout that holds a DemoGridView and a footer LinearLayout. inflate
 * builds the tree from R.layout.K0 and passes it to bind. bind looks up both children by id and
 * either returns a binding holding them or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;
import com.callevex.skit.widget.DemoGridView;

/**
 * 网格视图绑定类，用于管理网格布局的视图组件。
 * 该类实现了ViewBinding接口，用于简化布局文件中视图的查找和对象初始化。
 */
public final class GridBinding implements ViewBinding {
  /**
   * 根布局视图，包含网格视图的整个布局结构
   */
  public final LinearLayout root;

  /**
   * 网格视图组件，用于显示网格布局的内容
   */
  public final DemoGridView gridView;

  /**
   * 底部栏布局
   */
  public final LinearLayout footer;

  /**
   * 构造函数，用于初始化网格视图绑定类的成员变量
   * @param root 根布局视图
   * @param gridView 网格视图组件
   * @param footer 底部栏布局
   */
  public GridBinding(LinearLayout root, DemoGridView gridView,
      LinearLayout footer) {
    this.root = root;
    this.gridView = gridView;
    this.footer = footer;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * 构建布局文件中的视图到GridBinding对象中
   * @param inflater LayoutInflater对象，用于创建视图
   * @param parent 父布局视图
   * @param attachToParent 是否将新创建的视图添加到父布局中
   * @return GridBinding对象，包含所有绑定的视图组件
   */
  public static GridBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so parent only supplies layout parameters. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.K0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 绑定已有的视图到GridBinding对象中
   * @param rootView 根布局视图，作为绑定的起点
   * @return GridBinding对象，包含所有绑定的视图组件
   * @throws NullPointerException 如果缺少必需的视图，则抛出异常
   */
  public static GridBinding bind(View rootView) {
    // id is set before each lookup, so after a break it names the missing view; for example,
    // R.id.z5 when only the footer is absent.
    int id;
    missingId: {
      id = R.id.E;
      DemoGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.z5;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type throws ClassCastException.
      return new GridBinding((LinearLayout) rootView, gridView, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
