/*
 * preload, pausePreload and resumePreload are driven by the feed. They update positions and queue
 * or cancel download tasks on one background thread. Shared state (positions, running, paused) is
 * guarded by the instance lock, and each task takes that lock again to remove itself when done.
 * Downloads write to a ".part" file and rename it only when complete, which lets getProxyUrl rely
 * on a plain exists() check.
 */
package video;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Preloads the videos of a swipe feed. Each page's URL is registered with its position; the
 * pages just ahead of the current one (behind it when scrolling back) are downloaded into the
 * cache while the feed is idle, and paused while it scrolls. A video that is fully cached is played
 * from its file; any other is played from its URL.
 */
public class ProxyCacheManager {

    /** How many pages ahead of the current one are preloaded. */
    static final int PRELOAD_COUNT = 2;
    /** Videos larger than this are not cached; they stream from their URL. */
    static final long MAX_CACHE_BYTES = 20L * 1024 * 1024;

    /**
     * Created on the first getInstance call with the application context, so no activity is held.
     */
    private static ProxyCacheManager instance;

    private final File cacheDir;
    /**
     * Page position per registered URL. Registering a URL again overwrites its position.
     */
    private final Map<String, Integer> positions = new LinkedHashMap<>();
    /**
     * Tasks queued or running, by URL. A URL is absent once its task ends or is cancelled.
     */
    private final Map<String, Future<?>> running = new LinkedHashMap<>();
    /**
     * One worker thread, so downloads run one at a time in submit order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * True between pausePreload and resumePreload. While it is set, preload only registers the
     * URL.
     */
    private boolean paused;

    private ProxyCacheManager(Context context) {
        cacheDir = cacheDir(context);
    }

    public static synchronized ProxyCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProxyCacheManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Static, so VideoCacheManager can reach the same directory without an instance.
     */
    public static File cacheDir(Context context) {
        return new File(context.getCacheDir(), "video-cache");
    }

    /** Registers url as the page at position and preloads it unless the feed is scrolling. */
    public synchronized void preload(String url, int position) {
        positions.put(url, position);
        if (!paused) {
            start(url);
        }
    }

    /** Forgets url and stops its download. */
    public synchronized void releaseUrl(String url) {
        positions.remove(url);
        cancel(url);
    }

    /** The feed started scrolling: stop the downloads other than the current page's. */
    public synchronized void pausePreload(int position, boolean backward) {
        paused = true;
        for (Map.Entry<String, Integer> entry : positions.entrySet()) {
            // Cancelling a queued task stops it from ever running. A running one is interrupted,
            // and the read loop notices.
            if (entry.getValue() != position) {
                cancel(entry.getKey());
            }
        }
    }

    /** The feed came to rest at position: preload the next pages in the scroll direction. */
    public synchronized void resumePreload(int position, boolean backward) {
        paused = false;
        for (Map.Entry<String, Integer> entry : positions.entrySet()) {
            // Resting at 5 going forward starts pages 6 and 7; going backward starts 4 and 3. The
            // current page, at distance 0, is not started here.
            int distance = backward ? position - entry.getValue() : entry.getValue() - position;
            if (distance >= 1 && distance <= PRELOAD_COUNT) {
                start(entry.getKey());
            }
        }
    }

    /** The cached file's URI when url is fully cached, else url itself. */
    public String getProxyUrl(String url) {
        // Not synchronized, since it touches only the file system.
        File file = cacheFile(url);
        return file.exists() ? Uri.fromFile(file).toString() : url;
    }

    /** Stops every download and forgets every page; cached files stay. */
    public synchronized void release() {
        // Keys are copied first because cancel removes entries from running while the loop runs.
        for (String url : running.keySet().toArray(new String[0])) {
            cancel(url);
        }
        positions.clear();
    }

    private File cacheFile(String url) {
        // The name comes from the URL's hash in hex and its length: a 40-character URL with hash
        // 255 gives "ff_40.video".
        return new File(cacheDir, Integer.toHexString(url.hashCode()) + "_" + url.length() + ".video");
    }

    private void start(String url) {
        // A URL that is already queued or already fully cached needs nothing more.
        if (running.containsKey(url) || cacheFile(url).exists()) {
            return;
        }
        running.put(url, executor.submit(() -> {
            download(url);
            // running is shared with the feed's thread, so the removal takes the same lock.
            synchronized (ProxyCacheManager.this) {
                running.remove(url);
            }
        }));
    }

    private void cancel(String url) {
        Future<?> task = running.remove(url);
        if (task != null) {
            task.cancel(true);
        }
    }

    private void download(String url) {
        File target = cacheFile(url);
        // Bytes go to a side file, so a half-written video never looks cached.
        File partial = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            cacheDir.mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            long length = connection.getContentLengthLong();
            // An unknown length (-1) passes this check; the running total below then enforces the
            // limit.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK || length > MAX_CACHE_BYTES) {
                return;
            }
            long total = 0;
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // With 16 KB reads, a 21 MB stream is abandoned as soon as the total passes 20
                    // MB. An interrupt from cancel stops it between reads.
                    if (Thread.currentThread().isInterrupted() || (total += read) > MAX_CACHE_BYTES) {
                        // Returning leaves target absent, and finally deletes the partial file.
                        return;
                    }
                    out.write(buffer, 0, read);
                }
            }
            // Runs after both streams are closed, so the complete file is what gets renamed.
            partial.renameTo(target);
        } catch (Exception ignored) {
            // A failed preload only means the video streams from its URL.
        } finally {
            // After a successful rename the part file no longer exists, and this does nothing.
            partial.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
