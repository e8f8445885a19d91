// Stand-in for DiscreteScrollView's com.yarolegovich.discretescrollview.transform
// .DiscreteScrollItemTransformer (not served by any registry).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position: 0 for the centred item, -1/1 one item to the left/right. */
    void transformItem(View item, float position);
}
