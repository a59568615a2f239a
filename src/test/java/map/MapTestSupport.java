package map;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;

import java.util.Map;

import company.CompanyTestSupport;

/**
 * Set-up of the map and number screen tests: the company tests' set-up, with row taps, the next
 * screen and the customers the server stand-in holds.
 */
public abstract class MapTestSupport extends CompanyTestSupport {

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
