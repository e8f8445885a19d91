/*
 * Binds a LinearLayout root holding two included layouts and six plain views; the header include
 * becomes an ImageTextPairBinding and the bar include a TitleBarBinding. bind looks the children
 * up in fixed order, building each nested binding as soon as its view is found, and throws on the
 * first missing id with its resource name. The single-argument inflate gives a detached root, and
 * the three-argument form can attach it to a parent before binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ListPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageTextPairBinding header;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final TitleBarBinding bar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final MediumBoldTextView name;

  @NonNull
  public final TextView desc;

  public ListPageBinding(@NonNull LinearLayout rootView, @NonNull ImageTextPairBinding header,
      @NonNull ImageView back, @NonNull ImageView menu, @NonNull TitleBarBinding bar,
      @NonNull RecyclerView list, @NonNull SmartRefreshLayout refresh,
      @NonNull MediumBoldTextView name, @NonNull TextView desc) {
    this.rootView = rootView;
    this.header = header;
    this.back = back;
    this.menu = menu;
    this.bar = bar;
    this.list = list;
    this.refresh = refresh;
    this.name = name;
    this.desc = desc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPageBinding bind(@NonNull View rootView) {
    // Declared before the block so the failure path after it can read the last id tried.
    int id;
    missingId: {
      id = R.id.o;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built immediately, so this nested bind runs even if back, menu or any later child is
      // missing and the whole call then throws.
      ImageTextPairBinding binding_header = ImageTextPairBinding.bind(header);

      id = R.id.R;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.K0;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.q2;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }
      // As with the header, the include under this id is handed to TitleBarBinding.bind before
      // list, refresh, name and desc are looked up.
      TitleBarBinding binding_bar = TitleBarBinding.bind(bar);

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

      id = R.id.k3;
      MediumBoldTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.M5;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast still throws
      // ClassCastException for a root that is not a LinearLayout.
      return new ListPageBinding((LinearLayout) rootView, binding_header, back, menu, binding_bar,
          list, refresh, name, desc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.g, parent, false);
    // Attaching after inflation keeps the returned view the layout root; parent must be non-null
    // when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
