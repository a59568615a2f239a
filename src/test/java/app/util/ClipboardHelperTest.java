package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Copying a contact way (job 19) puts the text on the clipboard as its primary clip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClipboardHelperTest {

    @Test
    public void copyReplacesThePrimaryClip() {
        Context context = RuntimeEnvironment.getApplication();
        ClipboardHelper.copyToClipboard(context, "13800000000");
        ClipboardHelper.copyToClipboard(context, "wx_id_1");
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_id_1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
