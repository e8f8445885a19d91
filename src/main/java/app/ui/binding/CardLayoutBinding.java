/*
 * Binds a LinearLayout root to six required children, one of which is an included title bar
 * exposed through a nested TitleBarBinding. bind walks the ids in a fixed order and stops at the
 * first missing one, throwing with that id's resource name. inflate creates the tree detached,
 * attaches it when asked and then binds.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.callevex.skit.R;

public final class CardLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final LinearLayout infoPanel;

  @NonNull
  public final TitleBarBinding bar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView desc;

  public CardLayoutBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout container,
      @NonNull RoundedImageView cover, @NonNull LinearLayout infoPanel,
      @NonNull TitleBarBinding bar, @NonNull TextView name, @NonNull TextView desc) {
    this.rootView = rootView;
    this.container = container;
    this.cover = cover;
    this.infoPanel = infoPanel;
    this.bar = bar;
    this.name = name;
    this.desc = desc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported when several children are missing; the
      // container is checked first here.
      id = R.id.f;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.j0;
      RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.c2;
      LinearLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }

      id = R.id.q2;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }
      // The nested binding is built before the name and desc lookups, so it runs even when one of
      // those later ids is missing and the whole call throws.
      TitleBarBinding binding_bar = TitleBarBinding.bind(bar);

      id = R.id.g3;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.I4;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // All six children were found at this point; the cast still needs the root to be a
      // LinearLayout.
      return new CardLayoutBinding((LinearLayout) rootView, container, cover, infoPanel,
          binding_bar, name, desc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
