/*
 * Binds an item layout whose root is a LinearLayout, holding a header layout, a title TextView, a
 * rounded cover image, a BLTextView action button and two divider views. inflate builds the layout
 * from its resource, adds it to the parent only if asked, and then calls bind on the new root.
 * bind resolves the six child ids in order and returns a binding with every field set. Otherwise
 * it throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLTextView;
import com.callevex.skit.R;

public final class ItemCardBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RoundedImageView coverImage;
    @NonNull
    public final BLTextView actionButton;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;

    public ItemCardBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout,
            @NonNull TextView titleText, @NonNull RoundedImageView coverImage,
            @NonNull BLTextView actionButton, @NonNull View dividerTop,
            @NonNull View dividerBottom) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.actionButton = actionButton;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.L0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a layout missing a child is already inside the parent
        // when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static ItemCardBinding2 bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.r1;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.R2;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.S2;
            RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.e3;
            BLTextView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.l6;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.m6;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, and it only happens after all six
            // children have been found.
            return new ItemCardBinding2((LinearLayout) rootView, headerLayout, titleText, coverImage,
                    actionButton, dividerTop, dividerBottom);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
