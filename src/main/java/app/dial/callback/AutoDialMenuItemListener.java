package app.dial.callback;

import android.content.DialogInterface;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.PermissionManageActivity;
import com.jallavio.cloud_keyuan.ui.task.AutoDialTaskActivity;

import alert.AlertDialogBuilder;

/**
 * Handles the auto-dial popup menu (menu_dialing on the pending tab, menu_dialed on the dialed tab):
 * the cleanup items ask first and then run AutoDialStartListener, which picks the cleanup of the
 * current tab; the recording item opens the permission screen.
 */
public class AutoDialMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    private final AutoDialTaskActivity activity;

    public AutoDialMenuItemListener(AutoDialTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_auto_record) {
            PermissionManageActivity.start(activity);
            return true;
        }
        if (item.getItemId() == R.id.menu_delete_repeat || item.getItemId() == R.id.menu_delete_exclude) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.title = String.valueOf(item.getTitle());
            builder.message = item.getItemId() == R.id.menu_delete_repeat
                    ? "将删除待拨列表中重复的号码，是否继续？" : "将删除已拨列表中的非手机号码，是否继续？";
            builder.negativeText = "取消";
            builder.negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            };
            builder.positiveText = "确定";
            builder.positiveListener = new AutoDialStartListener(activity);
            builder.show();
            return true;
        }
        return false;
    }
}
