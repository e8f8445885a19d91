/*
 * Holds typed references to the views of one inflated layout: a ClipViewLayout and an included
 * title bar wrapped in its own TitleBarBinding, all under a LinearLayout root. Callers either
 * inflate the layout, which always ends in bind, or pass an already inflated root straight to
 * bind. bind looks up each required view in turn. If one is missing it throws a
 * NullPointerException naming the first ID it could not find, so a returned binding never holds a
 * null view.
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
import com.callevex.skit.widget.ClipViewLayout;

public final class ClipLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ClipViewLayout clipView;

    @NonNull
    public final TitleBarBinding includeBinding;

    public ClipLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ClipViewLayout clipView, @NonNull TitleBarBinding includeBinding) {
        this.rootView = rootView;
        this.clipView = clipView;
        this.includeBinding = includeBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClipLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params for the root;
        // attaching happens through addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.m, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClipLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so breaking out of this labeled block
        // leaves id holding the view that was not found.
        missingId: {
            id = R.id.e;
            ClipViewLayout clipView = ViewBindings.findChildViewById(rootView, id);
            if (clipView == null) {
                break missingId;
            }

            id = R.id.q2;
            View includeBinding = ViewBindings.findChildViewById(rootView, id);
            if (includeBinding == null) {
                break missingId;
            }
            // The included root is searched from the outer root, and its own children are resolved
            // by TitleBarBinding.bind, not here.
            TitleBarBinding binding_includeBinding = TitleBarBinding.bind(includeBinding);

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ClipLayoutBinding((LinearLayout) rootView, clipView, binding_includeBinding
            );
        }
        // Reached only through a break; getResourceName turns the numeric ID into its
        // package:type/name form for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
