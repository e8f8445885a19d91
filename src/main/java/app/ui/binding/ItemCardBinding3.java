/*
 * Binds one item layout whose root is a BLLinearLayout, giving typed access to an image, a rounded
 * avatar, an inner BLLinearLayout and five text views of three classes. Only the three-argument
 * inflate exists, and it delegates to bind. bind searches eight IDs in order and builds the
 * binding only if all of them are present. Otherwise it throws a NullPointerException with the
 * resource name of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.callevex.common.widget.MediumBoldTextView;
import com.callevex.skit.R;

public final class ItemCardBinding3 implements ViewBinding {
    @NonNull
    public final BLLinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RoundedImageView avatar;

    /**
     * A separate BLLinearLayout found under its own ID, unlike HeaderBinding where the content
     * layout is the root itself.
     */
    @NonNull
    public final BLLinearLayout contentLayout;

    @NonNull
    public final BLTextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * nameText and priceText share a type, so the compiler cannot tell them apart if their
     * constructor arguments are swapped.
     */
    @NonNull
    public final MediumBoldTextView nameText;

    @NonNull
    public final MediumBoldTextView priceText;

    @NonNull
    public final BLTextView actionText;

    public ItemCardBinding3(@NonNull BLLinearLayout rootView, @NonNull ImageView imageView,
            @NonNull RoundedImageView avatar, @NonNull BLLinearLayout contentLayout,
            @NonNull BLTextView titleText, @NonNull TextView subtitleText,
            @NonNull MediumBoldTextView nameText, @NonNull MediumBoldTextView priceText,
            @NonNull BLTextView actionText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.avatar = avatar;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.priceText = priceText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public BLLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only supplies layout params; addView below requires
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.s1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCardBinding3 bind(@NonNull View rootView) {
        int id;
        // id is set before each of the eight lookups, so the error path reports exactly the one
        // that returned null.
        missingId: {
            id = R.id.Q;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.c0;
            RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.s2;
            BLLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.m3;
            BLTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // R.id.m3 and R.id.M3 are distinct identifiers differing only in case, and both views
            // must be present.
            id = R.id.M3;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.I4;
            MediumBoldTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.M5;
            MediumBoldTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.S5;
            BLTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            // Positional arguments: titleText and actionText are both BLTextView and nameText and
            // priceText are both MediumBoldTextView, so keep this order in step with the
            // constructor.
            return new ItemCardBinding3((BLLinearLayout) rootView, imageView, avatar, contentLayout,
                    titleText, subtitleText, nameText, priceText, actionText);
        }
        // The root cast above this point only runs on success; a missing view is reported here
        // before the root type is ever checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
