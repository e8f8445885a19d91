/*
 * Wraps the views of the report layout: inflate builds the layout and hands its root to bind,
 * which looks up six required children by id and fails with the name of the first one it cannot
 * find. The resulting object keeps those views as final fields, and getRoot returns the root that
 * was passed in.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds typed, non-null references to the views of one inflated layout. Each field is set once in
 * the constructor.
 */
public final class ReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final RecyclerView imageRecycler;

  @NonNull
  public final EditText contactInput;

  @NonNull
  public final TextView submitButton;

  public ReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull EditText contentInput,
      @NonNull RecyclerView imageRecycler, @NonNull EditText contactInput,
      @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.refreshLayout = refreshLayout;
    this.contentInput = contentInput;
    this.imageRecycler = imageRecycler;
    this.contactInput = contactInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come from the layout alone and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand; when attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the view lookups and the missing-view error live only in
    // bind.
    return bind(root);
  }

  @NonNull
  public static ReportBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The id is stored before each lookup so that, on a break, the error names the view that was
      // not found and not an earlier one.
      id = R.id.back_button;
      // findChildViewById searches the children of rootView for the id and returns null when there
      // is no match.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.content_input;
      EditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.image_recycler;
      RecyclerView imageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (imageRecycler == null) {
        break missingId;
      }

      id = R.id.contact_input;
      EditText contactInput = ViewBindings.findChildViewById(rootView, id);
      if (contactInput == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws a
      // ClassCastException even when every child is found.
      return new ReportBinding((LinearLayout) rootView, backButton, refreshLayout, contentInput,
      imageRecycler, contactInput, submitButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message, for example the name of image_recycler if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
