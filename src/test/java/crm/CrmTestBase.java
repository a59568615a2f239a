/*
 * Sets up every CRM test. Before each one, the StubServer starts and HTTP is initialised for the
 * application. Two users are put in the store: user 1 "老板" with a manager model, and user 2 "小王"
 * whose employee model points at manager 100, user 1. The manager is then saved as the session
 * user, and the setup waits until the loaded company info makes the session report a manager. The
 * helpers add customers through the app's own Api, read the server's customer map by reflection,
 * and pump the main looper until a condition holds. The server is stopped after each test.
 */
package crm;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.privevia.user.api.domain.UserDO;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.crm.UserSession;
import com.jallavio.cloud_keyuan.app.MyApp;
import http.HttpInitializer;
import stubserver.StubServer;

/**
 * Runs the server stand-in with a company (manager 1 "老板", employee 2 "小王"; neither VIP) and logs
 * the manager in, as the app saves its session after login.
 */
public abstract class CrmTestBase {
    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // The static app context is set before the server and HTTP are started.
        app = RuntimeEnvironment.getApplication();
        MyApp.appContext = app;
        server = StubServer.start();
        HttpInitializer.initHttp(app, false, 10);
        // The manager model's id 100 is what the employee model's manager_id refers to.
        user(1, "老板", "{id:100,user_id:1,customer_protect_days:30}", null);
        // User 2 has no manager model and an employee model that names user 1 as its manager.
        user(2, "小王", null, "{id:200,user_id:2,manager_id:100,manager_user_id:1,nickname:'小王'}");
        UserDO me = new UserDO();
        me.id = 1;
        me.nickname = "老板";
        me.phone = "13900000001";
        me.token = "t1";
        UserSession.saveUser(me);
        // Company info arrives through a request, so isManager becomes true only once the reply
        // has been handled on the main looper.
        UserSession.refreshCompanyInfo();
        waitFor(() -> UserSession.isManager());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private void user(int id, String name, String manager, String employee) {
        JSONObject user = new JSONObject();
        user.put("id", id);
        user.put("nickname", name);
        // The phone is built from the id, so user 1 gets "13900000001", the same phone as the
        // session user saved in startServer.
        user.put("phone", "1390000000" + id);
        user.put("token", "t" + id);
        user.put("vip", 0);
        user.put("manager_model", manager == null ? null : JSON.parseObject(manager));
        user.put("employee_model", employee == null ? null : JSON.parseObject(employee));
        ((Map<Integer, JSONObject>) server.store.computeIfAbsent("users", k -> new java.util.concurrent.ConcurrentHashMap<>())).put(id, user);
    }

    /** A customer with a name and a mobile. */
    protected static CustomerDO customer(String name, String telephone) {
        CustomerDO customer = new CustomerDO();
        customer.name = name;
        customer.telephone = telephone;
        return customer;
    }

    /** Adds customers of the type (myself, public) through the app's Api, and waits for the reply. */
    protected void add(String type, CustomerDO... list) {
        // A one-slot flag lets the callback mark completion; it is set only while waitFor is
        // pumping the main looper.
        boolean[] done = {false};
        new Api().addCrm(type, JSON.toJSONString(Arrays.asList(list)), null, new Api.Callback<Object>() {
            @Override
            public void onSuccess(Object o) {
                done[0] = true;
            }

            @Override
            public void onFial(int code, String msg) {
                // An error reply fails the test from inside the callback, during waitFor's
                // pumping.
                fail(msg);
            }
        });
        waitFor(() -> done[0]);
    }

    /** The server's customers, as JSON. */
    @SuppressWarnings("unchecked")
    protected Map<String, JSONObject> customers() {
        try {
            // The store's crm object keeps its customers in a private field named customers, read
            // here by reflection; the returned map is the server's own, so later changes show up
            // in it.
            Object crm = server.store.get("crm");
            java.lang.reflect.Field field = crm.getClass().getDeclaredField("customers");
            field.setAccessible(true);
            return (Map<String, JSONObject>) field.get(crm);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The server's customer with this name. */
    protected JSONObject stored(String name) {
        // Returns the first customer in map order with this name, or null if none has it, so
        // callers that chain getString on the result would throw.
        for (JSONObject c : customers().values()) {
            if (name.equals(c.getString("name"))) {
                return c;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (replies arrive from the HTTP thread), or fails after 5 s. */
    public static void waitFor(BooleanSupplier condition) {
        // Gives the condition 5 seconds.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Each pass runs everything posted to the main looper so far, then checks the
            // condition; the check comes before the deadline test, so a condition met late still
            // passes.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // fail throws, which ends the loop once time is up.
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // The 20 ms pause gives the HTTP thread time to post its reply before the next
                // pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
