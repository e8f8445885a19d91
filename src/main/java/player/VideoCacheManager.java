/*
 * Deletes only the files directly inside the preloader's cache directory. A missing directory
 * makes listFiles return null, and then nothing happens.
 */
package player;

import android.content.Context;

import java.io.File;

import video.ProxyCacheManager;

/**
 * Deletes the videos cached by the feed preloader.
 */
public class VideoCacheManager {

    public static void clearAllCache(Context context) {
        File[] files = ProxyCacheManager.cacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
