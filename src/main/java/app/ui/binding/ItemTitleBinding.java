/*
 * Binds a title row whose root is a BLLinearLayout, holding two icons, a BLTextView subtitle and
 * two MediumBoldTextView labels. inflate creates the layout, optionally adds it to a parent, and
 * calls bind on the root. bind finds the five children in order, and the first missing id ends the
 * search with a NullPointerException that names it. On success every final field refers to a view
 * under the root that was inflated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;

public final class ItemTitleBinding implements ViewBinding {
    @NonNull
    public final BLLinearLayout rootView;
    @NonNull
    public final ImageView iconLeft;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final BLTextView subtitleText;
    @NonNull
    public final MediumBoldTextView titleText;
    @NonNull
    public final MediumBoldTextView durationText;

    public ItemTitleBinding(@NonNull BLLinearLayout rootView, @NonNull ImageView iconLeft,
            @NonNull ImageView iconRight, @NonNull BLTextView subtitleText,
            @NonNull MediumBoldTextView titleText, @NonNull MediumBoldTextView durationText) {
        this.rootView = rootView;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.durationText = durationText;
    }

    @Override
    @NonNull
    public BLLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.q1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.Q;
            ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = R.id.S0;
            ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }

            id = R.id.w3;
            BLTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.D5;
            MediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.M5;
            MediumBoldTextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            // The root must be a BLLinearLayout for this cast, and the cast runs only after all
            // five children are found.
            return new ItemTitleBinding((BLLinearLayout) rootView, iconLeft, iconRight,
                    subtitleText, titleText, durationText);
        }
        // id still holds the value from the failed step, so the message names exactly the view
        // that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
