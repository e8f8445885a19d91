/*
 * Binds a layout whose LinearLayout root contains only an included bar, exposed as an
 * ImageTextPairBinding rather than as a raw view. Only the three-argument inflate exists, and it
 * delegates to bind. bind throws a NullPointerException naming the resource of R.id.o when that
 * view is absent.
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

public final class TitleBarContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageTextPairBinding titleBar;

    public TitleBarContainerBinding(@NonNull LinearLayout rootView,
            @NonNull ImageTextPairBinding titleBar) {
        this.rootView = rootView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; addView attaches it only on request and needs a non-null parent then.
        View root = inflater.inflate(R.layout.m0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleBarContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.o;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The included root's children are bound by ImageTextPairBinding.bind, so this class
            // holds them only through that nested binding.
            ImageTextPairBinding binding_titleBar = ImageTextPairBinding.bind(titleBar);

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new TitleBarContainerBinding((LinearLayout) rootView, binding_titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
