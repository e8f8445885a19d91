/*
 * Binds a settings item whose root is a LinearLayout: an avatar, a badge, a Switch, an included
 * row wrapped as a TitleBarBinding, a RelativeLayout and four text views. Both inflate overloads
 * create the layout and pass the root to bind. bind finds the nine children in order and wraps the
 * included row with TitleBarBinding.bind when it reaches that id. It returns a binding whose final
 * fields are all set, or throws a NullPointerException that names the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLTextView;
import com.callevex.skit.R;

public final class SettingsItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final Switch toggleSwitch;
    /**
     * This field holds the nested binding for the included view, not the view itself, so the row's
     * own children are reached through it.
     */
    @NonNull
    public final TitleBarBinding includedRow;
    @NonNull
    public final RelativeLayout moreLayout;
    @NonNull
    public final BLTextView nameText;
    /**
     * The constructor fills this field from its infoText parameter, and bind passes in the view
     * found under R.id.I4.
     */
    @NonNull
    public final TextView actionText;
    @NonNull
    public final BLTextView tagText;
    @NonNull
    public final TextView countText;

    public SettingsItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView avatarImage,
            @NonNull ImageView badgeImage, @NonNull Switch toggleSwitch,
            @NonNull TitleBarBinding includedRow, @NonNull RelativeLayout moreLayout,
            @NonNull BLTextView nameText, @NonNull TextView infoText, @NonNull BLTextView tagText,
            @NonNull TextView countText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.toggleSwitch = toggleSwitch;
        this.includedRow = includedRow;
        this.moreLayout = moreLayout;
        this.nameText = nameText;
        this.actionText = infoText;
        this.tagText = tagText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.l, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsItemBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.O;
            RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.R0;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.T0;
            Switch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (toggleSwitch == null) {
                break missingId;
            }

            id = R.id.q2;
            View includedRow = ViewBindings.findChildViewById(rootView, id);
            if (includedRow == null) {
                break missingId;
            }
            // TitleBarBinding.bind runs before the next five lookups, so any exception it throws
            // means none of those ids is checked.
            TitleBarBinding binding_includedRow = TitleBarBinding.bind(includedRow);

            id = R.id.H2;
            RelativeLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
            if (moreLayout == null) {
                break missingId;
            }

            id = R.id.d3;
            BLTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.I4;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.r5;
            BLTextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.Q5;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // The arguments follow the constructor order, so infoText here becomes actionText in
            // the binding. The LinearLayout cast runs only after all nine children are found.
            return new SettingsItemBinding((LinearLayout) rootView, avatarImage, badgeImage,
                    toggleSwitch, binding_includedRow, moreLayout, nameText, infoText, tagText,
                    countText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
