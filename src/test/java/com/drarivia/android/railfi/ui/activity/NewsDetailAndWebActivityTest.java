/*
 * Tests the two web screens. The news detail loads its body from the stub server as data rather
 * than a URL. The web page loads the URL passed in under the title given. It also checks that the
 * title bar's chat entry calls the same listener as its right side. webViewOf finds the WebView in
 * either layout.
 */
package com.drarivia.android.railfi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.StubServer;
import com.drarivia.android.railfi.ui.view.CustomTitle;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailAndWebActivityTest {

    @ClassRule
    public static final StubServer SERVER = new StubServer();

    /**
     * The content root's second child is either the WebView itself or a container whose first
     * child is the WebView; both cases are handled.
     */
    private static WebView webViewOf(android.app.Activity activity) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (WebView) (root.getChildAt(1) instanceof WebView ? root.getChildAt(1) : ((ViewGroup) root.getChildAt(1)).getChildAt(0));
    }

    @Test
    public void newsDetailShowsTheContentOfItsId() throws Exception {
        StubServer.useLocalHost();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra(NewsDetailActivity.KEY_ID, "w3");
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        final WebView web = webViewOf(activity);
        // The news body arrives through loadDataWithBaseURL, so the test waits for that call and
        // then checks its text.
        StubServer.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("新闻 3 的正文"));
    }

    @Test
    public void webPageLoadsItsUrlUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra(WebActivity.KEY_URL, "http://127.0.0.1:80/terms-and-conditions.html")
                .putExtra(WebActivity.KEY_TITLE, "用户服务协议");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The web screen loads the passed URL directly.
        assertEquals("http://127.0.0.1:80/terms-and-conditions.html", shadowOf(webViewOf(activity)).getLastLoadedUrl());
        assertEquals("用户服务协议", ((TextView) activity.findViewById(R.id.common_top_middle_text)).getText().toString());

        // The title's right side and its chat entry take one listener.
        CustomTitle title = (CustomTitle) activity.findViewById(R.id.common_top_item_view).getParent();
        // A counter array lets the lambda count clicks.
        final int[] clicks = {0};
        title.setRightOnClickListener(v -> clicks[0]++);
        // Once the chat entry is shown, a click on it must reach the right-side listener exactly
        // once.
        title.setChatVisible();
        activity.findViewById(R.id.common_top_chat_layout).performClick();
        assertEquals(1, clicks[0]);
    }
}
