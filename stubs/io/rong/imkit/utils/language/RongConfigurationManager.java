// Stand-in for RongCloud IM Kit's io.rong.imkit.utils.language.RongConfigurationManager (not
// served by any registry): the kit's language setting is the system one, so the context is kept.
package io.rong.imkit.utils.language;

import android.content.Context;

public class RongConfigurationManager {
    private static final RongConfigurationManager INSTANCE = new RongConfigurationManager();

    public static RongConfigurationManager getInstance() {
        return INSTANCE;
    }

    /**
     * The kit's own manager returns a context set to the language chosen in the kit. This stub
     * hands back base unchanged.
     */
    public Context getConfigurationContext(Context base) {
        return base;
    }
}
