/*
 * Binds the title_bar layout. The layout is either inflated on its own or found inside another
 * layout and passed to bind, as SettingsBinding and TestFragmentBinding do with their bars. bind
 * looks up five children in a fixed order and builds the holder. If a child is not found, bind
 * throws a NullPointerException that names the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;

/**
 * Title bar included at the top of many screens: back button, centred title and a right-hand
 * action (icon and text in one clickable layout). titleBar is the root itself.
 */
public final class TitleBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView rightText;

  public TitleBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleBar,
      @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull LinearLayout rightLayout,
      @NonNull ImageView rightIcon, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.backButton = backButton;
    this.titleText = titleText;
    this.rightLayout = rightLayout;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the bar's own root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    // Searches start from rootView, the bar's own root, so ids are matched inside this bar even
    // when it sits within a larger layout.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.right_layout;
      // Found as a LinearLayout, so right_layout must be one or the assignment cast throws
      // ClassCastException.
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bar's root is not a LinearLayout.
      return new TitleBarBinding((LinearLayout) rootView, (LinearLayout) rootView, backButton,
      titleText, rightLayout, rightIcon, rightText);
    }
    // Example: with right_icon absent, the checks for back_button, title_text and right_layout
    // pass, and the message names right_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
