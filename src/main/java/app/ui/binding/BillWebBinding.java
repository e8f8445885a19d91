/*
 * Binds the bill_web layout. inflate creates the view tree and passes its root to bind. bind finds
 * the header, the title bar with its back button and texts, the progress bar and the web view by
 * id. It returns the binding only when all of them exist, and otherwise throws
 * NullPointerException naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
public final class BillWebBinding implements ViewBinding {
  /**
   * The inflated root; bind casts to LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  public BillWebBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull RelativeLayout titleBar, @NonNull ImageView backButton, @NonNull TextView titleText,
      @NonNull TextView actionText, @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.titleBar = titleBar;
    this.backButton = backButton;
    this.titleText = titleText;
    this.actionText = actionText;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillWebBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form; without a parent the root's layout_ attributes cannot be resolved, so
    // whoever adds the view supplies its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the flag false always returns the layout's own root for bind. Attaching is
    // then done separately, and asking to attach with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.bill_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillWebBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so on a break it names the view that was missing.
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Unlike the other fields here, backButton is looked up by the id back, so a rename on
      // either side must keep the two paired.
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new BillWebBinding((LinearLayout) rootView, headerLayout, titleBar, backButton,
      titleText, actionText, progressBar, webView);
    }
    // getResourceName gives the readable package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
