/*
 * Binds the cover_item2 layout: an inner layout, two icons and a title and subtitle text. inflate
 * creates the tree and hands its root to bind. bind looks up each child by id and builds the
 * binding only when all are found. A missing child raises NullPointerException naming its id.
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
 * Holds typed, non-null references to the views of one inflated layout. Each field is set once in
 * the constructor.
 */
public final class CoverItemBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final ImageView methodIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView checkIcon;

  public CoverItemBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout innerLayout,
      @NonNull ImageView methodIcon, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull ImageView checkIcon) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.methodIcon = methodIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.checkIcon = checkIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied until the caller
    // supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's own root for bind; a requested
    // attach with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.cover_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverItemBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    // id is set before each lookup, so after a break it names the missing view.
    missingId: {
      id = R.id.inner_layout;
      LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      // The field names do not follow the ids here: methodIcon is found by second_icon, and
      // checkIcon further down by first_icon.
      id = R.id.second_icon;
      ImageView methodIcon = ViewBindings.findChildViewById(rootView, id);
      if (methodIcon == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.first_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a LinearLayout.
      return new CoverItemBinding2((LinearLayout) rootView, innerLayout, methodIcon, subtitleText,
      titleText, checkIcon);
    }
    // Converts the missing view's numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
