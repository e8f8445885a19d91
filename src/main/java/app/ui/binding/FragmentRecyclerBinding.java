/*
 * Binds layout R.layout.d, a LinearLayout root holding a header, a TextView, a toolbar, a
 * RecyclerView, a SmartRefreshLayout and a SideBar. Two children, R.id.o and R.id.q2, are wrapped
 * in nested bindings (ImageTextPairBinding and TitleBarBinding) by calling their bind methods on
 * the found views. bind resolves the six ids in order and throws at the first missing one, so it
 * returns a binding only when every lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;
import com.callevex.skit.widget.SideBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRecyclerBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Nested binding over the R.id.o child; ImageTextPairBinding.bind requires that child to be a
   * LinearLayout with R.id.n and R.id.p below it.
   */
  public final ImageTextPairBinding header;

  public final TextView title;

  public final TitleBarBinding toolbar;

  public final RecyclerView list;

  public final SmartRefreshLayout refresh;

  public final SideBar sideBar;

  public FragmentRecyclerBinding(LinearLayout rootView,
      ImageTextPairBinding header, TextView title,
      TitleBarBinding toolbar, RecyclerView list,
      SmartRefreshLayout refresh, SideBar sideBar) {
    this.rootView = rootView;
    this.header = header;
    this.title = title;
    this.toolbar = toolbar;
    this.list = list;
    this.refresh = refresh;
    this.sideBar = sideBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRecyclerBinding inflate(LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must place getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  public static FragmentRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRecyclerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.o;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built before the remaining lookups; if a later id is missing, this nested binding is
      // dropped along with the thrown exception.
      ImageTextPairBinding header_binding = ImageTextPairBinding.bind(header);

      id = R.id.F;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.q2;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      TitleBarBinding toolbar_binding = TitleBarBinding.bind(toolbar);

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

      id = R.id.T2;
      SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      return new FragmentRecyclerBinding((LinearLayout) rootView, header_binding, title,
          toolbar_binding, list, refresh, sideBar);
    }
    // id holds the last id assigned, for example R.id.y2 when the list lookup fails after the
    // header, title and toolbar have resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
