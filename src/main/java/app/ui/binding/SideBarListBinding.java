/*
 * Binds a layout with a LinearLayout root that holds two included bars, wrapped as
 * ImageTextPairBinding and TitleBarBinding, plus a ClearEditText, a TextView, a RecyclerView, a
 * SmartRefreshLayout and a SideBar. bind runs seven lookups in order and binds each included bar
 * right after its root is found. It throws a NullPointerException naming the first ID that
 * resolves to null. Several of these IDs, such as R.id.o, R.id.q2, R.id.y2 and R.id.G2, also
 * appear in other bindings of this package; each bind searches only below the root it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;
import com.callevex.skit.widget.ClearEditText;
import com.callevex.skit.widget.SideBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SideBarListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageTextPairBinding titleBar;

    /**
     * Filled from the constructor parameter named searchInput; the field and parameter names
     * differ.
     */
    @NonNull
    public final ClearEditText etSearch;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TitleBarBinding includeBinding;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final SideBar sideBar;

    /**
     * Parameter order must match the positional call in bind, where the ImageTextPairBinding comes
     * second and the TitleBarBinding fifth.
     */
    public SideBarListBinding(@NonNull LinearLayout rootView, @NonNull ImageTextPairBinding titleBar,
            @NonNull ClearEditText searchInput, @NonNull TextView emptyText,
            @NonNull TitleBarBinding includeBinding, @NonNull RecyclerView listView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull SideBar sideBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.etSearch = searchInput;
        this.emptyText = emptyText;
        this.includeBinding = includeBinding;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.sideBar = sideBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SideBarListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SideBarListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params; attaching happens through
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.n, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SideBarListBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress so the error path below can name it.
        missingId: {
            id = R.id.o;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The first included bar is bound before any other view is searched, so any failure
            // inside it happens before the later lookups.
            ImageTextPairBinding binding_titleBar = ImageTextPairBinding.bind(titleBar);

            id = R.id.B;
            ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.F;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.q2;
            View includeBinding = ViewBindings.findChildViewById(rootView, id);
            if (includeBinding == null) {
                break missingId;
            }
            // A second included bar, bound with a different binding class from the one under
            // R.id.o.
            TitleBarBinding binding_includeBinding = TitleBarBinding.bind(includeBinding);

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

            id = R.id.T2;
            SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
            if (sideBar == null) {
                break missingId;
            }

            // The two nested bindings have different types, so swapping them would not compile,
            // but emptyText and the other plain views rely on position alone.
            return new SideBarListBinding((LinearLayout) rootView, binding_titleBar, searchInput,
                    emptyText, binding_includeBinding, listView, refreshLayout, sideBar);
        }
        // Reached only through a break; getResourceName gives the package:type/name form of the
        // failing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
