/*
 * Extracts phone numbers from pasted text and lists them with a count, then turns the listed
 * numbers into one of four background tasks. On each resume the input box is filled from the
 * clipboard's first text item. The parse button fills the adapter's `dataList`, and every task
 * button reads that same list, so parsing must happen first. Each task button checks login and a
 * non-empty list, creates a task through `DialDataManager`, builds entities carrying the task id,
 * shows `loadingDialog`, and hands the entities to an asynchronous save together with a listener
 * that receives this activity and the task id.
 */
package com.jallavio.cloud_keyuan.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privevia.assemble.recyclerview.ListBaseAdapter;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.greendao.ContactEntity;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.greendao.MessageSendEntity;
import com.jallavio.cloud_keyuan.greendao.SaveMessageSendsRunnable;
import com.jallavio.cloud_keyuan.greendao.WechatAddEntity;
import com.jallavio.cloud_keyuan.ui.widget.SpaceTypeDecoration;

import dialog.LoadingDialog;
import ui.listeners.OutImportAutoDialListener;
import ui.listeners.OutImportContactTaskListener;
import ui.listeners.OutImportMessageTaskListener;
import ui.listeners.OutImportTaskListener;
import common.Logger;
import app.crm.UserSession;
import app.util.AppExecutors;
import app.util.StatusBarUtil;
import app.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles all button clicks itself through the one `onClick` switch, so every button registered in
 * `onCreate` must have a matching case there.
 */
public class OutImportActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Kept so the login prompt inside `onClick` can be given this activity as the context.
     */
    public Activity activity;
    /**
     * Shown just before each task's entities are passed to the background save.
     */
    public LoadingDialog loadingDialog;
    public EditText inputEditText;
    public RecyclerView recyclerView;
    public ListAdapter adapter;
    public TextView countView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_import);
        StatusBarUtil.makeStatusBarTransparent(this);
        activity = this;
        loadingDialog = new LoadingDialog(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText("外部导入");
        inputEditText = findViewById(R.id.input_et);
        findViewById(R.id.prase_rtv).setOnClickListener(this);
        recyclerView = findViewById(R.id.phone_rv);
        countView = findViewById(R.id.num_tv);
        findViewById(R.id.maillist_rtv).setOnClickListener(this);
        findViewById(R.id.wchat_rtv).setOnClickListener(this);
        findViewById(R.id.message_rtv).setOnClickListener(this);
        findViewById(R.id.autodial_rtv).setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceTypeDecoration(10, 4));
        adapter = new ListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Starts the counter at zero so the label reads a valid sentence before any parse has run.
        countView.setText(Html.fromHtml(String.format("本次共提取到<font color='#2A69E9'> %s </font>条数据", 0)));
    }


    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onResume() {
        super.onResume();
        // The clipboard read is posted to run 500 ms later, not run at once. When it runs,
        // non-empty clipboard text replaces whatever is already in the input box, on every resume.
        if (inputEditText != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 读取剪贴板第一条文本
                    ClipboardManager clipboardManager = (ClipboardManager) OutImportActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData primaryClip = clipboardManager.getPrimaryClip();
                    ClipData.Item item;
                    String clipboard;
                    // Each link in this chain is checked in order, so an empty clip, a missing
                    // item or a non-text item gives an empty string. That empty string leaves the
                    // input unchanged.
                    if (primaryClip != null && primaryClip.getItemCount() > 0
                            && (item = primaryClip.getItemAt(0)) != null && item.getText() != null) {
                        clipboard = item.getText().toString();
                    } else {
                        clipboard = "";
                    }
                    if (!TextUtils.isEmpty(clipboard)) {
                        inputEditText.setText(clipboard);
                    }
                }
            }, 500);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
            }
            break;
            case R.id.prase_rtv: {
                // Parsing is refused until the user is logged in. The login prompt is shown and
                // nothing is extracted.
                if (!UserSession.isLoggedIn()) {
                    // 未登录
                    UserSession.showLogin(activity, null);
                    return;
                }

                String input = inputEditText.getText().toString();
                if (TextUtils.isEmpty(input)) {
                    ToastUtil.showCenterLongToast("粘贴内容不能为空");
                    return;
                }
                ArrayList<PhoneEntity> arrayList = new ArrayList<>();
                // Only multi-line input goes through this structured "name number" pass. A single
                // line skips straight to the pattern scan below.
                if (input.contains("\n")) {
                    String[] lines = input.split("\n");
                    if (lines.length > 0) {
                        for (int i = 0; i < lines.length; i++) {
                            // Splits each line on runs of whitespace and takes token 0 as the name
                            // and token 1 as the number; any later tokens are ignored. For
                            // example, "Zhang 13812345678" gives name "Zhang". " 13812345678",
                            // with a leading space, gives an empty name and the number, and the
                            // adapter then shows "-" for that name.
                            String[] split = lines[i].split("\\s+");
                            if (split.length > 1 && !TextUtils.isEmpty(split[1])) {
                                // The whole token must be exactly 11 digits: "1", then a digit
                                // from 3 to 9, then eight more digits. For example, "13812345678"
                                // matches, but "1381234567" (10 digits) and "12812345678" do not.
                                String phRegex = "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
                                Pattern phonePattern = Pattern.compile(phRegex);
                                Matcher phoneMatcher = phonePattern.matcher(split[1]);
                                if (phoneMatcher.matches()) {
                                    PhoneEntity phoneEntity = new PhoneEntity(split[0], split[1]);
                                    arrayList.add(phoneEntity);
                                }
                            }
                        }
                    }

                }
                // The fallback runs when the structured pass found nothing, and that includes
                // every single-line input. It scans the whole text for numbers embedded anywhere.
                if (arrayList.size() == 0) {
                    ArrayList<String> phones = new ArrayList<>();
                    // There are three alternatives: "1", a digit from 2 to 9, and nine more
                    // digits; the same 11 digits with a leading "86"; or "0", a non-zero digit,
                    // more digits, "-", then at least five digits. The lookarounds reject matches
                    // inside longer digit runs. "913812345678" yields nothing, while
                    // "8613912345678" matches whole through the second alternative.
                    String regex = "(?<!\\d)(?:(?:1[23456789]\\d{9})|(?:861[23456789]\\d{9})|(?:0[123456789]\\d{1,}-\\d{5,}))(?!\\d)";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher m = pattern.matcher(input);
                    StringBuffer bf = new StringBuffer(64);
                    //  查找符合规则的子序列
                    while (m.find()) {
                        bf.append(m.group()).append(",");
                        phones.add(m.group());
                    }
                    if (phones.size() > 0) {
                        for (String phone : phones) {
                            // Pattern-scan hits have no name, so "-" is stored as the name.
                            // Repeated numbers in the text produce repeated entries.
                            PhoneEntity phoneEntity = new PhoneEntity("-", phone);
                            arrayList.add(phoneEntity);
                        }
                    }
                }
                // When nothing matched, the counter shows 0. The task buttons later read the
                // adapter's `dataList`.
                countView.setText(Html.fromHtml(String.format("本次共提取到<font color='#2A69E9'> %s </font>条数据", arrayList.size())));
                adapter.setDataList(arrayList);
            }
            break;
            case R.id.wchat_rtv: {
                if (!UserSession.isLoggedIn()) {
                    // 未登录
                    UserSession.showLogin(activity, null);
                    return;
                }
                // Same login gate as at the top of this case.
                if (!UserSession.isLoggedIn()) {
                    UserSession.showLogin(activity, null);
                    return;
                }
                // Works on whatever the last parse put into the adapter.
                List<PhoneEntity> mDatas = adapter.dataList;
                if (mDatas.size() == 0) {
                    ToastUtil.showLongToast("请选择数据");
                    return;
                }
                String taskType = "add_wechat";
                // The task is created before filtering, so it exists even if every entry is then
                // skipped.
                long taskId = DialDataManager.getInstance().createTask("外部导入_" + Logger.currentTime(), taskType);
                ArrayList<WechatAddEntity> entityList = new ArrayList<>();
                Iterator iterator = mDatas.iterator();
                while (iterator.hasNext()) {
                    PhoneEntity dataBean = (PhoneEntity) iterator.next();
                    String contact_name = dataBean.name;
                    String contact_phone = dataBean.phone;
                    // Skips numbers beginning with "0", which only the area-code form of the
                    // pattern scan produces, for example "010-12345678". Numbers with the "86"
                    // prefix are kept.
                    if (TextUtils.isEmpty(contact_phone) || contact_phone.startsWith("0")) {
                        continue;
                    }

                    WechatAddEntity contactEntity = new WechatAddEntity();
                    contactEntity.setTask_id(taskId);
                    contactEntity.setPhone(contact_phone);
                    contactEntity.setName(contact_name);
                    // New WeChat entries start with status 0.
                    contactEntity.setStatus(0);
                    entityList.add(contactEntity);
                }
                loadingDialog.show();
                // The listener receives this activity and the task id created above.
                DialDataManager.getInstance().saveWechatAddsAsync(entityList, new OutImportTaskListener(this, taskId));
            }
            break;
            case R.id.maillist_rtv: {
                if (!UserSession.isLoggedIn()) {
                    // 未登录
                    UserSession.showLogin(activity, null);
                    return;
                }
                if (!UserSession.isLoggedIn()) {
                    UserSession.showLogin(activity, null);
                    return;
                }
                List<PhoneEntity> mDatas = adapter.dataList;
                if (mDatas.size() == 0) {
                    ToastUtil.showLongToast("请选择数据");
                    return;
                }
                String taskType = "add_contact";
                long taskId = DialDataManager.getInstance().createTask("外部导入_" + Logger.currentTime(), taskType);
                ArrayList<ContactEntity> entityList = new ArrayList<>();
                // Unlike the WeChat and message paths, contacts keep numbers that begin with "0".
                // Only an empty phone string is skipped.
                for (PhoneEntity dataBean : mDatas) {
                    String contact_name = dataBean.name;
                    String phones = dataBean.phone;
                    ArrayList<String> callList = new ArrayList<>();
                    if (!TextUtils.isEmpty(phones)) {
                        // The phone is split on ";" and re-joined with a trailing ";". Parsed
                        // numbers never contain ";", so "13812345678" is stored as "13812345678;".
                        String[] split_pones = phones.split(";");
                        for (String contact_phone : split_pones) {
                            callList.add(contact_phone);
                        }
                    }

                    if (callList.size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (String phone : callList) {
                            builder.append(phone);
                            builder.append(";");
                        }
                        ContactEntity contactEntity = new ContactEntity();
                        contactEntity.setContact_name(contact_name);
                        contactEntity.setContact_phone(builder.toString());
                        // New contacts start as not yet contacted.
                        contactEntity.setIs_contacted(false);
                        contactEntity.setTask_id(taskId);
                        entityList.add(contactEntity);
                    }
                }
                loadingDialog.show();
                DialDataManager.getInstance().saveContactsAsync(entityList, new OutImportContactTaskListener(this, taskId));
            }
            break;
            case R.id.message_rtv: {
                if (!UserSession.isLoggedIn()) {
                    // 未登录
                    UserSession.showLogin(activity, null);
                    return;
                }
                if (!UserSession.isLoggedIn()) {
                    UserSession.showLogin(activity, null);
                    return;
                }
                List<PhoneEntity> mDatas = adapter.dataList;
                if (mDatas.size() == 0) {
                    ToastUtil.showLongToast("请选择数据");
                    return;
                }
                String taskType = "send_message";
                long taskId = DialDataManager.getInstance().createTask("外部导入_" + Logger.currentTime(), taskType);
                ArrayList<MessageSendEntity> entityList = new ArrayList<>();
                Iterator iterator = mDatas.iterator();
                while (iterator.hasNext()) {
                    PhoneEntity dataBean = (PhoneEntity) iterator.next();
                    String name = dataBean.name;
                    String contact_phone = dataBean.phone;
                    // The same filter as the WeChat path: empty numbers and numbers beginning with
                    // "0" are dropped.
                    if (TextUtils.isEmpty(contact_phone) || contact_phone.startsWith("0")) {
                        continue;
                    }
                    MessageSendEntity dialEntity = new MessageSendEntity();
                    dialEntity.setTask_id(taskId);
                    dialEntity.setPhone(contact_phone);
                    dialEntity.setName(name);
                    entityList.add(dialEntity);
                }
                loadingDialog.show();
                DialDataManager dataManager = DialDataManager.getInstance();
                OutImportMessageTaskListener listener = new OutImportMessageTaskListener(this, taskId);
                // This save runs as a runnable on the shared `AppExecutors` executor, rather than
                // through an async save method on `DialDataManager` as the other three paths do.
                SaveMessageSendsRunnable saveTask = new SaveMessageSendsRunnable(dataManager, entityList, listener);
                AppExecutors.executor.execute(saveTask);
            }
            break;
            case R.id.autodial_rtv: {
                if (!UserSession.isLoggedIn()) {
                    // 未登录
                    UserSession.showLogin(activity, null);
                    return;
                }
                if (!UserSession.isLoggedIn()) {
                    UserSession.showLogin(activity, null);
                    return;
                }
                List<PhoneEntity> mDatas = adapter.dataList;
                if (mDatas.size() == 0) {
                    ToastUtil.showLongToast("请选择数据");
                    return;
                }
                String taskType = "auto_dial";
                long taskId = DialDataManager.getInstance().createTask("外部导入_" + Logger.currentTime(), taskType);
                ArrayList<DialRecordEntity> entityList = new ArrayList<>();
                Iterator iterator = mDatas.iterator();
                while (iterator.hasNext()) {
                    PhoneEntity dataBean = (PhoneEntity) iterator.next();
                    String name = dataBean.name;
                    String contact_phones = dataBean.phone;
                    // Auto-dial keeps numbers that begin with "0" and drops only empty entries.
                    if (TextUtils.isEmpty(contact_phones)) {
                        continue;
                    }

                    // One dial record is made per ";"-separated piece. With parsed input that is
                    // one record per listed entry.
                    for (String contact_phone : contact_phones.split(";")) {
                        DialRecordEntity dialEntity = new DialRecordEntity();
                        dialEntity.setTask_id(taskId);
                        dialEntity.setPhone(contact_phone);
                        dialEntity.setName(name);
                        entityList.add(dialEntity);
                    }
                }
                loadingDialog.show();
                DialDataManager.getInstance().saveDialRecordsAsync(entityList, new OutImportAutoDialListener(this, taskId));
            }
            break;
        }
    }

    /**
     * An inner class, so it belongs to an activity instance. It renders each parsed entry as a
     * name and a phone row.
     */
    public class ListAdapter extends ListBaseAdapter<PhoneEntity> {

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            PhoneEntity dataBean = dataList.get(position);
            TextView nameView = (TextView) holder.getView(R.id.tv_name);
            // An empty name, such as one from a line that starts with whitespace, is shown as "-",
            // matching the placeholder that pattern-scan entries already carry.
            if (TextUtils.isEmpty(dataBean.name)) {
                nameView.setText("-");
            } else {
                nameView.setText(dataBean.name);

            }
            TextView phoneView = (TextView) holder.getView(R.id.tv_phone);
            phoneView.setText(dataBean.phone);
        }

        @Override
        public int getLayoutId() {
            // Each row is inflated from this single layout, which must contain `tv_name` and
            // `tv_phone`.
            return R.layout.item_out_phone_view;
        }

    }

    /**
     * Holds one parsed row. The name can be a real token, an empty string or "-". The phone is the
     * matched number text exactly as it appeared in the input.
     */
    public static class PhoneEntity implements Serializable {

        public String name;
        public String phone;

        public PhoneEntity() {
        }

        public PhoneEntity(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }
    }

}
