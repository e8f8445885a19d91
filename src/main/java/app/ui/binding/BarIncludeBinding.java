/*
 * Binds a LinearLayout root whose single required child is an included title bar, wrapped in its
 * own TitleBarBinding. The no-parent inflate overload delegates to the three-argument one, which
 * inflates, optionally attaches, then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;

public final class BarIncludeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding bar;

  public BarIncludeBinding(@NonNull LinearLayout rootView, @NonNull TitleBarBinding bar) {
    this.rootView = rootView;
    this.bar = bar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.q2;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }
      // The child found under this id is not kept as a plain view; it is bound again as the root
      // of the nested binding, so the field exposes that binding instead.
      TitleBarBinding binding_bar = TitleBarBinding.bind(bar);

      return new BarIncludeBinding((LinearLayout) rootView, binding_bar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BarIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.G, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
