/*
 * Screen that lists one task's recipients, lets the user tick rows and pick a template, then hands
 * the ticked phone numbers and the template text to the device's SMS app. onCreate reads the task
 * id, wires the views and calls loadTaskMessages, which queries off the main thread and reports to
 * MessageLoadCallback. Ticking a row sets that wrapper's isSelect, and updateSelectionState then
 * refreshes the select-all label and the delete button. Sending sets smsSentPending, and
 * onRestart, reached when the user comes back, asks whether the messages went out, marks the
 * ticked rows sent and reloads.
 */
package com.jallavio.cloud_keyuan.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.MessageSendEntity;
import com.jallavio.cloud_keyuan.greendao.MessageSendsByTaskRunnable;
import com.jallavio.cloud_keyuan.greendao.MessageTemplateEntity;
import com.jallavio.cloud_keyuan.ui.task.MessageTemplateActivity.TemplateSelectListener;

import java.util.ArrayList;
import java.util.List;

import app.crm.UserSession;
import app.dial.callback.MessageTemplateCallback;
import app.dialog.VipDialog;
import app.util.AppExecutors;
import app.util.StatusBarUtil;
import app.util.ToastUtil;

import alert.AlertDialogBuilder;

import dialog.LoadingDialog;

public class MessageSendTaskActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Read from the extra_task_id intent extra; it stays -1 when the extra is absent and is passed
     * unchanged to every load.
     */
    public long taskId=-1;
    public Activity activity;
    public TextView templateNameView,templateContentView;
    /**
     * Shown at the start of each load in loadTaskMessages; MessageLoadCallback.onError dismisses
     * it on failure.
     */
    public LoadingDialog progressDialog;
    public RecyclerView recyclerView;
    public ListAdapter adapter;
    public CheckBox selectAllBox;
    public View deleteButton;
    /**
     * Set once the SMS app is launched and cleared by either answer in the receipt dialog, so the
     * question is not asked again after it has been answered.
     */
    public  boolean smsSentPending;
    public static final int DEFAULT_MODE= 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_send_message_task);
        StatusBarUtil.makeStatusBarTransparent(this);

        taskId=getIntent().getLongExtra("extra_task_id",-1);
        activity=this;
        progressDialog=new LoadingDialog(activity);
        templateNameView =findViewById(R.id.tv_template_name);
        templateContentView =findViewById(R.id.tv_template_content);
        // Template loading starts here with a callback given this activity, separately from the
        // recipient load in loadTaskMessages.
        DialDataManager.getInstance().loadMessageTemplatesAsync(new MessageTemplateCallback(this));

        recyclerView= findViewById(R.id.recyclerView);

        adapter=new ListAdapter(activity);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btn_send_message).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_warming).setOnClickListener(this);
        findViewById(R.id.ll_select_message).setOnClickListener(this);
        deleteButton = findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(this);
        selectAllBox = (CheckBox) findViewById(R.id.checkbox_select_all);
        selectAllBox.setOnCheckedChangeListener(new MessageSendSelectAllListener(this));
        loadTaskMessages();

    }

    /**
     * Reloads the task's rows. It runs at startup and again after deletions and after rows are
     * marked sent, so the list matches the database. The progress dialog is shown first; when no
     * user is logged in, the callback's error path dismisses it and shows a login prompt, and no
     * query is made.
     */
    public final void loadTaskMessages() {
        progressDialog.show();
        DialDataManager repository = DialDataManager.getInstance();
        long id = taskId;
        MessageLoadCallback callback = new MessageLoadCallback(this);
        if (!UserSession.isLoggedIn()) {
            callback.onError("请先登录");
        } else {
            // The query runs on the background executor with the task id, and its result goes to
            // MessageLoadCallback rather than back to this method.
            AppExecutors.backgroundExecutor.execute(new MessageSendsByTaskRunnable(repository, id, callback));
        }
    }

    @Override
    public void onClick(View view) {
        // Warning dialog; both of its buttons only dismiss it.
        if(view.getId() == R.id.iv_warming){
            AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
            dialog.title = "温馨提醒";
            dialog.message = "短信发送是通过您自己的手机号进行发送，请咨询运营商是否可以发送，由此产生的一切后果用户自行承担！";
            dialog.negativeText = "取消";
            dialog.negativeListener = new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            };
            dialog.positiveText = "确定";
            dialog.positiveListener = new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            };
            dialog.show();
        }else if(view.getId() == R.id.btn_send_message){
            ToastUtil.showCenterLongToast("发送短信");
            // A user without VIP info gets the VIP dialog, and nothing is sent.
            if(!UserSession.hasVipInfo()){
                new VipDialog(activity).show();
                return;
            }
            // The message body comes from the template content view, which TaskSelectionListener
            // fills when a template is picked; if it is empty, sending stops with a prompt.
            String messageContent=templateContentView.getText().toString();
            if(TextUtils.isEmpty(messageContent)){
                ToastUtil.showCenterShortToast("请选择短信模板");
                return;
            }
            // Joins the ticked rows' phones, each followed by ';' and with blank phones skipped.
            // For example, phones 138 and 139 plus one blank give "138;139;". With nothing ticked
            // the URI is just "smsto:".
            List<MessageSendEntityWraper> messageSendEntityWrapers=adapter.getSelectedItems();
            StringBuilder stringBuilder=new StringBuilder();
            for (MessageSendEntityWraper wraper:messageSendEntityWrapers) {
                String phone=wraper.getPhone();
                if(!TextUtils.isEmpty(phone)){
                    stringBuilder.append(phone).append(";");
                }
            }
            String number=stringBuilder.toString();
            // ACTION_SENDTO with an smsto: URI opens the SMS app with the numbers filled in and
            // the body taken from the sms_body extra. The actual send happens in that app, so this
            // screen cannot see the result.
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
            sendIntent.putExtra("sms_body", messageContent);
            startActivity(sendIntent);
            // onRestart reads this flag to ask the user whether the messages were actually sent.
            smsSentPending =true;
        }else if(view.getId() == R.id.ll_select_message){
            Context context = activity;
            // TaskSelectionListener writes the picked template into this screen's name and content
            // views.
            TemplateSelectListener listener = new TaskSelectionListener(this);
            if (!UserSession.isLoggedIn()) {
                ToastUtil.showCenterLongToast("请先登录");
            } else {
                // The listener is stored in the static field right after startActivity. This works
                // because the new activity is created later on the main thread, before its select
                // button can be pressed.
                context.startActivity(new Intent(context, MessageTemplateActivity.class));
                MessageTemplateActivity.selectListener = listener;
            }
        }else if(view.getId()==R.id.btn_delete){
            AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
            dialog.title = "删除提醒";
            dialog.message = "确定要删除吗？";
            dialog.positiveText = "确定";
            dialog.positiveListener = new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // The selection is read when the user confirms, not when the delete button was
                    // pressed; an empty selection only shows a prompt.
                    List<MessageSendEntityWraper> messageSendEntityWrapers=adapter.getSelectedItems();
                    if(messageSendEntityWrapers.size()==0){
                        ToastUtil.showCenterLongToast("请选择");
                        return;
                    }
                    for (MessageSendEntityWraper entityWraper:messageSendEntityWrapers) {
                       // The DAO receives a plain MessageSendEntity built from the wrapper, not
                       // the wrapper itself.
                       DialDataManager.getInstance().daoSession.messageSendEntityDao.delete(entityWraper.getMessageSendEntity());
                    }
                    // Rows are removed only from the database; the list is refreshed by reloading
                    // it.
                    loadTaskMessages();
                }
            };
            dialog.negativeText = "取消";
            dialog.negativeListener = new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            };
            dialog.show();
        }else if(view.getId()==R.id.iv_back){
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // onRestart runs when the screen returns from being stopped, such as coming back from the
        // SMS app; only a pending send triggers the receipt question.
        if (smsSentPending) {

            AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
            dialog.title = "发送回执";
            // The dialog is not cancelable, so one of the two buttons must be pressed, and both
            // clear smsSentPending.
            dialog.cancelable = false;
            dialog.message = "是否已经发送？";
            dialog.positiveText = "已发送";
            dialog.positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    // Each ticked row gets is_sended set to true and is written back with
                    // insertOrReplace as a plain entity. The list is then reloaded so the sent
                    // markers appear.
                    List<MessageSendEntityWraper> userEntityWrapers = adapter.getSelectedItems();
                    for(MessageSendEntityWraper entityWraper:userEntityWrapers){
                        MessageSendEntity messageSendEntity = entityWraper.getMessageSendEntity();
                        messageSendEntity.setIs_sended(true);
                        DialDataManager.getInstance().daoSession.messageSendEntityDao.insertOrReplace(messageSendEntity);
                    }
                    loadTaskMessages();
                    smsSentPending =false;
                }
            };
            dialog.negativeText = "未发送";
            dialog.negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    smsSentPending =false;
                }
            };
            dialog.show();

        }
    }

    /**
     * Static nested class that holds the activity explicitly. It receives the template picked in
     * MessageTemplateActivity and fills the name and content views; the content later becomes the
     * SMS body.
     */
    private static class TaskSelectionListener implements TemplateSelectListener {
        private final MessageSendTaskActivity activity;
        public TaskSelectionListener(MessageSendTaskActivity messageSendTaskActivity) {
            activity=messageSendTaskActivity;
        }

        @Override
        public void onTemplateSelect(MessageTemplateEntity template) {
            activity.templateNameView.setText(template.getTemplate_name());
            activity.templateContentView.setText(template.getTemplate_content());
        }
    }

    /**
     * Recounts the ticked rows on every change and refreshes the select-all label and the delete
     * button. For example, three ticked rows give a label with 3 and a visible delete button,
     * while zero ticked rows hide the button.
     */
    public static void updateSelectionState(MessageSendTaskActivity selectionListener) {
        int count = selectionListener.adapter.getSelectedItems().size();
        selectionListener.selectAllBox.setText("全选（" + count + "）");

        if (count > 0) {
            selectionListener.deleteButton.setVisibility(View.VISIBLE);
        } else {
            selectionListener.deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter over wrapper rows. The tick state lives in each wrapper's isSelect field rather than
     * in the views, so it survives view recycling.
     */
    public class ListAdapter extends ListBaseAdapter< MessageSendEntityWraper> {
        public int pendingCount = 0;

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_send_message;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder superViewHolder, int i) {
            final MessageSendEntityWraper item = mDataList.get(i);
            final TextView nameTextView = superViewHolder.getView(R.id.tv_name);
            nameTextView.setText(item.getName());
            final TextView phoneTextView = superViewHolder.getView(R.id.tv_phone);
            phoneTextView.setText(item.getPhone());
            TextView sended = superViewHolder.getView(R.id.btn_sended);
            // The sent marker is shown only for rows whose is_sended is true.
            if(item.getIs_sended()){
                sended.setVisibility(View.VISIBLE);
            }else{
                sended.setVisibility(View.GONE);
            }
            //checkbox
            final CheckBox checkBox = superViewHolder.getView(R.id.checkbox);
            // The old listener is removed before setChecked; otherwise, restoring a recycled
            // checkbox would fire the previous row's listener and change that row's isSelect.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(item.isSelect);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // Stores the tick on the row, then refreshes the counter and the delete
                    // button.
                    item.isSelect = checked;
                    updateSelectionState(MessageSendTaskActivity.this);
                }
            });
        }


        /**
         * Builds a fresh list of ticked rows, in list order, on each call; the list is empty when
         * nothing is ticked.
         */
        public List<MessageSendEntityWraper> getSelectedItems() {
            List<MessageSendEntityWraper> entities = new ArrayList<>();
            for (MessageSendEntityWraper wapper : mDataList) {
                if (wapper.isSelect) {
                    entities.add(wapper);
                }
            }
            return entities;
        }
    }

    /**
     * MessageSendEntity subclass that adds the UI-only isSelect flag, which starts false. copy
     * fills it from a loaded entity, and getMessageSendEntity turns it back into a plain entity
     * for DAO calls.
     */
    public class MessageSendEntityWraper extends MessageSendEntity{
        public boolean isSelect;
        public MessageSendEntityWraper(){

        }

        /**
         * Copies the six persisted fields into a new plain entity; isSelect is not carried over.
         */
        public MessageSendEntity getMessageSendEntity(){
            MessageSendEntity messageSendEntity=new MessageSendEntity();
            messageSendEntity.setId(getId());
            messageSendEntity.setTask_id(getTask_id());
            messageSendEntity.setName(getName());
            messageSendEntity.setPhone(getPhone());
            messageSendEntity.setIs_sended(getIs_sended());
            messageSendEntity.setCreate_time(getCreate_time());
            return messageSendEntity;
        }
        /**
         * Overwrites this wrapper's six persisted fields from the given entity and returns this,
         * so it can be chained right after construction.
         */
        public MessageSendEntityWraper copy(MessageSendEntity messageSendEntity){
            this.setId(messageSendEntity.getId());
            this.setTask_id(messageSendEntity.getTask_id());
            this.setName(messageSendEntity.getName());
            this.setPhone(messageSendEntity.getPhone());
            this.setIs_sended(messageSendEntity.getIs_sended());
            this.setCreate_time(messageSendEntity.getCreate_time());
            return this;
        }
    }
}
