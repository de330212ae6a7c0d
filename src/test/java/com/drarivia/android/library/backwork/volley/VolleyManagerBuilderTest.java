/*
 * Builds the Volley manager through each mix of a custom HTTP stack, a disk cache limit and a
 * thread pool size, reads the resulting queue's dispatcher count and cache limit by reflection,
 * and sends one request through NetWork to show the queue answers. Every build is preceded by
 * destroying the current manager, so each branch gets its own fresh queue.
 */
package com.drarivia.android.library.backwork.volley;

import static org.junit.Assert.assertEquals;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;
import com.drarivia.android.library.backwork.LibraryBackworkConfig;
import com.drarivia.android.library.backwork.network.APIRequest;
import com.drarivia.android.library.backwork.network.DefaultNetResponse;
import com.drarivia.android.library.backwork.network.NetWork;
import com.drarivia.android.railfi.StubServer;
import com.drarivia.android.railfi.service.ResponseResult;
import com.google.gson.reflect.TypeToken;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

/** Each branch of the builder gives a queue of the asked size that answers a request. */
@RunWith(RobolectricTestRunner.class)
public class VolleyManagerBuilderTest {

    @ClassRule
    public static final StubServer SERVER = new StubServer();

    /**
     * Reads a private field declared on the given type, which may be a superclass of the owner's
     * runtime class.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static RequestQueue rebuild(VolleyManagerBuilder builder) throws Exception {
        // Destroys the manager that a default build returns before building with the given
        // builder, so the new settings take effect.
        VolleyManagerBuilder.newBuilder(RuntimeEnvironment.getApplication()).build().destroyInstance();
        return (RequestQueue) field(builder.build(), VolleyManager.class, "requestQueue");
    }

    private static void answers() throws Exception {
        // The games action on the local server; any parsed answer counts as success.
        APIRequest request = new APIRequest("/index.php?g=v1&m=Services&a=games");
        request.protocol = "http://";
        request.hosts = "127.0.0.1:80";
        final AtomicBoolean answered = new AtomicBoolean();
        NetWork.queryRecord(request, new DefaultNetResponse<Object>() {
            @Override
            public void parseSuccess(Object data) {
                answered.set(true);
            }
        }, new TypeToken<ResponseResult<Object>>() {
        }.getType());
        StubServer.waitFor(answered::get);
    }

    private static int threads(RequestQueue queue) throws Exception {
        // Volley keeps one network dispatcher per pool thread, so the array length is the thread
        // count.
        return ((Object[]) field(queue, RequestQueue.class, "mDispatchers")).length;
    }

    private static long cacheBytes(RequestQueue queue) throws Exception {
        // The disk cache's byte limit, kept in a private DiskBasedCache field.
        return ((Number) field(queue.getCache(), DiskBasedCache.class, "mMaxCacheSizeInBytes")).longValue();
    }

    @Test
    public void everyBranchBuildsAWorkingQueue() throws Exception {
        OkHttp3Stack stack = new OkHttp3Stack(LibraryBackworkConfig.getLongOkHttpClient());
        RequestQueue both = rebuild(VolleyManagerBuilder.newBuilder(RuntimeEnvironment.getApplication())
                .setHttpStack(stack).setMaxDiskCacheBytes(1024 * 1024).setThreadPoolSize(2));
        assertEquals(2, threads(both));
        // 1024 * 1024 = 1048576 bytes, as set on the builder.
        assertEquals(1024 * 1024, cacheBytes(both));
        answers();

        RequestQueue stackOnly = rebuild(VolleyManagerBuilder.newBuilder(RuntimeEnvironment.getApplication())
                .setHttpStack(stack).setThreadPoolSize(3));
        assertEquals(3, threads(stackOnly));
        answers();

        RequestQueue cacheOnly = rebuild(VolleyManagerBuilder.newBuilder(RuntimeEnvironment.getApplication())
                .setMaxDiskCacheBytes(2 * 1024 * 1024));
        assertEquals(2 * 1024 * 1024, cacheBytes(cacheOnly));
        answers();

        // With nothing set, the default queue must still answer.
        rebuild(VolleyManagerBuilder.newBuilder(RuntimeEnvironment.getApplication()));
        answers();
    }
}
