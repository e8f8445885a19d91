/*
 * Binds the stats_bar layout. inflate creates the tree and passes its root to bind. bind looks up
 * four TextViews and wraps them together with the LinearLayout root. If a child is missing, the
 * lookup stops and bind throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
public final class StatsBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView detailLabel;

  public StatsBarBinding(@NonNull LinearLayout rootView, @NonNull TextView amountText,
      @NonNull TextView timeText, @NonNull TextView detailText, @NonNull TextView detailLabel) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.timeText = timeText;
    this.detailText = detailText;
    this.detailLabel = detailLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the layout's root; parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.stats_bar, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsBarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    // Lookups run in constructor order, and the first one that fails decides which id the error
    // names.
    missingId: {
      id = R.id.first_label;
      // The generic lookup casts on assignment, so a non-TextView under this id throws
      // ClassCastException before the null check.
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.third_label;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.fourth_label;
      TextView detailLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailLabel == null) {
        break missingId;
      }

      // Ids map by position: first_label to amountText, second_label to timeText, third_label to
      // detailText and fourth_label to detailLabel. The root must be a LinearLayout for the cast.
      return new StatsBarBinding((LinearLayout) rootView, amountText, timeText, detailText,
      detailLabel);
    }
    // Example: if only third_label is missing, id still holds third_label's id when the block
    // exits, so the message names third_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
