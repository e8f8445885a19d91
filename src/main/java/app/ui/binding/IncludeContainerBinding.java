/*
 * Binds a LinearLayout-rooted layout that includes a second layout, which is bound by
 * TitleBarBinding. bind finds the included view by id, hands it to TitleBarBinding.bind and stores
 * the result as a nested binding. inflate builds the tree without attaching it and then calls
 * bind.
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

public final class IncludeContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The nested binding for the included layout; its views are reached through this object, not as
   * fields of this class.
   */
  @NonNull
  public final TitleBarBinding includedLayout;

  public IncludeContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarBinding includedLayout) {
    this.rootView = rootView;
    this.includedLayout = includedLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.q2;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Any exception from TitleBarBinding.bind is not caught here, so it propagates unchanged
      // instead of producing this method's missing-view message.
      TitleBarBinding binding_includedLayout = TitleBarBinding.bind(includedLayout);

      return new IncludeContainerBinding((LinearLayout) rootView, binding_includedLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
