/*
 * Checks that a request marked useLocalMock answers from local data rather than the server, on the
 * main looper after a one-second delay. Nothing has arrived at 900 ms, and by 1100 ms the parsed
 * list holds a single advertisement. The answer is parsed through the given TypeToken into a
 * ResponseResult wrapping the list model, so that type must match the data's shape.
 */
package com.drarivia.android.railfi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarivia.android.library.backwork.network.DefaultNetResponse;
import com.drarivia.android.library.backwork.network.NetWork;
import com.drarivia.android.railfi.base.APIRequestRWS;
import com.drarivia.android.railfi.model.AdvertiseModel;
import com.drarivia.android.railfi.model.ListModel;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class MockDataProcesserTest {

    @Test
    public void aMockRequestAnswersFromTheAssetAfterOneSecond() {
        APIRequestRWS request = new APIRequestRWS("banner_home");
        request.useLocalMock = true;
        final AtomicReference<ListModel<AdvertiseModel>> answer = new AtomicReference<>();
        NetWork.queryRecord(request, new DefaultNetResponse<ListModel<AdvertiseModel>>() {
            @Override
            public void parseSuccess(ListModel<AdvertiseModel> model) {
                answer.set(model);
            }
        }, new TypeToken<ResponseResult<ListModel<AdvertiseModel>>>() {
        }.getType());

        // 900 ms is under the one-second delay, so the callback has not run yet. Another 200 ms
        // brings the clock to 1100 ms, past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(answer.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The banner_home data holds one entry, with the asserted link.
        assertEquals(1, answer.get().list.size());
        assertEquals("route://movie", answer.get().list.get(0).linkUrl);
    }
}
