/*
 * Builds and shows the web-dial popup menu, anchored to the activity's menu view, with
 * WebDialMenuListener handling item clicks.
 */
package app.dial.callback;

import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.task.WebDialTaskActivity;

import java.lang.reflect.Field;

public class WebDialMenuOpener implements View.OnClickListener {
    private final WebDialTaskActivity activity;
    public WebDialMenuOpener(WebDialTaskActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        PopupMenu pm = new PopupMenu(activity, activity.menuView);
        //使用反射进行强制展示图标
        try {
            // The support PopupMenu keeps its MenuPopupHelper in the private field mPopup, and
            // reflection reaches it so setForceShowIcon makes icons appear. If the lookup or cast
            // fails, the exception is printed and the menu still shows without forced icons.
            Field field =
                    PopupMenu.class.getDeclaredField("mPopup");
            field.setAccessible(true);
            MenuPopupHelper helper = (MenuPopupHelper) field.get(pm);
            helper.setForceShowIcon(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pm.inflate(R.menu.menu_dial_web);
        pm.setOnMenuItemClickListener(new WebDialMenuListener(activity));
        pm.show();
    }
}
