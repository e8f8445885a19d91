/*
 * Binds a settings panel whose root is a LinearLayout: two icons, two Switches, a ConstraintLayout
 * row, three RelativeLayout rows and six text views. inflate creates the layout, optionally
 * attaches it, and passes the root to bind. bind runs fourteen lookups in a fixed order and stops
 * at the first missing id with a NullPointerException naming it. On success it passes the found
 * views to the constructor by position. Because bind uses its own local names, the link between an
 * id and a field is the argument's position in the constructor call, not a shared name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLTextView;
import com.callevex.skit.R;

public final class SettingsPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView iconLeft;
    @NonNull
    public final ImageView iconRight;
    @NonNull
    public final Switch inviteConfirmSwitch;
    @NonNull
    public final Switch muteSwitch;
    @NonNull
    public final ConstraintLayout noticeRow;
    @NonNull
    public final RelativeLayout nameRow;
    @NonNull
    public final RelativeLayout qrCodeRow;
    @NonNull
    public final RelativeLayout inviteConfirmRow;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView noticeText;
    @NonNull
    public final BLTextView allMembersText;
    @NonNull
    public final TextView groupNameText;
    @NonNull
    public final TextView noticeStatusText;
    @NonNull
    public final TextView valueThree;

    public SettingsPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconLeft,
            @NonNull ImageView iconRight, @NonNull Switch inviteConfirmSwitch,
            @NonNull Switch muteSwitch, @NonNull ConstraintLayout noticeRow,
            @NonNull RelativeLayout nameRow, @NonNull RelativeLayout qrCodeRow,
            @NonNull RelativeLayout inviteConfirmRow, @NonNull TextView labelOne,
            @NonNull TextView noticeText, @NonNull BLTextView allMembersText,
            @NonNull TextView groupNameText, @NonNull TextView noticeStatusText,
            @NonNull TextView valueThree) {
        this.rootView = rootView;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.inviteConfirmSwitch = inviteConfirmSwitch;
        this.muteSwitch = muteSwitch;
        this.noticeRow = noticeRow;
        this.nameRow = nameRow;
        this.qrCodeRow = qrCodeRow;
        this.inviteConfirmRow = inviteConfirmRow;
        this.labelOne = labelOne;
        this.noticeText = noticeText;
        this.allMembersText = allMembersText;
        this.groupNameText = groupNameText;
        this.noticeStatusText = noticeStatusText;
        this.valueThree = valueThree;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.M0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsPanelBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.U;
            ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = R.id.j0;
            ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }

            id = R.id.I0;
            // This view is the fourth constructor argument, so it is stored in
            // inviteConfirmSwitch. The next one, under R.id.T0, is stored in muteSwitch.
            Switch soundSwitch = ViewBindings.findChildViewById(rootView, id);
            if (soundSwitch == null) {
                break missingId;
            }

            id = R.id.T0;
            Switch vibrateSwitch = ViewBindings.findChildViewById(rootView, id);
            if (vibrateSwitch == null) {
                break missingId;
            }

            id = R.id.B1;
            // Passed in sixth position, this view becomes noticeRow. The three RelativeLayouts
            // after it become nameRow, qrCodeRow and inviteConfirmRow in that order.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.L2;
            RelativeLayout rowOne = ViewBindings.findChildViewById(rootView, id);
            if (rowOne == null) {
                break missingId;
            }

            id = R.id.M2;
            RelativeLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }

            id = R.id.N2;
            RelativeLayout rowThree = ViewBindings.findChildViewById(rootView, id);
            if (rowThree == null) {
                break missingId;
            }

            id = R.id.f3;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.g3;
            // labelTwo lands in noticeText, and tipText from R.id.E3 lands in allMembersText.
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.E3;
            BLTextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            // I4 is also actionText in SettingsItemBinding. Each lookup is confined to this
            // rootView, so the shared id does not conflict.
            id = R.id.I4;
            TextView valueOne = ViewBindings.findChildViewById(rootView, id);
            if (valueOne == null) {
                break missingId;
            }

            id = R.id.L4;
            // valueOne from R.id.I4 becomes groupNameText, and this view becomes noticeStatusText.
            TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
            if (valueTwo == null) {
                break missingId;
            }

            id = R.id.s5;
            TextView valueThree = ViewBindings.findChildViewById(rootView, id);
            if (valueThree == null) {
                break missingId;
            }

            // All fourteen children are known to be non-null here. The LinearLayout cast on the
            // root is the only remaining way for bind to fail.
            return new SettingsPanelBinding((LinearLayout) rootView, iconLeft, iconRight,
                    soundSwitch, vibrateSwitch, contentLayout, rowOne, rowTwo, rowThree, labelOne,
                    labelTwo, tipText, valueOne, valueTwo, valueThree);
        }
        // id still holds the failed step's id. If only the last lookup fails, the message names
        // R.id.s5 after all thirteen earlier views were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
