package com.privevia.user;

import static org.junit.Assert.fail;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.privevia.user.api.domain.UserDO;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.crm.UserSession;
import common.Logger;
import stubserver.ShellEndpoints;
import stubserver.StubServer;

/**
 * Runs the account screens' tests against the server stand-in, with the application context set
 * as MyApp sets it.
 */
public abstract class AccountTestBase {

    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        Logger.context = app;
        Logger.appContext = app;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until cond holds (replies arrive from the request threads). */
    protected static void waitUntil(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** A user the server knows, with its session saved as a login saves it; returns the server's record. */
    protected JSONObject signedIn(String phone) {
        JSONObject user = ShellEndpoints.newUser(server);
        user.put("phone", phone);
        user.put("token", "t" + phone);
        UserSession.saveUser(user.toJavaObject(UserDO.class));
        return user;
    }
}
