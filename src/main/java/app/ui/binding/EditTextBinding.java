/*
 * Binds the views of one layout whose LinearLayout root holds a BLEditText, an included title bar
 * and a BLTextView. Both inflate overloads end in bind, which looks up the three views in a fixed
 * order and wraps the included one in a TitleBarBinding. The first lookup that returns null stops
 * the sequence and leads to a NullPointerException carrying that view's resource name, so no later
 * views are searched once one is missing.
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

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;
import com.callevex.skit.R;

public final class EditTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BLEditText editText;

    @NonNull
    public final TitleBarBinding includeBinding;

    @NonNull
    public final BLTextView confirmText;

    public EditTextBinding(@NonNull LinearLayout rootView, @NonNull BLEditText editText,
            @NonNull TitleBarBinding includeBinding, @NonNull BLTextView confirmText) {
        this.rootView = rootView;
        this.editText = editText;
        this.includeBinding = includeBinding;
        this.confirmText = confirmText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the root's layout attributes are not turned into
        // layout params until some container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while leaving the add to the explicit addView call; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.O, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditTextBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup so that the error path below reports whichever ID
        // failed.
        missingId: {
            id = R.id.r;
            BLEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.q2;
            View includeBinding = ViewBindings.findChildViewById(rootView, id);
            if (includeBinding == null) {
                break missingId;
            }
            // The title bar is bound before confirmText is searched, so when confirmText is
            // missing this nested bind has already run before the error is thrown.
            TitleBarBinding binding_includeBinding = TitleBarBinding.bind(includeBinding);

            id = R.id.E5;
            BLTextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            // Argument order must match the constructor: root, edit text, title bar binding,
            // confirm text.
            return new EditTextBinding((LinearLayout) rootView, editText, binding_includeBinding,
                    confirmText);
        }
        // Only reached by a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
