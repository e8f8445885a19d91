/*
 * Binds the page layout R.layout.Q into thirteen public fields: a ConstraintLayout root with two
 * icons, two side panels, an included title bar, two RecyclerViews, a SmartRefreshLayout and four
 * text views. inflate has a no-parent form and a parent form, and both end in bind. bind checks
 * twelve child ids in a fixed order, wraps the q2 child in a TitleBarBinding, and throws naming
 * the first id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ListPageBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView iconLeft;

  /**
   * Filled from the view with id O0, which bind holds under the local name iconRight.
   */
  public final ImageView signInIcon;

  public final BLLinearLayout leftPanel;

  public final BLLinearLayout rightPanel;

  /**
   * Wraps the child with id q2, the same id that the other bindings in this package pass to
   * TitleBarBinding.bind.
   */
  public final TitleBarBinding includedBar;

  /**
   * Filled from id y2, which bind holds as firstList.
   */
  public final RecyclerView signRecordList;

  /**
   * Filled from id E2, which bind holds as secondList.
   */
  public final RecyclerView taskList;

  public final SmartRefreshLayout refreshLayout;

  public final MediumBoldTextView titleText;

  public final TextView subtitleText;

  public final TextView footerText;

  public final TextView actionText;

  public ListPageBinding2(ConstraintLayout rootView, ImageView iconLeft,
      ImageView signInIcon, BLLinearLayout leftPanel,
      BLLinearLayout rightPanel, TitleBarBinding includedBar,
      RecyclerView signRecordList, RecyclerView taskList,
      SmartRefreshLayout refreshLayout, MediumBoldTextView titleText,
      TextView subtitleText, TextView footerText, TextView actionText) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.signInIcon = signInIcon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.includedBar = includedBar;
    this.signRecordList = signRecordList;
    this.taskList = taskList;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.actionText = actionText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListPageBinding2 inflate(LayoutInflater inflater) {
    // No parent means the root is neither attached nor given layout params from a parent; the
    // caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static ListPageBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListPageBinding2 bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked top to bottom. If z0 is found but O0 and k3 are both absent, the exception
      // names O0, because the break happens at the first gap.
      id = R.id.z0;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.O0;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.j2;
      BLLinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.k2;
      BLLinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.q2;
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // The included child is bound before the remaining lookups. So with q2 present and y2
      // absent, TitleBarBinding.bind has already run when the exception is thrown.
      TitleBarBinding binding_includedBar = TitleBarBinding.bind(includedBar);

      id = R.id.y2;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.E2;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.G2;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.k3;
      MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.q5;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.A5;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.B5;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The constructor order maps bind's local names onto differently named fields: iconRight
      // goes to signInIcon, firstList to signRecordList and secondList to taskList. Swapping two
      // arguments of the same type here would still compile and would exchange those views.
      return new ListPageBinding2((ConstraintLayout) rootView, iconLeft, iconRight, leftPanel,
          rightPanel, binding_includedBar, firstList, secondList, refreshLayout, titleText,
          subtitleText, footerText, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
