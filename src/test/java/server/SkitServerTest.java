/*
 * Starts a new SkitServer for each test and talks to it with JSON POSTs over HttpURLConnection,
 * parsing each reply with Gson. login() asks for a phone code, reads it back through the server's
 * lastCode hook rather than any message, then logs in with it; later calls send the returned token
 * in a "token" header. Replies carry a string code, "10000" on success, plus msg or data.
 */
package server;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives the replacement backend over HTTP the way the app calls it. */
public class SkitServerTest {
    private SkitServer server;

    @Before
    public void setUp() throws Exception {
        server = new SkitServer();
        server.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * getInputStream throws for an HTTP error status, so these tests rely on the server answering
     * a refusal with a normal reply whose code or msg says so.
     */
    private JsonObject post(String path, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new Gson().fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
    }

    private String login() throws Exception {
        post("user/sendPhoneCode", null, "{\"type\":1,\"phone\":\"13800000000\"}");
        String code = server.lastCode("13800000000");
        JsonObject r = post("user/loginAccount", null, "{\"type\":1,\"phone\":\"13800000000\",\"code\":\"" + code + "\"}");
        assertEquals("10000", r.get("code").getAsString());
        return r.getAsJsonObject("data").get("token").getAsString();
    }

    @Test
    public void loginWithCodeThenUnlockNeedsBeansFromSignIn() throws Exception {
        // Before login, getUserInfo is refused with code "10002" inside the body.
        assertEquals("10002", post("user/getUserInfo", null, "{}").get("code").getAsString());
        String token = login();
        assertEquals("13800000000", post("user/getUserInfo", token, "{}").getAsJsonObject("data").get("phone").getAsString());

        // A new account cannot unlock episode 1002 at first; after toSign it has enough beans for
        // the same unlock to succeed.
        JsonObject refused = post("index/unlockOneEpisode", token, "{\"episodeId\":1002}");
        assertEquals("金豆不足", refused.get("msg").getAsString());
        assertEquals("10000", post("index/toSign", token, "{}").get("code").getAsString());
        assertEquals("10000", post("index/unlockOneEpisode", token, "{\"episodeId\":1002}").get("code").getAsString());
        // Assumes the second entry of drama 101's episode list is episode 1002, the one just
        // unlocked.
        JsonObject second = post("index/getEpisodeDetailsALL", token, "{\"dramaId\":101}").getAsJsonArray("data").get(1).getAsJsonObject();
        assertEquals(1, second.get("unlocked").getAsInt());
    }

    @Test
    public void newOrderIsUnpaidUntilMarkedPaid() throws Exception {
        String token = login();
        String no = post("index/createOrder", token, "{\"configId\":22,\"kind\":2}").getAsJsonObject("data").get("payOrderNo").getAsString();
        String state = "{\"payOrderNo\":\"" + no + "\"}";
        assertEquals(1, post("index/getPayOrderState", token, state).getAsJsonObject("data").get("state").getAsInt());
        server.markPaid(no);
        assertEquals(2, post("index/getPayOrderState", token, state).getAsJsonObject("data").get("state").getAsInt());
        // The balance is compared as the string "600", so the test expects order config 22 to
        // credit 600 beans to a new account once paid.
        assertEquals("600", post("user/getUserInfo", token, "{}").getAsJsonObject("data").get("beanBalance").getAsString());
    }
}
