package map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.MobilePrettyNumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import company.CompanyTestSupport;

/**
 * Pretty-number search (job 52): tapping a suggested fragment adds it to the chosen list and hides
 * the hint; deleting the last chosen one shows the hint again.
 */
@RunWith(RobolectricTestRunner.class)
public class PrettyNumSelectTest extends CompanyTestSupport {

    @Test
    public void suggestionAddsAndDeleteShowsHint() {
        login(true);
        MobilePrettyNumActivity activity = start(MobilePrettyNumActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        rowOf(activity, R.id.rv_remark).findViewById(R.id.item_num_tv).performClick();
        assertEquals("8888", activity.selectAdapter.selectedNums.get(0));
        assertEquals(View.GONE, activity.hintText.getVisibility());

        rowOf(activity, R.id.rv_select).findViewById(R.id.item_delete_iv).performClick();
        assertEquals(0, activity.selectAdapter.selectedNums.size());
        assertEquals(View.VISIBLE, activity.hintText.getVisibility());
    }

    /** Lays the list out and returns its first row. */
    private static View rowOf(MobilePrettyNumActivity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        return list.getChildAt(0);
    }
}
