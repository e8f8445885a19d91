/*
 * Binds a layout with a LinearLayout root holding a ClearEditText and an included title bar, which
 * it exposes as a TitleBarBinding. inflate creates the view tree and hands it to bind, and bind
 * can also be called on a tree inflated elsewhere. The edit text is searched first, so when both
 * views are absent the error names only the edit text's ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callevex.skit.R;
import com.callevex.skit.widget.ClearEditText;

public final class SearchBarBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ClearEditText searchInput;

    @NonNull
    public final TitleBarBinding includeBinding;

    public SearchBarBinding2(@NonNull LinearLayout rootView,
            @NonNull ClearEditText searchInput, @NonNull TitleBarBinding includeBinding) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.includeBinding = includeBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root is neither attached nor given layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches with addView only on request; parent must be non-null in
        // that case.
        View root = inflater.inflate(R.layout.N, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchBarBinding2 bind(@NonNull View rootView) {
        int id;
        // Assigning id before each search lets a break report the exact view that was not found.
        missingId: {
            id = R.id.B;
            ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.q2;
            View includeBinding = ViewBindings.findChildViewById(rootView, id);
            if (includeBinding == null) {
                break missingId;
            }
            // The included root is resolved here, and its own children are searched by
            // TitleBarBinding.bind.
            TitleBarBinding binding_includeBinding = TitleBarBinding.bind(includeBinding);

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new SearchBarBinding2((LinearLayout) rootView, searchInput, binding_includeBinding);
        }
        // Only reached by a break, so id holds either R.id.B or R.id.q2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
