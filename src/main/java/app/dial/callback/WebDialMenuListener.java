/*
 * Handles items of the web-dial popup menu. Each item opens a screen or dialog on the web-dial
 * activity: permission management, task rename, the dialog classes it names for keyboard sound,
 * recent phones, phone status and SIM, and an explanation of the web-dial mode with plugin
 * download and service contact buttons. Dialogs receive the activity's activity field as their
 * context.
 */
package app.dial.callback;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import config.AppConfig;
import app.dialog.PhoneRecentDialog;
import app.dialog.PhoneStatusDialog;
import app.dialog2.KeywordSoundDialog;
import app.dialog2.SimSelectDialog;
import app.dialog2.TaskAddDialog;
import app.util.ClipboardHelper;
import app.util.ToastUtil;
import alert.AlertDialogBuilder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.ui.PermissionManageActivity;
import com.jallavio.cloud_keyuan.ui.task.WebDialTaskActivity;

public class WebDialMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final WebDialTaskActivity activity;
    public WebDialMenuListener(WebDialTaskActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Item ids that match no case fall through with no action.
        switch (item.getItemId()) {
            case R.id.menu_auto_record:
                PermissionManageActivity.start(activity.activity);
                break;
            // The rename dialog starts with the current task name; confirming writes the new name
            // to the task object and saves it through DialDataManager, and cancelling changes
            // nothing.
            case R.id.menu_bcrw: {
                TaskAddDialog diag = new TaskAddDialog(activity.activity);
                diag.defaultName = activity.task.getTask_name();
                diag.listener = new TaskAddDialog.TaskListener() {
                    @Override
                    public void onConfirm(String name) {
                        activity.task.setTask_name(name);
                        DialDataManager.getInstance().updateTask(activity.task);
                    }

                    @Override
                    public void onCancel() {

                    }
                };
                diag.show();
                break;
            }
            case R.id.menu_keyboard_sound: {
                KeywordSoundDialog diag = new KeywordSoundDialog(activity.activity);
                diag.show();
                break;
            }
            case R.id.menu_phone_recent_open: {
                PhoneRecentDialog dialog = new PhoneRecentDialog(activity.activity);
                dialog.show();
                break;
            }
            case R.id.menu_phone_status_open: {
                new PhoneStatusDialog(activity.activity).show();
                break;
            }
            case R.id.menu_sim: {
                SimSelectDialog dialog = new SimSelectDialog(activity.activity);
                dialog.show();
                break;
            }
            // The service phone is read once and used both in the message text and in the dial
            // intent below.
            case R.id.menu_web_dial_plug: {
                final String servicePhone = AppConfig.getServicePhone();
                AlertDialogBuilder dialog = new AlertDialogBuilder(activity.activity);
                dialog.title = "关于点拨模式";
                dialog.message = "点拨模式是指可以在电脑浏览器中选择电话号码进行拨打的电销方式，节省了手动输入号码的操作，提高电销人员的拨号效率！\n注：电脑浏览器需要安装插件才能使用！插件不会安装的可联系客服进行咨询 客服电话："
                        + servicePhone;
                dialog.positiveText = "下载插件";
                dialog.positiveListener = new DialogInterface.OnClickListener() {
                    // Copies the plugin download address to the clipboard and tells the user, in a
                    // long toast, to send it to a computer.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //下载插件，提供下载链接，复制到剪切板
                        ClipboardHelper.copyToClipboard(activity.activity,"http://files.example/AppData/AutoDial/upload/web_dial_plug.zip");
                        ToastUtil.showCenterLongToast("插件下载地址已复制，请发送到电脑端进行下载安装");
                    }
                };
                dialog.negativeText = "联系客服";
                dialog.negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //联系客服，拨打电话
                        Intent intent = new Intent("android.intent.action.DIAL");
                        // ACTION_DIAL with a tel: URI opens the dialer prefilled with the service
                        // number without placing the call, so no call permission is needed.
                        intent.setData(Uri.parse(new StringBuilder("tel:").append(servicePhone).toString()));
                        activity.startActivity(intent);
                    }
                };
                dialog.show();
                break;
            }
        }
        // Returns false for every item, including unmatched ids, so the click is reported as not
        // handled.
        return false;
    }
}
