package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import stubserver.ShellEndpoints;
import stubserver.StubServer;

/**
 * The request layer: a request on a placeholder host reaches the server stand-in and its reply
 * comes back on the main thread, as data, as the server's error, or as a transport failure.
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
    public void sendSmsGoesToTheStandInAndAnswersOnTheMainThread() throws Exception {
        HttpRequest request = new HttpRequest("http://api.vendor.example/user/sendSMS", 2);
        request.addParam("phone", "13800000001");
        request.addParam("app_package", "com.jallavio.cloud_keyuan");
        new BaseApiService().request(request.send(), new TypeReference<ApiResult<Object>>() {
        }, recorder());
        await();
        assertEquals("success main", got.toString());
        assertNotNull(ShellEndpoints.smsCode(server, "13800000001"));
    }

    @Test
    public void serverErrorReachesOnFailWithItsCode() throws Exception {
        HttpRequest request = HttpRequest.create("http://api.vendor.example/user/sendSMS");
        request.addParam("phone", "123");
        new BaseApiService().request(request, new TypeReference<ApiResult<Object>>() {
        }, recorder());
        await();
        assertEquals("fail 1 手机号不合法 main", got.toString());
    }

    @Test
    public void droppedConnectionReachesOnFail() throws Exception {
        server.stop();
        System.setProperty(HttpInitializer.SERVER_PROPERTY, server.url());
        new BaseApiService().request(HttpRequest.create("http://api.example/user/fetchUserVipInfo"),
                new TypeReference<ApiResult<Object>>() {
                }, recorder());
        await();
        assertTrue(got.toString(), got.toString().startsWith("fail -1 "));
        System.clearProperty(HttpInitializer.SERVER_PROPERTY);
    }

    @Test
    public void hostSettingOnlyMovesPlaceholderHosts() {
        String base = server.url();
        assertEquals(base + "/cms.example/content/page?id=263", HttpInitializer.hostUrl("http://cms.example/content/page?id=263"));
        assertEquals(base + "/downloads.example/AppData/a.apk", HttpInitializer.hostUrl("http://downloads.example:90/AppData/a.apk"));
        assertEquals("https://api.weixin.qq.com/sns/x", HttpInitializer.hostUrl("https://api.weixin.qq.com/sns/x"));
        server.stop();
        assertEquals("http://cms.example/content/page?id=263", HttpInitializer.hostUrl("http://cms.example/content/page?id=263"));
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
        return Looper.myLooper() == Looper.getMainLooper() ? "main" : "background";
    }

    /** Runs the main looper until the callback ran (up to 10 s). */
    private void await() throws InterruptedException {
        for (int i = 0; i < 1000 && got.length() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
