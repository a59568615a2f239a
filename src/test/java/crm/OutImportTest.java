/*
 * Drives OutImportActivity through its views: pasted text goes into the input, the parse button
 * counts the numbers it found, and the auto-dial button must start AutoDialTaskActivity. Both
 * tests read the count from num_tv's text rather than from activity state.
 */
package crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.OutImportActivity;
import com.jallavio.cloud_keyuan.ui.task.AutoDialTaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Outside import (job 23): numbers parsed from pasted text, then an auto-dial task made of them.
 */
@RunWith(RobolectricTestRunner.class)
public class OutImportTest extends CrmTestBase {

    @Test
    public void pastedNumbersBecomeAnAutoDialTask() {
        OutImportActivity screen = Robolectric.buildActivity(OutImportActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.input_et)).setText("张三 13800000001\n李四 13800000002\n王五 12345");
        screen.findViewById(R.id.prase_rtv).performClick();
        // The spaces around 2 keep a count such as 12 or 20 from matching.
        assertTrue(((TextView) screen.findViewById(R.id.num_tv)).getText().toString().contains(" 2 "));
        screen.findViewById(R.id.autodial_rtv).performClick();
        Intent[] started = {null};
        // The assignment inside the lambda keeps the intent that ended the wait, because
        // getNextStartedActivity consumes it.
        waitFor(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(AutoDialTaskActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void landlinesWithZeroInTheAreaCodeAreParsed() {
        OutImportActivity screen = Robolectric.buildActivity(OutImportActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.input_et)).setText("北京 010-12345678\n宁波 0574-87654321");
        screen.findViewById(R.id.prase_rtv).performClick();
        assertTrue(((TextView) screen.findViewById(R.id.num_tv)).getText().toString().contains(" 2 "));
    }
}
