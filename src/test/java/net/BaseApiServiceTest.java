/*
 * Checks that a request whose connection fails ends in the callback's onFail with code -1,
 * delivered on the main looper. Each test gets its own StubServer from start and stop. This test
 * stops the server first, points the request layer's server property at the dead address, and
 * sends a request. It then pumps the main looper until the recorder has written the outcome and
 * thread into the shared builder.
 */
package net;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.TypeReference;
import com.privevia.network.api.smart.ApiResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import http.HttpInitializer;
import http.HttpRequest;
import stubserver.StubServer;

/**
 * The request layer's error path: a transport failure comes back to the callback on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseApiServiceTest {

    private StubServer server;

    /** What the callback got, and on which thread. */
    private final StringBuilder got = new StringBuilder();

    @Before
    public void start() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void droppedConnectionReachesOnFail() throws Exception {
        // Stopping the server before the request makes the connection fail instead of returning a
        // response.
        server.stop();
        // The request layer reads this property to find its server, so the request goes to the
        // stopped stub.
        System.setProperty(HttpInitializer.SERVER_PROPERTY, server.url());
        new BaseApiService().request(HttpRequest.create("http://api.example/user/fetchUserVipInfo"),
                new TypeReference<ApiResult<Object>>() {
                }, recorder());
        await();
        // A passing run reads like "fail -1 <msg> main"; the message text is not checked, only the
        // prefix and the thread suffix.
        assertTrue(got.toString(), got.toString().startsWith("fail -1 ") && got.toString().endsWith(" main"));
        System.clearProperty(HttpInitializer.SERVER_PROPERTY);
    }

    private ApiCallback<Object> recorder() {
        return new ApiCallback<Object>() {
            @Override
            public void onResult(ApiResult<Object> result) {
            }

            @Override
            public void onSuccess(Object data) {
                got.append("success ").append(thread());
            }

            @Override
            public void onFail(int code, String msg) {
                got.append("fail ").append(code).append(' ').append(msg).append(' ').append(thread());
            }
        };
    }

    private static String thread() {
        // The callback records "main" only when it runs on the main looper's thread.
        return Looper.myLooper() == Looper.getMainLooper() ? "main" : "background";
    }

    /** Runs the main looper until the callback ran (up to 10 s). */
    private void await() throws InterruptedException {
        // 1000 rounds of 10 ms give the 10 s limit, and the loop ends as soon as anything is
        // recorded. Idling the main looper runs the tasks posted to it, which is where the
        // callback is delivered.
        for (int i = 0; i < 1000 && got.length() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
