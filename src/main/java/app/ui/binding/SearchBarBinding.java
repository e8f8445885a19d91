/*
 * Binds a LinearLayout-rooted layout with a ClearEditText and an included sub-layout. bind finds
 * the edit field, then finds the include's root view and hands it to TitleBarBinding.bind. The
 * resulting nested binding is stored instead of a raw view, so callers reach the included views
 * through includedToolbar.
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
import com.callevex.skit.widget.ClearEditText;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClearEditText searchInput;

  @NonNull
  public final TitleBarBinding includedToolbar;

  public SearchBarBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText searchInput,
      @NonNull TitleBarBinding includedToolbar) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.includedToolbar = includedToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the new root; a non-null parent only lends layout params,
    // and attachToParent true needs parent to be non-null.
    View root = inflater.inflate(R.layout.c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.B;
      ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.q2;
      // Only its presence is checked here; the view is passed on to TitleBarBinding.bind rather
      // than stored.
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // Runs after the edit field lookup, so a missing edit field is reported before anything
      // inside the included layout is examined.
      TitleBarBinding binding_includedToolbar = TitleBarBinding.bind(includedToolbar);

      return new SearchBarBinding((LinearLayout) rootView, searchInput, binding_includedToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
