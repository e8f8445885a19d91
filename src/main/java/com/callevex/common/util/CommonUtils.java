/*
 * Stateless static helpers that screens call directly; no method keeps anything between calls. The
 * keyboard pair goes through InputMethodManager using a view's window token. The two saveBitmap
 * overloads share writeJpeg for the JPEG output. initStatusBar chooses its colours from the
 * current night-mode flag.
 */
package com.callevex.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Static helpers shared by the screens: collections, resources, keyboard, screen size, strings,
 * bitmaps and connectivity.
 */
public class CommonUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static String getString(Context context, int stringRes) {
        return context.getString(stringRes);
    }

    /** Hides the soft keyboard from whichever view of the activity has focus. */
    public static void hideKeyboard(Activity activity) {
        // Falls back to the decor view when nothing has focus, since any view attached to the
        // window provides the token the manager needs.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(activity, view);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View view) {
        // showSoftInput expects the view that has focus, so focus is requested first.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** The package's versionName; "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest declares none.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        // Both sizes are in pixels for the current configuration, so width and height swap when
        // the device rotates.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static String join(List<?> list, String separator) {
        if (list == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Items are appended with StringBuilder.append, so a null element shows as "null";
        // join([1, 2], ",") gives "1,2", and an empty list gives "".
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }

    /** Splits into a modifiable list; empty parts are dropped, so "" gives an empty list. */
    public static List<String> split(String text, String separator) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return list;
        }
        // TextUtils.split treats separator as a regular expression, so "." or "|" must be escaped;
        // "a,,b" with "," gives [a, b].
        for (String part : TextUtils.split(text, separator)) {
            if (!TextUtils.isEmpty(part)) {
                list.add(part);
            }
        }
        return list;
    }

    /** At least 8 characters mixing at least two of letters, digits and symbols. */
    public static boolean isValidPassword(String password) {
        if (password == null || password.length() < 8) {
            return false;
        }
        boolean letter = false;
        boolean digit = false;
        boolean symbol = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            // Digits are tested before letters; any other character, including a space, counts as
            // a symbol.
            if (Character.isDigit(c)) {
                digit = true;
            } else if (Character.isLetter(c)) {
                letter = true;
            } else {
                symbol = true;
            }
        }
        // Example: "abcd1234" sets letter and digit, so the count is 2 and the result is true;
        // "12345678" counts 1 and gives false.
        return (letter ? 1 : 0) + (digit ? 1 : 0) + (symbol ? 1 : 0) >= 2;
    }

    /** Removes every match of regex from text. */
    public static String removeInvalidChars(String text, String regex) {
        // regex is a java.util.regex pattern; null text gives "" instead of throwing.
        return text == null ? "" : text.replaceAll(regex, "");
    }

    /**
     * Keeps the first keepStart and the last keepEnd characters and replaces the rest with '*':
     * maskText("20240501123", 0, 4) gives "*******0123". Text too short to mask is returned as is.
     */
    public static String maskText(String text, int keepStart, int keepEnd) {
        // This check also catches a length equal to keepStart + keepEnd, where nothing would be
        // masked; both keep counts must be non-negative for the substring calls.
        if (text == null || text.length() <= keepStart + keepEnd) {
            return text == null ? "" : text;
        }
        StringBuilder builder = new StringBuilder(text.substring(0, keepStart));
        // One '*' for each character between the kept ends, so the result has the same length as
        // the input.
        for (int i = keepStart; i < text.length() - keepEnd; i++) {
            builder.append('*');
        }
        builder.append(text.substring(text.length() - keepEnd));
        return builder.toString();
    }

    /** Writes the bitmap as a JPEG into the cache and returns its file Uri, or null on failure. */
    public static Uri saveBitmap(Bitmap bitmap, Context context) {
        // Uses the external cache when it exists and the internal one otherwise; either way
        // CacheUtils.clearCache later deletes the file.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // The millisecond timestamp gives each share its own file name.
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
        return writeJpeg(bitmap, file) ? Uri.fromFile(file) : null;
    }

    /** Saves the bitmap as fileName.jpg in the pictures folder and tells the media scanner. */
    public static void saveBitmap(Activity activity, Bitmap bitmap, String fileName) {
        // Uses the app's own pictures directory, or internal files when external storage is
        // unavailable; an existing file with the same name is overwritten.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        File file = new File(dir, fileName + ".jpg");
        // The media scanner is told only after a successful write.
        if (writeJpeg(bitmap, file)) {
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    private static boolean writeJpeg(Bitmap bitmap, File file) {
        File parent = file.getParentFile();
        // The result of mkdirs is not checked; if the folder is still missing, the
        // FileOutputStream constructor throws an IOException, so the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 means the least compression; compress returns false when the bitmap
            // cannot be written, and try-with-resources closes the stream either way.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null and so false; being connected does not prove that the
        // internet can be reached.
        return info != null && info.isConnected();
    }

    /** Status bar in the page colour: white with dark icons by day, black with light icons at night. */
    public static void initStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // Masking with UI_MODE_NIGHT_MASK isolates the night bits from the other uiMode bits.
        boolean night = (activity.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        window.setStatusBarColor(night ? Color.BLACK : Color.WHITE);
        View decor = window.getDecorView();
        // Starts from the current flags so that other system UI flags are kept; only the
        // light-status-bar bit is toggled.
        int flags = decor.getSystemUiVisibility();
        if (night) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
