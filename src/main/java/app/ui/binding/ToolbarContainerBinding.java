/*
 * Binds a layout whose LinearLayout root holds only an included bar found under R.id.q2, wrapped
 * in a TitleBarBinding. Both inflate overloads end in bind. bind either returns the full binding
 * or throws a NullPointerException with that ID's resource name.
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

public final class ToolbarContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TitleBarBinding includeBinding;

    public ToolbarContainerBinding(@NonNull LinearLayout rootView,
            @NonNull TitleBarBinding includeBinding) {
        this.rootView = rootView;
        this.includeBinding = includeBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params are built for the root and it is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params; addView below needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.o, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.q2;
            View includeBinding = ViewBindings.findChildViewById(rootView, id);
            if (includeBinding == null) {
                break missingId;
            }
            // The outer binding keeps only this nested binding; the included root's children are
            // searched by TitleBarBinding.bind.
            TitleBarBinding binding_includeBinding = TitleBarBinding.bind(includeBinding);

            return new ToolbarContainerBinding((LinearLayout) rootView, binding_includeBinding);
        }
        // With a single lookup, id here is always R.id.q2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
