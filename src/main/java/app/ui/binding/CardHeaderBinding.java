/*
 * Holds typed references to the children of a card header whose root is a ConstraintLayout: one
 * CardView, three cover ImageViews and two BLLinearLayout panels. There is no inflate here, so the
 * caller must already have the inflated root and passes it to bind. bind looks up the six child
 * ids in a fixed order and stops at the first one that is not found. It then either builds the
 * binding with every child present or throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.noober.background.view.BLLinearLayout;
import com.callevex.skit.R;

public final class CardHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView coverLeft;
    @NonNull
    public final ImageView coverCenter;
    @NonNull
    public final ImageView coverRight;
    @NonNull
    public final BLLinearLayout topPanel;
    @NonNull
    public final BLLinearLayout bottomPanel;

    public CardHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
            @NonNull ImageView coverLeft, @NonNull ImageView coverCenter,
            @NonNull ImageView coverRight, @NonNull BLLinearLayout topPanel,
            @NonNull BLLinearLayout bottomPanel) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.coverLeft = coverLeft;
        this.coverCenter = coverCenter;
        this.coverRight = coverRight;
        this.topPanel = topPanel;
        this.bottomPanel = bottomPanel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardHeaderBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.c;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.R;
            ImageView coverLeft = ViewBindings.findChildViewById(rootView, id);
            if (coverLeft == null) {
                break missingId;
            }

            id = R.id.j0;
            ImageView coverCenter = ViewBindings.findChildViewById(rootView, id);
            if (coverCenter == null) {
                break missingId;
            }

            id = R.id.Y0;
            ImageView coverRight = ViewBindings.findChildViewById(rootView, id);
            if (coverRight == null) {
                break missingId;
            }

            id = R.id.V1;
            BLLinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            id = R.id.a2;
            BLLinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            // This line is reached only when every lookup returned non-null, which is what keeps
            // the @NonNull fields true.
            return new CardHeaderBinding((ConstraintLayout) rootView, cardView, coverLeft,
                    coverCenter, coverRight, topPanel, bottomPanel);
        }
        // If coverCenter is absent, id still holds R.id.j0 when control leaves the block, and
        // getResourceName turns it into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
