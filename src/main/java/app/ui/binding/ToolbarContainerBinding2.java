/*
 * Has the same shape as HeaderWrapperBinding: a LinearLayout root with one included title bar,
 * found under q2 and exposed as a nested TitleBarBinding. Only the layout resource given to the
 * inflater differs between the two.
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

public final class ToolbarContainerBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding titleBar;

  public ToolbarContainerBinding2(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarContainerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the result is a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarContainerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The view is added only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.T, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarContainerBinding2 bind(@NonNull View rootView) {
    // A missing title bar breaks out to the error below.
    int id;
    // The only ID tried is q2, so a failure here always reports q2's resource name.
    missingId: {
      id = R.id.q2;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Called only after the null check, so TitleBarBinding.bind never receives null from this
      // method.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      // The cast requires a LinearLayout root. The nested binding, not the raw include view, is
      // stored.
      return new ToolbarContainerBinding2((LinearLayout) rootView, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
