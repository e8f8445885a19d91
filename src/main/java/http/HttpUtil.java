/*
 * sendRequest starts a new thread per call and reports one outcome through the callback: the whole
 * body, or the exception. Callers must post back to the main thread themselves before touching
 * views.
 */
package http;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain GET requests on a background thread; the callback runs on that thread.
 */
public class HttpUtil {

    public interface HttpCallback {

        void onFinish(String response);

        void onError(Exception e);
    }

    public static void sendRequest(final String address, final HttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(address).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(8000);
                    // Connect and read each give up after 8 seconds, which surfaces as onError.
                    connection.setReadTimeout(8000);
                    StringBuilder response = new StringBuilder();
                    try (BufferedReader reader = new BufferedReader(
                            new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // readLine drops line breaks, so a body of "a\nb" arrives as "ab".
                            response.append(line);
                        }
                    }
                    if (callback != null) {
                        // onFinish runs inside the try, so an exception thrown by it is caught and
                        // passed to onError as well.
                        callback.onFinish(response.toString());
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(e);
                    }
                } finally {
                    if (connection != null) {
                        // Runs after either callback has returned.
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }
}
