/*
 * Bottom-sheet menu offering delete, Excel export, SMS and cancel for the contacts currently
 * selected in the owning screen's adapter. With a listener set, each action first closes the menu.
 * The three real actions cast the listener to ContactManagerDialogCallback, reach the activity and
 * adapter through callback.owner.activity, and stop at a VipDialog when UserSession has no VIP
 * info. Delete asks for confirmation in an AlertDialog. Export builds rows and runs an
 * ExcelExportTask on AppExecutors.executor. SMS hands a phone list to SendSMSActivity.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.ui.ContactImportClickListener;
import com.jallavio.cloud_keyuan.ui.ContactManagerAddClickListener.ContactManagerDialogCallback;
import com.jallavio.cloud_keyuan.ui.DialogDismissClickListener;
import com.jallavio.cloud_keyuan.ui.FileDownloadCallback;
import com.jallavio.cloud_keyuan.ui.SendSMSActivity;
import com.jallavio.cloud_keyuan.util.ContactManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import alert.AlertDialogBuilder;
import app.crm.ExcelExportTask;
import app.crm.ExcelExporter;
import app.crm.UserSession;
import dialog.LoadingDialog;
import common.StringUtil;
import app.util.AppExecutors;
import app.util.WeChatUtil;

/**
 * 联系人菜单弹窗
 * <p>显示联系人相关的操作菜单，包括删除、导出、发送消息等</p>
 */
public class ContactMenuDialog extends Dialog {
    public View deleteButton;
    public View exportButton;
    public View sendMessageButton;
    public View cancelButton;
    /**
     * Must be set before a tap and must be a ContactManagerDialogCallback. If it is null, the
     * three action buttons do nothing; any other type throws ClassCastException. Cancel works
     * either way.
     */
    public ContactMenuListener listener;

    /**
     * 构造函数
     * @param context 上下文
     */
    public ContactMenuDialog(@NonNull Context context) {
        super(context, R.style.MyMenuDialog);
    }

    /**
     * Dialog创建回调
     * <p>初始化布局和事件监听器</p>
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contact_manager_menu_layout);

        deleteButton = findViewById(R.id.tv_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss(); // 关闭本弹窗

                    ContactManagerDialogCallback callback = (ContactManagerDialogCallback) listener;
                    // The menu has already closed, so a user without VIP info sees only the
                    // VipDialog and no confirmation is built.
                    if (!UserSession.hasVipInfo()) {
                        VipDialog vipDialog = new VipDialog(callback.owner.activity.activity);
                        vipDialog.show();
                        return;
                    }
                    AlertDialogBuilder builder = new AlertDialogBuilder(callback.owner.activity.activity);
                    builder.title = "删除";
                    // The count is the selection size at the moment of the tap, e.g. three checked
                    // contacts show 3 in the message.
                    builder.message = "共删除 " + callback.owner.activity.adapter.getSelectedContacts().size()
                            + " 个通讯录联系人";

                    // ContactImportClickListener handles the confirm button and
                    // DialogDismissClickListener the cancel button; both share the same callback.
                    ContactImportClickListener confirmListener = new ContactImportClickListener(callback);
                    builder.positiveText = "删除";
                    builder.positiveListener = confirmListener;
                    DialogDismissClickListener cancelListener = new DialogDismissClickListener(callback);
                    builder.negativeText = "取消";
                    builder.negativeListener = cancelListener;
                    builder.show();
                }
            }
        });

        exportButton = findViewById(R.id.tv_export_excel);
        exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss(); // 关闭本弹窗

                    ContactManagerDialogCallback callback = (ContactManagerDialogCallback) listener;
                    if (!UserSession.hasVipInfo()) {
                        VipDialog vipDialog = new VipDialog(callback.owner.activity.activity);
                        vipDialog.show();
                        return;
                    }

                    // The name combines the app id, the underscore separator given to
                    // StringUtil.joinWith and the current time in milliseconds. Exports made in
                    // different milliseconds therefore get different names.
                    // ExcelExporter.buildExportPath turns the name into the target path.
                    String fileName = StringUtil.joinWith(WeChatUtil.getAppId(callback.owner.activity.activity), "_")
                                    .append(System.currentTimeMillis())
                                    .toString();
                    String filename = ExcelExporter.buildExportPath(fileName);
                    List<ContactManager.Contact> contacts = callback.owner.activity.adapter.getSelectedContacts();
                    List<List<String>> datas = new ArrayList<>();
                    // Column headers. Each row built below holds name then phone string in this
                    // same order, one row per selected contact, so two selected contacts give two
                    // rows under these headers.
                    String[] keys = {"名称", "电话"};

                    for (ContactManager.Contact item : contacts) {
                        List<String> itemData = new ArrayList<>();
                        itemData.add(item.getName());
                        itemData.add(item.getPhoneStr());
                        datas.add(itemData);
                    }

                    // The loading dialog goes to FileDownloadCallback together with the callback.
                    // The export itself runs on AppExecutors.executor rather than inside this
                    // click handler.
                    LoadingDialog dialog = new LoadingDialog(callback.owner.activity.activity);
                    dialog.setMessage("正在导出");
                    FileDownloadCallback fileCallback = new FileDownloadCallback(callback, dialog);
                    ExcelExportTask task = new ExcelExportTask(filename, keys, datas, fileCallback);
                    AppExecutors.executor.execute(task);
                }
            }
        });

        sendMessageButton = findViewById(R.id.tv_send_message);

        // 发送消息按钮点击监听器
        sendMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss(); // 关闭本弹窗

                    ContactManagerDialogCallback callback = (ContactManagerDialogCallback) listener;
                    if (!UserSession.hasVipInfo()) {
                        VipDialog vipDialog = new VipDialog(callback.owner.activity.activity);
                        vipDialog.show();
                        return;
                    }
                    // Holds one entry per phone, not per contact: a contact with two kept numbers
                    // adds two entries with the same name.
                    ArrayList<SendSMSActivity.PhoneEntity> list = new ArrayList<>();

                    // 使用增强for循环遍历联系人列表
                    for (ContactManager.Contact contact : callback.owner.activity.adapter.getSelectedContacts()) {
                        String name = contact.getName();
                        // 跳过以0开头的号码
                        for (String phone : contact.getPhones()) {
                            // Any number whose first character is 0 is left out of the SMS list;
                            // other numbers from the same contact are still added.
                            if (phone.startsWith("0")) continue;
                            list.add(new SendSMSActivity.PhoneEntity(name, phone));
                        }
                    }
                    Intent intent = new Intent(callback.owner.activity.activity, SendSMSActivity.class);
                    // The ArrayList is stored as a Serializable extra under extra_list, so
                    // PhoneEntity must be serializable and SendSMSActivity must read the same key.
                    intent.putExtra("extra_list", list);
                    callback.owner.activity.activity.startActivity(intent);
                }
            }
        });

        cancelButton = findViewById(R.id.tv_cancel);
        // 取消按钮点击监听器
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the menu even when no listener is set, unlike the three action
                // buttons.
                dismiss(); // 关闭本弹窗
            }
        });
    }

    /**
     * 显示弹窗时调用
     * <p>设置弹窗的位置和尺寸</p>
     */
    @Override
    public void show() {
        super.show();
        Window dialogWindow = Objects.requireNonNull(this.getWindow());
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Pinned to the bottom at full width with no side padding, unlike the centered dialogs in
        // this package.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    /**
     * 联系人菜单监听器接口
     */
    public interface ContactMenuListener {
    }
}
