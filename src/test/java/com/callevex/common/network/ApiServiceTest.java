/*
 * Calls the app's ApiService methods against the in-process backend from AppTest, each time after
 * an SMS login. The calls block until a response arrives, and the tests check both response codes
 * and response data.
 */
package com.callevex.common.network;

import static org.junit.Assert.assertEquals;

import com.callevex.skit.AppTest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** The app's ApiService against the backend replacement, with the token of the logged-in user. */
public class ApiServiceTest extends AppTest {

    private static ResultModel call(io.reactivex.Observable<Object> request) {
        // blockingFirst waits for the first emitted result; every call here is expected to emit a
        // ResultModel.
        return (ResultModel) request.blockingFirst();
    }

    private static Map<String, Object> map(String key, Object value) {
        // A fresh mutable map is made each time because the order test adds a second key to it
        // afterwards.
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    @Test
    public void beansUnlockIsRefusedUntilSignInPaysForIt() {
        login("13700000001");
        // The same unlock is made twice: before signing it must return 10003, and after toSign it
        // must return the success code 10000 that toSign itself also returns.
        assertEquals("10003", call(ApiService.createIndexService().unlockOneEpisode(map("episodeId", 1002))).code);
        assertEquals("10000", call(ApiService.createIndexService().toSign()).code);
        assertEquals("10000", call(ApiService.createIndexService().unlockOneEpisode(map("episodeId", 1002))).code);
    }

    @Test
    public void anOrderStaysUnpaidUntilPaymentIsMarked() {
        login("13700000002");
        Map<String, Object> order = map("configId", 22);
        order.put("kind", 2);
        Gson gson = new Gson();
        // data has no fixed type, so Gson turns it into a JSON tree, and payOrderNo is read from
        // that tree.
        String no = gson.toJsonTree(call(ApiService.createIndexService().createOrder(order)).data)
                .getAsJsonObject().get("payOrderNo").getAsString();
        JsonObject state = gson.toJsonTree(call(ApiService.createIndexService().getPayOrderState(map("payOrderNo", no))).data).getAsJsonObject();
        // A new order reports state 1, and it reports 2 only after the server marks it paid.
        assertEquals(1, state.get("state").getAsInt());
        server.markPaid(no);
        state = gson.toJsonTree(call(ApiService.createIndexService().getPayOrderState(map("payOrderNo", no))).data).getAsJsonObject();
        assertEquals(2, state.get("state").getAsInt());
    }
}
