/*
 * Binds a screen whose root is a ConstraintLayout, holding back and share ImageViews, a
 * SmartRefreshLayout and a ViewPager2. It uses the same child ids, in the same order, as
 * PagerRefreshBinding but inflates the R.layout.k0 resource instead. inflate creates the layout,
 * optionally attaches it, and passes the root to bind. bind returns the binding or throws a
 * NullPointerException naming the first child id it does not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.callevex.skit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PagerRefreshAltBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final ViewPager2 pager;

    public PagerRefreshAltBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backButton, @NonNull ImageView shareButton,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.refreshLayout = refreshLayout;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerRefreshAltBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.k0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerRefreshAltBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.P0;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.e1;
            ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.G2;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.s6;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root and is reached only after all four lookups
            // succeed.
            return new PagerRefreshAltBinding((ConstraintLayout) rootView, backButton, shareButton,
                    refreshLayout, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
