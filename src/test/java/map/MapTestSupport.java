package map;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.privevia.user.api.domain.UserDO;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.BooleanSupplier;

import app.crm.UserSession;
import app.util.SharedPrefsUtil;
import common.Logger;
import stubserver.StubServer;

/**
 * Set-up of the map and number screen tests: the server stand-in runs, a user logs in as the app
 * saves one (with or without VIP), and replies arriving on the main looper are waited for.
 */
public abstract class MapTestSupport {

    /** The server stand-in of the test. */
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        Logger.appContext = RuntimeEnvironment.getApplication();
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs a user in as the login screen does; vip also caches a membership. */
    protected static void login(boolean vip) {
        UserDO user = new UserDO();
        user.id = 8;
        user.phone = "13800000008";
        UserSession.saveUser(user);
        if (vip) {
            SharedPrefsUtil.putString2("sp_name_sharepref_cache_000", "CACHE_KEY_USER_VIP_INFO",
                    "{\"vip_end\":\"2099-01-01\"}");
        }
    }

    /** Runs the main looper until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and taps the view with the id in row i. */
    protected static void tapRow(RecyclerView list, int i, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(i).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started last, with its intent, as it opens (fails when none). */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("not started: " + type.getSimpleName() + " but " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The customer of this name the server stand-in holds, or null. */
    @SuppressWarnings("unchecked")
    protected JSONObject stored(String name) {
        try {
            Object crm = server.store.get("crm");
            java.lang.reflect.Field field = crm.getClass().getDeclaredField("customers");
            field.setAccessible(true);
            for (JSONObject c : ((Map<String, JSONObject>) field.get(crm)).values()) {
                if (name.equals(c.getString("name"))) {
                    return c;
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
