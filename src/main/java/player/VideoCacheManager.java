package player;

import android.content.Context;

import java.io.File;

/**
 * Deletes the videos cached by the feed preloader.
 */
public class VideoCacheManager {

    public static void clearAllCache(Context context) {
        File[] files = new File(context.getCacheDir(), "video-cache").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
