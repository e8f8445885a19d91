// Stand-in for RongCloud IM Kit's io.rong.imkit.utils.CharacterParser (not served by any
// registry); the app only obtains the shared instance.
package io.rong.imkit.utils;

public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() {
        return INSTANCE;
    }
}
