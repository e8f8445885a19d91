/*
 * Lets callers fill and toggle the child views of one inflated item without searching the view
 * tree themselves. The only inflate method takes a parent and an attach flag. It and any direct
 * caller meet in bind, which finds five children in order and throws with the name of the first
 * one missing. The instance is immutable once built.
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
 * Holds typed, non-null references to a LinearLayout root, three text views, a divider and a
 * LinearLayout for the unread dot.
 */
public final class StatsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout unreadDot;

  public StatsBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView contentText, @NonNull TextView timeText, @NonNull View divider,
      @NonNull LinearLayout unreadDot) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentText = contentText;
    this.timeText = timeText;
    this.divider = divider;
    this.unreadDot = unreadDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. The view is added to it separately, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.T0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    // If D4 and E4 exist but F4 is missing, id is F4 at the break and the error names F4 without
    // searching q6 or u6.
    missingId: {
      id = R.id.D4;
      // Locals are named by position. They map in order to titleText, contentText and timeText
      // through the constructor call below.
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.E4;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.F4;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // q6 is the same divider ID that CoverLabelBinding looks up. Each binding searches only its
      // own root.
      id = R.id.q6;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.u6;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Argument order alone pairs each found view with its field. Swapping two of the TextView
      // arguments would still compile but bind the wrong texts.
      return new StatsBinding((LinearLayout) rootView, firstText, secondText, thirdText, divider,
          footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
