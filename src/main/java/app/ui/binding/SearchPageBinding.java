/*
 * Binds a search page whose root is a LinearLayout: a nested toolbar binding, a ClearEditText
 * input, icons, a HotLayout, two panels, a RecyclerView inside a SmartRefreshLayout, and several
 * text views. Both inflate overloads end in bind, which runs twelve lookups in a fixed order. The
 * toolbar's view is wrapped by ImageTextPairBinding.bind as soon as it is found. A missing id
 * stops the search and throws a NullPointerException naming it; otherwise every final field is
 * set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;
import com.callevex.skit.widget.ClearEditText;
import com.callevex.skit.widget.HotLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SearchPageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageTextPairBinding toolbar;
    @NonNull
    public final ClearEditText searchInput;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final HotLayout hotTagLayout;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final MediumBoldTextView titleText;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final MediumBoldTextView actionText;

    public SearchPageBinding(@NonNull LinearLayout rootView,
            @NonNull ImageTextPairBinding toolbar, @NonNull ClearEditText searchInput,
            @NonNull ImageView searchIcon, @NonNull HotLayout hotTagLayout,
            @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
            @NonNull RecyclerView listView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView emptyText, @NonNull MediumBoldTextView titleText,
            @NonNull ImageView closeIcon, @NonNull MediumBoldTextView actionText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.hotTagLayout = hotTagLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.titleText = titleText;
        this.closeIcon = closeIcon;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.M, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchPageBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.o;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The nested bind runs before any later lookup, so an exception thrown from it comes
            // before any of the remaining eleven ids is checked.
            ImageTextPairBinding binding_toolbar = ImageTextPairBinding.bind(toolbar);

            id = R.id.B;
            ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.Q;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.D1;
            HotLayout hotTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (hotTagLayout == null) {
                break missingId;
            }

            id = R.id.E1;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.q2;
            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = R.id.y2;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.G2;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.p3;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.i4;
            MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.j4;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.w5;
            MediumBoldTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after all twelve lookups succeed. The arguments
            // follow the constructor's parameter order exactly.
            return new SearchPageBinding((LinearLayout) rootView, binding_toolbar, searchInput,
                    searchIcon, hotTagLayout, leftPanel, rightPanel, listView, refreshLayout,
                    emptyText, titleText, closeIcon, actionText);
        }
        // id still holds the id of the failed step, including R.id.o when the toolbar view itself
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
