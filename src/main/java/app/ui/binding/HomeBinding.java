/*
 * Collects twelve typed views and one nested ImageTextPairBinding for the title bar from a single
 * layout with a LinearLayout root. The views are a Banner, five ImageViews, a FrameLayout, two
 * ConstraintLayouts, two RecyclerViews and a SmartRefreshLayout. Only the three-argument inflate
 * exists, so callers must give parent and attachToParent explicitly. bind performs thirteen
 * lookups in a fixed order, binds the title bar as soon as its root is found, and throws a
 * NullPointerException naming the first absent ID. Nothing is constructed unless all thirteen are
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class HomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Banner banner;

    /**
     * Nested binding for the included layout found under R.id.o, not a raw view.
     */
    @NonNull
    public final ImageTextPairBinding titleBar;

    @NonNull
    public final ImageView icon1;

    /**
     * Holds the ImageView found under R.id.A0, the second of the five icon lookups in bind.
     */
    @NonNull
    public final ImageView memberCenterIcon;

    @NonNull
    public final ImageView icon3;

    /**
     * Holds the ImageView found under R.id.C0, the fourth icon lookup in bind.
     */
    @NonNull
    public final ImageView priceImage;

    @NonNull
    public final ImageView icon5;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ConstraintLayout topPanel;

    /**
     * Looked up under R.id.q2, the same ID that other bindings in this package bind as an included
     * title bar; here the found view must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout bottomPanel;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final RecyclerView gridView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public HomeBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
            @NonNull ImageTextPairBinding titleBar, @NonNull ImageView icon1,
            @NonNull ImageView memberCenterIcon, @NonNull ImageView icon3,
            @NonNull ImageView priceImage,
            @NonNull ImageView icon5, @NonNull FrameLayout frameContainer,
            @NonNull ConstraintLayout topPanel, @NonNull ConstraintLayout bottomPanel,
            @NonNull RecyclerView listView, @NonNull RecyclerView gridView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.banner = banner;
        this.titleBar = titleBar;
        this.icon1 = icon1;
        this.memberCenterIcon = memberCenterIcon;
        this.icon3 = icon3;
        this.priceImage = priceImage;
        this.icon5 = icon5;
        this.frameContainer = frameContainer;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
        this.listView = listView;
        this.gridView = gridView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so parent only provides layout params; a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.l0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first assigns id, so a break leaves the failing ID in it for the message
        // below.
        missingId: {
            id = R.id.b;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.o;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The title bar is bound right after its root is found, before the remaining eleven
            // lookups run.
            ImageTextPairBinding binding_titleBar = ImageTextPairBinding.bind(titleBar);

            id = R.id.u0;
            ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = R.id.A0;
            ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }

            id = R.id.B0;
            ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
            if (icon3 == null) {
                break missingId;
            }

            id = R.id.C0;
            ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
            if (icon4 == null) {
                break missingId;
            }

            id = R.id.D0;
            ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
            if (icon5 == null) {
                break missingId;
            }

            id = R.id.j1;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.R1;
            ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            id = R.id.q2;
            ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.y2;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.F2;
            RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = R.id.G2;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Arguments are positional: icon2 fills memberCenterIcon and icon4 fills priceImage.
            // Because all five are ImageViews, reordering the lookups or the constructor
            // parameters would compile and silently swap which view each field holds.
            return new HomeBinding((LinearLayout) rootView, banner, binding_titleBar, icon1, icon2,
                    icon3, icon4, icon5, frameContainer, topPanel, bottomPanel, listView, gridView,
                    refreshLayout);
        }
        // For example, if R.id.y2 is absent, id still holds it here, the message names that
        // resource, and the gridView and refreshLayout lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
