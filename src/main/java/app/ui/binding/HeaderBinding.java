/*
 * Wraps a layout whose root is a BLLinearLayout and which contains one MediumBoldTextView title.
 * The rootView and contentLayout fields refer to the same view object, so changes made through
 * either affect both. bind needs a single lookup, and when it fails the resource name of the
 * missing ID goes into a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;

public final class HeaderBinding implements ViewBinding {
    @NonNull
    public final BLLinearLayout rootView;

    /**
     * Same object as rootView; no separate view is searched for it.
     */
    @NonNull
    public final BLLinearLayout contentLayout;

    @NonNull
    public final MediumBoldTextView titleText;

    public HeaderBinding(@NonNull BLLinearLayout rootView, @NonNull BLLinearLayout contentLayout,
            @NonNull MediumBoldTextView titleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public BLLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and then added with addView only when asked; a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.O0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
        int id;
        // The root is cast before any lookup, so a root of another type fails with
        // ClassCastException rather than the missing-view error.
        missingId: {
            // The root view itself doubles as the content layout
            BLLinearLayout contentLayout = (BLLinearLayout) rootView;

            // Only the title needs a lookup, since the content layout is taken from the root.
            id = R.id.x3;
            MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new HeaderBinding((BLLinearLayout) rootView, contentLayout, titleText);
        }
        // Reached only when the title lookup breaks out, so id is always R.id.x3 here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
