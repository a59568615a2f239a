package company;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.privevia.user.api.domain.UserDO;

import java.util.function.BooleanSupplier;

import app.crm.UserSession;
import app.util.SharedPrefsUtil;
import common.Logger;
import stubserver.StubServer;

/**
 * Common set-up of the company screen tests: the server stand-in runs, a user is logged in as the
 * app saves one (with or without VIP), and replies that arrive on the main looper are waited for.
 */
public abstract class CompanyTestSupport {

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
            SharedPrefsUtil.putString("sp_name_sharepref_cache_000", "CACHE_KEY_USER_VIP_INFO",
                    "{\"vip_end\":\"2099-01-01\"}");
        }
    }

    /** Runs the main looper until the condition holds (replies come from the server's threads). */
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

    /** Starts the activity with the intent as its caller does, up to resumed. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type,
                intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent);
        return controller.setup().get();
    }

    /** Lays the view out at phone size, so its list makes its rows. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
