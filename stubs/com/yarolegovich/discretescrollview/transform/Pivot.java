// Stand-in for DiscreteScrollView's com.yarolegovich.discretescrollview.transform.Pivot (not
// served by any registry): where on an item scaling is centred.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class Pivot {
    public enum X {
        LEFT, CENTER, RIGHT;

        public void setOn(View view) {
            view.setPivotX(this == LEFT ? 0 : this == CENTER ? view.getWidth() * 0.5f : view.getWidth());
        }
    }

    public enum Y {
        TOP, CENTER, BOTTOM;

        public void setOn(View view) {
            view.setPivotY(this == TOP ? 0 : this == CENTER ? view.getHeight() * 0.5f : view.getHeight());
        }
    }
}
