/*
 * Drives the NetWork request helpers against the local server that the StubServer rule runs for
 * the class, plus one short-lived JDK HttpServer. The tests cover the four asynchronous verbs,
 * cancellation by tag and by filter, a plain-text POST, encoding of query values, and the blocking
 * variants. Answers are parsed with Gson into the banner-list type and handed to
 * DefaultNetResponse callbacks, while the test thread waits with StubServer.waitFor.
 */
package com.drarivia.android.library.backwork.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.drarivia.android.railfi.StubServer;
import com.drarivia.android.railfi.model.AdvertiseModel;
import com.drarivia.android.railfi.model.ListModel;
import com.drarivia.android.railfi.service.ResponseResult;
import com.google.gson.reflect.TypeToken;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A caller of NetWork, with the app's request factory, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkTest {

    @ClassRule
    public static final StubServer SERVER = new StubServer();

    /**
     * Generic type of the expected answer, so the response wrapper and the banner list inside it
     * are parsed in one go.
     */
    private static final Type BANNERS = new TypeToken<ResponseResult<ListModel<AdvertiseModel>>>() {
    }.getType();

    /**
     * Each request goes to the local server on port 80 and carries its own tag, so cancellation
     * can pick it out.
     */
    private static APIRequest banners(String tag) {
        APIRequest request = new APIRequest("/index.php?g=v1&m=Services&a=banner_home");
        request.protocol = "http://";
        request.hosts = "127.0.0.1:80";
        request.requestTag = tag;
        return request;
    }

    @Test
    public void everyMethodIsAnsweredAndACancelledRequestIsNot() throws Exception {
        final List<Integer> sizes = new ArrayList<>();
        DefaultNetResponse<ListModel<AdvertiseModel>> response = new DefaultNetResponse<ListModel<AdvertiseModel>>() {
            @Override
            public void parseSuccess(ListModel<AdvertiseModel> model) {
                sizes.add(model.list.size());
            }
        };
        NetWork.queryRecord(banners("q"), response, BANNERS);
        NetWork.updateRecord(banners("u"), response, BANNERS);
        NetWork.addRecord(banners("a"), response, BANNERS);
        NetWork.deleteRecord(banners("d"), response, BANNERS);
        // Cancelled by tag right after it is queued, so it must never answer.
        NetWork.queryRecord(banners("cancelled"), response, BANNERS);
        NetWork.cancelAll("cancelled");
        NetWork.queryRecord(banners("filtered"), response, BANNERS);
        // The filter matches only the request tagged "filtered".
        NetWork.cancelAll(new com.android.volley.RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return "filtered".equals(request.getTag());
            }
        });
        // Four answers are expected: one per verb and none for the two cancelled queries.
        StubServer.waitFor(() -> sizes.size() == 4);
        // Waits a little longer so a late answer to a cancelled request would show up as a fifth
        // size.
        StubServer.settle(300);
        assertEquals(4, sizes.size());
        // The first answer to arrive carries six banners.
        assertEquals(Integer.valueOf(6), sizes.get(0));

        // A plain-text POST with no body is sent with an empty one.
        APIRequest text = banners("text");
        // As a string request the raw body reaches the callback, so no answer type is passed.
        text.isStringRequest = true;
        final AtomicReference<String> answer = new AtomicReference<>();
        NetWork.addRecord(text, new DefaultNetResponse<String>() {
            @Override
            public void parseSuccess(String body) {
                answer.set(body);
            }
        }, null);
        StubServer.waitFor(() -> answer.get() != null);
        assertTrue(answer.get().contains("\"code\":0"));
    }

    @Test
    public void aQueryValueArrivesWhole() throws Exception {
        final AtomicReference<String> query = new AtomicReference<>();
        // Port 0 asks the system for a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The raw query keeps the percent-encoding as sent.
            query.set(exchange.getRequestURI().getRawQuery());
            // Status 200 with length -1 sends no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            APIRequest request = new APIRequest("/search");
            request.protocol = "http://";
            request.hosts = "127.0.0.1:" + server.getAddress().getPort();
            request.params = new HashMap<>();
            request.params.put("q", "Tom & Jerry");
            // No response handler: only what reaches the server matters here.
            NetWork.queryRecord(request, null, BANNERS);
            StubServer.waitFor(() -> query.get() != null);
            String[] pairs = query.get().split("&");
            // The ampersand in the value must be encoded, or the query would split into two pairs;
            // decoded, the one pair reads back whole.
            assertEquals(1, pairs.length);
            assertEquals("q=Tom & Jerry", URLDecoder.decode(pairs[0], "UTF-8"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theBlockingVariantsReturnTheData() throws Exception {
        final AtomicReference<ListModel<AdvertiseModel>> queried = new AtomicReference<>();
        final AtomicReference<ListModel<AdvertiseModel>> added = new AtomicReference<>();
        // The blocking calls run on their own thread while the test thread only waits for that
        // thread to end.
        Thread caller = new Thread(() -> {
            queried.set(NetWork.syncQueryRecord(banners("sq"), BANNERS));
            added.set(NetWork.syncAddRecord(banners("sa"), BANNERS));
        });
        caller.start();
        StubServer.waitFor(() -> !caller.isAlive());
        assertEquals(6, queried.get().list.size());
        // The first banner's image path starts with /files/.
        assertTrue(added.get().list.get(0).imgUrl.startsWith("/files/"));

        APIRequest missing = banners("sm");
        missing.path = "/index.php?g=v1&m=Services&a=no_such_action";
        // Starts non-null so a null afterwards shows the call returned null for an unknown action.
        AtomicReference<Object> none = new AtomicReference<>("unset");
        Thread failing = new Thread(() -> none.set(NetWork.syncQueryRecord(missing, BANNERS)));
        failing.start();
        StubServer.waitFor(() -> !failing.isAlive());
        assertNull(none.get());
    }
}
