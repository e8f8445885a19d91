// Stands in for the app's backend (no server ships with the app): a small working replacement on the
// JDK HTTP server. POST /user/<method> and /index/<method> take a JSON map (fileUpload: multipart part
// "file"), header "token" names the logged-in account, and every answer is the envelope
// {"code":"10000","msg":"ok","data":...}. State lives in memory, seeded from seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static server.Store.*;

public class SkitServer {
    final Store store;
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    HttpServer http;

    public SkitServer() throws IOException {
        store = new Store(JsonParser.parseString(readSeed()).getAsJsonObject()) {
            @Override
            String sendCode(String account, String type) {
                String code = super.sendCode(account, type);
                lastCodes.put(account, code);
                return code;
            }
        };
        Map<String, Handler> user = new HashMap<>(), index = new HashMap<>();
        UserApi.register(user, store);
        IndexApi.register(index, store);
        user.forEach((k, v) -> routes.put("/user/" + k, v));
        index.forEach((k, v) -> routes.put("/index/" + k, v));
    }

    static String readSeed() throws IOException {
        String path = System.getProperty("skit.seed");
        if (path != null) return Files.readString(Paths.get(path));
        InputStream in = SkitServer.class.getResourceAsStream("/server/seed.json");
        if (in != null) try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return Files.readString(Paths.get("stubs/server/seed.json"));
    }

    /** Starts listening; port 0 takes a free port. Returns the bound port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.start();
        drawPosters();
        return getPort();
    }

    /**
     * The config's posters are drawn here (one plain colour each) and served from /files/, and the
     * config lists them under this server's address, so the app can load and share them.
     */
    void drawPosters() throws IOException {
        JsonObject config = store.seed.getAsJsonObject("config");
        JsonArray urls = new JsonArray();
        for (int i = 0; i < config.getAsJsonArray("posterList").size(); i++) {
            BufferedImage image = new BufferedImage(180, 320, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < image.getHeight(); y++)
                for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, 0xFC2F63 + i * 0x202020);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", out);
            String name = "poster-" + (i + 1) + ".jpg";
            synchronized (store) {
                store.files.put(name, out.toByteArray());
            }
            urls.add(getBaseUrl() + "files/" + name);
        }
        synchronized (store) {
            config.add("posterList", urls);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://localhost:" + getPort() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** The payment stand-in never pays by itself: a test marks an order paid, crediting VIP or beans. */
    public boolean markPaid(String payOrderNo) {
        synchronized (store) {
            Order o = store.orders.get(payOrderNo);
            if (o == null) return false;
            store.settle(o);
            return true;
        }
    }

    /** The last verification code sent to a phone or e-mail (the one printed on the console). */
    public String lastCode(String account) {
        synchronized (store) {
            return lastCodes.get(account);
        }
    }

    /** The feedback and reports received so far (content, contact, imageUrl), oldest first. */
    public List<Map<String, Object>> feedback() {
        synchronized (store) {
            return new ArrayList<>(store.feedback);
        }
    }

    void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "localhost:" + getPort()) + "/";
            if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (store) {
                    file = store.files.get(path.substring(7));
                }
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            if (path.startsWith("/pay/")) {
                Order o;
                synchronized (store) {
                    o = store.orders.get(path.substring(5));
                }
                String html = o == null ? "订单不存在" : "订单 " + o.payOrderNo + " 金额 ¥" + o.option.get("price").getAsString()
                        + (o.state == 2 ? " 已支付" : " 等待支付（本地支付服务不收款）");
                send(ex, o == null ? 404 : 200, ("<html><body><p>" + html + "</p></body></html>").getBytes(StandardCharsets.UTF_8),
                        "text/html; charset=utf-8");
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                reply(ex, 404, FAIL, "接口不存在", null);
                return;
            }
            Req r = new Req();
            r.baseUrl = base;
            r.token = ex.getRequestHeaders().getFirst("token");
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            try {
                if (type != null && type.startsWith("multipart/")) multipart(r, body, type);
                else if (body.length > 0) {
                    Map<String, Object> p = gson.fromJson(new InputStreamReader(new java.io.ByteArrayInputStream(body), StandardCharsets.UTF_8),
                            new TypeToken<Map<String, Object>>() {
                            }.getType());
                    if (p != null) r.p = p;
                }
                Object data;
                synchronized (store) {
                    r.u = r.token == null ? null : store.users.get(store.tokens.get(r.token));
                    data = h.handle(r);
                }
                reply(ex, 200, OK, "ok", data != null ? data : m()); // RxJava emits no null: void calls answer {}
            } catch (Fail f) {
                reply(ex, 200, f.code, f.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply(ex, 200, FAIL, "请求失败: " + e.getMessage(), null);
            }
        }
    }

    void reply(HttpExchange ex, int status, String code, String msg, Object data) throws IOException {
        Map<String, Object> env = m("code", code, "msg", msg, "data", data);
        send(ex, status, gson.toJson(env).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Reads multipart/form-data: the part named "file" becomes the upload, other parts plain params. */
    static void multipart(Req r, byte[] body, String type) {
        String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=\"")) {
                if ("file".equals(name)) {
                    r.file = content;
                    r.fileName = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                }
            } else r.p.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    public static void main(String[] args) throws IOException {
        SkitServer server = new SkitServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Replacement backend listening on http://localhost:" + port + "/");
    }
}
