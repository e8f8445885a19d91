/*
 * Binds the episode layout, the single cell that EpisodeSelectAdapter inflates for each episode
 * row. The cell holds a part number text, a selected indicator and a lock icon. bind finds the
 * three children by id and returns the binding only when all exist. Otherwise it throws
 * NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;

/**
 * Holds typed, non-null references to the views of one inflated layout. Each field is set once in
 * the constructor.
 */
public final class EpisodeBinding implements ViewBinding {
  /**
   * A FrameLayout root, so bind's cast requires the layout's root element to be one.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView partText;

  /**
   * Typed as a plain View; EpisodeSelectAdapter only toggles it between VISIBLE and GONE.
   */
  @NonNull
  public final View selectedIndicator;

  @NonNull
  public final ImageView lockIcon;

  public EpisodeBinding(@NonNull FrameLayout rootView, @NonNull TextView partText,
      @NonNull View selectedIndicator, @NonNull ImageView lockIcon) {
    this.rootView = rootView;
    this.partText = partText;
    this.selectedIndicator = selectedIndicator;
    this.lockIcon = lockIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes stay unresolved until the caller adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always returns the cell's own root because it is never asked to attach.
    // EpisodeSelectAdapter passes false, leaving the attach to the RecyclerView.
    View root = inflater.inflate(R.layout.episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    // The first lookup that fails leaves its id in id for the error below.
    missingId: {
      id = R.id.part_text;
      TextView partText = ViewBindings.findChildViewById(rootView, id);
      if (partText == null) {
        break missingId;
      }

      id = R.id.selected_indicator;
      View selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      return new EpisodeBinding((FrameLayout) rootView, partText, selectedIndicator, lockIcon);
    }
    // getResourceName gives the readable name of the missing view's id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
