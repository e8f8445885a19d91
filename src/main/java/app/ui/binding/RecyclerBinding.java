/*
 * Binds a BLLinearLayout-rooted layout holding an ImageView, a RecyclerView, a BLTextView and a
 * TextView. inflate builds the tree from R.layout.p1 and delegates to bind. bind looks up the four
 * children in a fixed order and stops at the first missing one, throwing NullPointerException with
 * its resource name; otherwise it builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.callevex.skit.R;

/**
 * RecyclerView绑定类，用于在视图绑定中管理RecyclerView及相关视图组件。
 * 该类实现了ViewBinding接口，用于自动化视图查找和初始化过程。
 */
public final class RecyclerBinding implements ViewBinding {
  /**
   * 根视图，绑定的入口点，即布局文件的根布局。
   */
  public final BLLinearLayout root;

  /**
   * RecyclerView，用于显示列表数据。
   */
  public final RecyclerView recyclerView;

  /**
   * 徽章文本视图，用于显示简短的标签或状态信息。
   */
  public final BLTextView badgeText;

  /**
   * 图像视图，用于显示图片内容。
   */
  public final ImageView imageView;

  /**
   * 信息文本视图，用于显示附加的描述或说明文字。
   */
  public final TextView infoText;

  /**
   * 构造函数，用于初始化RecyclerBinding实例。
   *
   * @param root 根视图，绑定的入口点。
   * @param imageView 图像视图，用于显示图片内容。
   * @param recyclerView RecyclerView，用于显示列表数据。
   * @param badgeText 徽章文本视图，用于显示简短的标签或状态信息。
   * @param infoText 信息文本视图，用于显示附加的描述或说明文字。
   */
  public RecyclerBinding(BLLinearLayout root, ImageView imageView,
      RecyclerView recyclerView, BLTextView badgeText,
      TextView infoText) {
    // Fields are set by name, but the parameter order (imageView before recyclerView) differs from
    // the field order. bind passes its arguments in parameter order.
    this.root = root;
    this.recyclerView = recyclerView;
    this.badgeText = badgeText;
    this.imageView = imageView;
    this.infoText = infoText;
  }

  @Override
  public BLLinearLayout getRoot() {
    return root;
  }

  /**
   * 将布局文件中的视图绑定到RecyclerBinding实例，根据参数决定是否将绑定的视图附加到父容器。
   *
   * @param inflater LayoutInflater，用于加载布局文件。
   * @param parent   父容器，绑定的视图可选地附加到该容器。
   * @param attachToParent 是否将绑定的视图附加到父容器。
   * @return RecyclerBinding实例，包含绑定的视图组件。
   */
  public static RecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when asked, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.p1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 将根视图绑定到RecyclerBinding实例，通过视图ID查找并绑定各个组件。
   *
   * @param rootView 根视图，绑定的入口点。
   * @return RecyclerBinding实例，包含绑定的视图组件。
   * @throws NullPointerException 如果任何必需的视图未找到，将抛出NullPointerException。
   */
  public static RecyclerBinding bind(View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup. If R.id.Q is found but R.id.y2 is not, the message
      // names R.id.y2.
      id = R.id.Q;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.y2;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.w3;
      // R.id.w3 must resolve to a BLTextView here; a view of another type under that id throws
      // ClassCastException at this assignment.
      BLTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.d5;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // Requires the root to be a BLLinearLayout; other root types throw ClassCastException.
      return new RecyclerBinding((BLLinearLayout) rootView, imageView, recyclerView, badgeText,
          infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
