/*
 * Binds a LinearLayout root holding a header include, a DemoGridView, a RecyclerView, a
 * SmartRefreshLayout, a ConstraintLayout and two text views. The header child is wrapped in its
 * own ImageTextPairBinding before the remaining six children are looked up in fixed order. The
 * first missing id ends bind with an exception naming it. inflate only inflates, optionally
 * attaches and delegates to bind, and this class has no single-argument overload.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;
import com.callevex.skit.widget.DemoGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class GridListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageTextPairBinding header;

  @NonNull
  public final DemoGridView banners;

  @NonNull
  public final ConstraintLayout refreshLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TextView noMore;

  @NonNull
  public final TextView trending;

  public GridListBinding(@NonNull LinearLayout rootView, @NonNull ImageTextPairBinding header,
      @NonNull DemoGridView banners, @NonNull ConstraintLayout refreshLayout,
      @NonNull RecyclerView list, @NonNull SmartRefreshLayout refresh, @NonNull TextView noMore,
      @NonNull TextView trending) {
    this.rootView = rootView;
    this.header = header;
    this.banners = banners;
    this.refreshLayout = refreshLayout;
    this.list = list;
    this.refresh = refresh;
    this.noMore = noMore;
    this.trending = trending;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.o;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is bound as the root of a nested binding, which runs before any later
      // lookup is attempted.
      ImageTextPairBinding binding_header = ImageTextPairBinding.bind(header);

      id = R.id.G;
      DemoGridView banners = ViewBindings.findChildViewById(rootView, id);
      if (banners == null) {
        break missingId;
      }

      id = R.id.q2;
      // This id is typed as a ConstraintLayout here, while other bindings in this package take the
      // same id as a title bar include or a bottom layout; each binding is checked only against
      // the layout it inflates, so the type must match that layout.
      ConstraintLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.y2;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.G2;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.p3;
      TextView noMore = ViewBindings.findChildViewById(rootView, id);
      if (noMore == null) {
        break missingId;
      }

      id = R.id.n5;
      TextView trending = ViewBindings.findChildViewById(rootView, id);
      if (trending == null) {
        break missingId;
      }

      return new GridListBinding((LinearLayout) rootView, binding_header, banners, refreshLayout,
          list, refresh, noMore, trending);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned for bind; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.e0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
