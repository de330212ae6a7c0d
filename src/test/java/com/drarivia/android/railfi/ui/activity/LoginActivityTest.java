/*
 * Tests the login screen against the stub server. They cover the phone-code request, the tips for
 * empty fields, a wrong code, and a successful login that opens MainActivity and shows the number
 * on the mine tab. They also check that the countdown resets, and that connectivity broadcasts log
 * the device in and out again. The real code is read from what the stub server prints to
 * System.out. One test swaps the stub server for a bare HttpServer on the same port that answers
 * with a chosen result code. open must run before type or toastAfterLogin, since both use the
 * activity field.
 */
package com.drarivia.android.railfi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.drarivia.android.railfi.Network;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.StubServer;
import com.drarivia.android.railfi.base.AppPreference;
import com.drarivia.android.railfi.common.LoginManager;
import com.drarivia.android.railfi.model.LoginModel;
import com.drarivia.android.railfi.ui.fragment.MainActivityMineFragmentTest;
import com.sun.net.httpserver.HttpServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @ClassRule
    public static final StubServer SERVER = new StubServer();

    private LoginActivity activity;

    private void open() {
        StubServer.useLocalHost();
        activity = Robolectric.setupActivity(LoginActivity.class);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Resets recorded toasts first so that an old toast cannot satisfy the wait. It then clicks
     * login and returns the first toast that appears.
     */
    private String toastAfterLogin() throws Exception {
        ShadowToast.reset();
        activity.findViewById(R.id.loginActivity_loginButton).performClick();
        StubServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aPhoneCodeLogsTheDeviceInAndTheConnectivityBroadcastKeepsIt() throws Exception {
        open();
        TextView getCode = (TextView) activity.findViewById(R.id.loginActivity_getDynamicPassword);
        getCode.performClick();
        assertEquals(activity.getString(R.string.loginActivity_userName_emptyTips), ShadowToast.getTextOfLatestToast());

        type(R.id.loginActivity_userName, "13800000000");
        // \R accepts any line break; group 1 captures the six-digit code.
        Pattern line = Pattern.compile("verification code for 13800000000: (\\d{6})\\R");
        // Standard output is redirected into a buffer to catch the printed code. The finally block
        // restores it even if the wait fails.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, so each printed line reaches the buffer as soon as it is written.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            getCode.performClick();
            StubServer.waitFor(() -> line.matcher(printed.toString("UTF-8")).find());
        } finally {
            System.setOut(console);
        }
        // Runs the posted main-thread work so that the button shows the started countdown.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(getCode.isEnabled());
        assertEquals("还剩60秒", getCode.getText().toString());
        Matcher code = line.matcher(printed.toString("UTF-8"));
        assertTrue(code.find());

        // Picks a code that is certain to differ from the real one: 111111 when the real code is
        // 000000, and 000000 otherwise.
        type(R.id.loginActivity_password, "000000".equals(code.group(1)) ? "111111" : "000000");
        assertEquals(activity.getString(R.string.text_user_name_vertification_error), toastAfterLogin());

        type(R.id.loginActivity_password, code.group(1));
        activity.findViewById(R.id.loginActivity_loginButton).performClick();
        // A successful login finishes the login screen.
        StubServer.waitFor(() -> activity.isFinishing());
        LoginModel login = LoginManager.getInstance().getLoginModel();
        // A phone-code login is expected to record login type 2.
        assertEquals(2, login.getLoginType());
        assertTrue(login.getHaveLogged());
        assertEquals("13800000000", AppPreference.getPhoneNumber());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Reuses the mine-tab helpers from MainActivityMineFragmentTest to find the tab and read
        // its texts.
        final android.view.View mine = MainActivityMineFragmentTest.mineTab(main);
        StubServer.waitFor(() -> MainActivityMineFragmentTest.textsOf(mine).contains("13800000000"));
        assertFalse(mine.findViewById(R.id.button_login_check).isShown());

        // Advancing the main looper by 60 seconds runs the countdown to zero, so the button is
        // enabled again with its original text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode.isEnabled());
        assertEquals(activity.getString(R.string.text_get_password), getCode.getText().toString());

        // Clears the login model and then sends a connectivity broadcast on wifi. The app is
        // expected to log in again, restoring type 2 and the phone number.
        login.setLoginType(0);
        login.setPhoneNumber(null);
        Network.setWifi(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        StubServer.waitFor(() -> login.getLoginType() == 2);
        assertEquals("13800000000", login.getPhoneNumber());

        // With wifi off, the same broadcast drops the login type back to 0.
        Network.setWifi(false);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        StubServer.waitFor(() -> login.getLoginType() == 0);
    }

    @Test
    public void theLoginAnswerCodesGiveTheirMessages() throws Exception {
        open();
        type(R.id.loginActivity_userName, "13800000000");
        activity.findViewById(R.id.loginActivity_loginButton).performClick();
        assertEquals(activity.getString(R.string.loginActivity_passWord_emptyTips), ShadowToast.getTextOfLatestToast());
        type(R.id.loginActivity_password, "123456");

        // Stops the class server so that port 80 is free for the hand-built HttpServer.
        SERVER.stop();
        HttpServer answering = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        // A mutable one-element array lets the handler's answer change between logins; it starts
        // at result code 5.
        final int[] code = {5};
        answering.createContext("/", exchange -> {
            // Every request gets the same JSON: the chosen result code, an empty message and null
            // data.
            byte[] body = ("{\"result\":{\"code\":" + code[0] + ",\"message\":\"\"},\"data\":null}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The declared length matches the body exactly, so the response closes cleanly after
            // the write.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        answering.start();
        try {
            // Result code 5 maps to the network-error text and code 3 to the check-failed text.
            assertEquals(activity.getString(R.string.text_net_error_try_again), toastAfterLogin());
            code[0] = 3;
            assertEquals(activity.getString(R.string.text_check_failed), toastAfterLogin());
        } finally {
            answering.stop(0);
            // restart(null) brings the stub server back for later tests, even when an assertion
            // fails.
            SERVER.restart(null);
        }
        // Neither error answer may close the login screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theAgreementTextOpensTheTermsPage() {
        open();
        activity.findViewById(R.id.text_xieyi).performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        // The terms link is built on the local host that open selected.
        assertEquals("http://127.0.0.1:80/terms-and-conditions.html", terms.getStringExtra(WebActivity.KEY_URL));
    }

    @Test
    public void theAdvertiseScreenShowsItsLayout() {
        LoginAdvertiseActivity advertise = Robolectric.setupActivity(LoginAdvertiseActivity.class);
        android.view.ViewGroup content = (android.view.ViewGroup) advertise.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof android.widget.RelativeLayout);
        // The first child of the advertise layout's root is a text that reads Railfi.
        assertEquals("Railfi", ((TextView) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
