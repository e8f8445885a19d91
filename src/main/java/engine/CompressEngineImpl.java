/*
 * onStartCompress walks the picked URIs in order and reports each one through the callback, keyed
 * by the URI's string. compress reads each image twice: once for its size only, and once to decode
 * it at a power-of-two sample size. It then writes the smaller bitmap to the cache.
 */
package engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The picture picker's compression: each picked image is decoded (scaled down so its longer side
 * is at most MAX_SIDE) and written again as a JPEG of quality QUALITY in the cache. An image that
 * cannot be read or written is passed on uncompressed (null result).
 */
public class CompressEngineImpl implements CompressFileEngine {

    /**
     * Upper bound in pixels for the decoded image's longer side.
     */
    static final int MAX_SIDE = 1280;
    /**
     * JPEG quality, from 0 to 100, for the written file.
     */
    static final int QUALITY = 80;

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        for (Uri uri : source) {
            // A null value tells the picker there is no compressed file for that key.
            call.onCallback(uri.toString(), compress(context, uri));
        }
    }

    static String compress(Context context, Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // This pass reads only the dimensions; no pixels are allocated.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            options.inSampleSize = 1;
            // For a 4000 x 3000 image: 4000 > 1280 gives 2, 2000 > 1280 gives 4, and 1000 fits, so
            // the image is decoded at 1000 x 750. If the size could not be read, outWidth is
            // negative and the sample size stays 1.
            while (longer / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            // The bounds pass consumed the first stream, so a new one is opened.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            File dir = new File(context.getCacheDir(), "compress");
            dir.mkdirs();
            // Time plus the URI's hash keeps names apart when one batch writes several files in
            // the same millisecond.
            File out = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            } finally {
                // The bitmap is freed whether or not writing succeeded.
                bitmap.recycle();
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
