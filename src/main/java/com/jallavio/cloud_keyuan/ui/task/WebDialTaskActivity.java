/*
 * Runs one dial task as a screen: a keypad with live phone details, the task's list of past calls,
 * and saving each outgoing call as a record once the user comes back. onCreate reads the task id
 * from the launch extras, loads the task, wires the keypad and list, then fills the list through
 * loadDialRecords. Both the call button and a tap on a list row go through dial(), which registers
 * a permission callback on the PhoneAccountHelper singleton. A successful start stores
 * calledNumber and sets redialPending. The next onRestart reads those fields, waits 1500 ms, and
 * builds a record from the device call log. It saves that record and reloads the list.
 */
package com.jallavio.cloud_keyuan.ui.task;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.privevia.assemble.recyclerview.SuperViewHolder;
import com.privevia.assemble.widget.RefreshNewRecyclerView;
import com.jallavio.cloud_keyuan.R;
import com.jallavio.cloud_keyuan.api.Api;
import com.jallavio.cloud_keyuan.api.CustomerDO;
import com.jallavio.cloud_keyuan.api.DialRecordEntityWrapper;
import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.DelayedIdRecordsTask;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.greendao.PhoneStatusEntity;
import com.jallavio.cloud_keyuan.greendao.TaskEntity;
import com.jallavio.cloud_keyuan.util.CallLogManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.crm.UserSession;
import app.crm.CallRecordFinder;
import app.crm.DensityUtil;
import app.crm.DialRecordLoader;
import app.crm.PhoneAccountHelper;
import app.crm.PhoneStatusBinder;
import app.crm.PhoneStatusQueryCallback;
import app.crm.PhoneStatusView;
import app.dial.callback.WebDialLongClickListener;
import app.dial.callback.WebDialMenuOpener;
import app.dial.callback.WebDialNoOpClickListener;
import app.dial.callback.WebDialRefreshListener;
import alert.AlertDialogBuilder;
import dialog.LoadingDialog;
import app.dialog2.TaskAddDialog;
import common.Logger;
import app.page.PageInitializer;
import common.ActivityLauncher;
import common.StringUtil;
import app.util.AppExecutors;
import app.util.ClipboardHelper;
import app.util.StatusBarUtil;
import app.util.ToastUtil;

/**
 * Shares state across callbacks through its fields: dial() writes dialRecord, calledNumber and
 * redialPending, and onRestart reads them after the call returns. Because the fields are public,
 * other classes can change them.
 */
public class WebDialTaskActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Both come from the launch extras. initialName is attached to a keypad call only when the
     * dialed digits, with spaces removed, equal initialPhone exactly.
     */
    public String initialPhone;
    public String initialName;

    /**
     * Shown and hidden by the open and close buttons; the back key also hides it before it does
     * anything else.
     */
    public View keyboardView;
    public TextView phoneView;

    public TextView dialCountView;
    public TextView dialCountTodayView;
    public TextView recentCallView;

    /**
     * Filled through a PhoneStatusView in loadPhoneDetails, hidden by hidePhoneDetails, and
     * emptied of text by setPhoneNumber.
     */
    public TextView operateView, areaView, statusView;
    /**
     * Self-reference set in onCreate and passed to helpers, listeners and dialogs; it stays null
     * until onCreate runs.
     */
    public WebDialTaskActivity activity;
    public RefreshNewRecyclerView recyclerView;
    public TextView titleView;
    public ListAdapter adapter;
    public ImageView loadingView;
    public ImageView menuView;
    /**
     * Progress dialog shown while onRestart saves the finished call; a new one replaces any dialog
     * still showing.
     */
    public LoadingDialog callDialog;
    public CustomerDO customer;
    public TaskEntity task;

    /**
     * The new digit is joined to the displayed text, regrouped for display, and then stripped of
     * spaces to measure its length. Details load only at exactly 11 characters. For example, "138
     * 0013 800" plus "0" gives "13800138000", which triggers the lookup; a twelfth key press hides
     * the details again. The '#' and '*' keys count toward the length too.
     */
    public void appendDigit(String digit) {
        String formattedPhone = ActivityLauncher.concat(phoneView.getText().toString(), digit);
        phoneView.setText(normalizeForDisplay(formattedPhone));
        String rawPhone = formattedPhone.replaceAll(" ", "");
        if (rawPhone.length() == 11) {
            loadPhoneDetails(rawPhone);
        } else {
            hidePhoneDetails();
        }
    }

    // Groups the digits as "xxx xxxx xxxx" for display.
    private String normalizeForDisplay(String formattedPhone) {
        if (StringUtils.isEmpty(formattedPhone)) {
            return "";
        }
        // Existing spaces are removed first, so text that is already grouped is regrouped from
        // scratch on every key press.
        String phone = formattedPhone.replaceAll(" ", "");
        StringBuilder builder = new StringBuilder();
        List<String> list = new ArrayList<>();
        // The empty check drops any empty piece that split("") may yield, so the list holds only
        // single characters.
        for (String part : phone.split("")) {
            if (!StringUtils.isEmpty(part)) {
                list.add(part);
            }
        }
        // Spaces go after the third and seventh characters: "13800138000" becomes "138 0013 8000".
        // Any characters past the eleventh stay attached to the last group.
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i));
            if (i == 2) builder.append(" ");
            if (i == 6) builder.append(" ");
        }

        return builder.toString();
    }

    public static final int DEFAULT_INDEX = 0;

    /**
     * The item last handed to dial(); onRestart copies its name, phone and customer id into the
     * record it saves.
     */
    public DialRecordEntity dialRecord;
    /**
     * Number reported by the permission callback on success; onRestart searches the call log with
     * this value, not with dialRecord's phone.
     */
    public String calledNumber;
    /**
     * Created in onCreate with one loaded key sound (soundId) and released in onDestroy.
     */
    public SoundPool soundPool;
    public int soundId;

    /**
     * When no user is logged in, this shows the login prompt and returns without launching.
     * Otherwise it packs the extras that onCreate reads back. A missing task id reads as -1 there,
     * which closes the screen.
     */
    public static void start(Context mContext, Long id, String phone, String name,
                             CustomerDO customer) {
        if (!UserSession.isLogin()) {
            UserSession.showLogin(mContext, null);
            return;
        }
        Intent intent = new Intent(mContext, WebDialTaskActivity.class);
        intent.putExtra("EXTRA_TASKID", id);
        intent.putExtra("EXTRA_PHONE", phone);
        intent.putExtra("EXTRA_NAME", name);
        intent.putExtra("EXTRA_CUSTOMER", customer);
        mContext.startActivity(intent);
    }

    /**
     * Held so that onDestroy can pass this same instance to clearCallback on the singleton.
     */
    private PhoneAccountHelper.CallPermissionCallback permissionCallback;

    /**
     * Stores the item first, so the callback and onRestart both see it. The new callback replaces
     * whatever callback the singleton held, and the permission request then starts the call for
     * item's phone. Only onSuccess arms the later record-saving in onRestart. onFailure disarms it
     * and shows the message. The name toast appears only when the item has a non-empty name.
     */
    public final void dial(DialRecordEntity item) {
        dialRecord = item;
        PhoneAccountHelper helper = PhoneAccountHelper.getInstance();
        helper.callback = permissionCallback = new PhoneAccountHelper.CallPermissionCallback() {
            @Override
            public void onSuccess(String calledNumber) {
                WebDialTaskActivity.this.calledNumber = calledNumber;
                redialPending = true;
                if (!TextUtils.isEmpty(item.getName())) {
                    ToastUtil.showCenterLongToast(StringUtil.newBuilder("正在拨打 【").append(item.getName()).append("】 的电话").toString());
                }
            }

            @Override
            public void onFailure(String msg) {
                redialPending = false;
                ToastUtil.showCenterLongToast(msg);
            }
        };
        helper.requestCallPermission(activity, item.getPhone());
    }


    /**
     * Binds the four detail views through one PhoneStatusView. A status cached in DialDataManager
     * is shown at once. Without a cached status, the number is sent to the server together with
     * the logged-in user's id and phone, and PhoneStatusQueryCallback binds the reply later. The
     * recent-call line is always built from local dial records for the phone, whichever source
     * supplied the status.
     */
    public final void loadPhoneDetails(final String phone) {
        PhoneStatusView view = new PhoneStatusView(activity);
        view.timeView = operateView;
        view.titleView = areaView;
        view.statusView = statusView;
        view.recentCallView = recentCallView;
        PhoneStatusBinder binder = new PhoneStatusBinder(view);

        PhoneStatusEntity local = DialDataManager.getInstance().getPhoneStatusByPhone(phone);
        if (local != null) {
            binder.onLoaded(local);
        } else {
            new Api().checkPhoneStatus(String.valueOf(UserSession.getUser().getId()),
                    String.valueOf(UserSession.getUser().getPhone()), phone,
                    new PhoneStatusQueryCallback(view, phone, binder));
        }

        List<DialRecordEntity> list = DialDataManager.getInstance().getDialRecordsByPhone(phone);
        DialRecordEntityWrapper.RecentCallDO recentCallDO = new DialRecordEntityWrapper.RecentCallDO(list);
        view.bindRecentCall(recentCallDO, null);
    }

    /**
     * Hides the views but keeps their text; setPhoneNumber is the method that clears the text.
     */
    public final void hidePhoneDetails() {
        operateView.setVisibility(View.GONE);
        areaView.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        recentCallView.setVisibility(View.GONE);
    }

    /**
     * Main-thread handler that onRestart's delayed work uses to dismiss the progress dialog.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Queries the records for the current task on AppExecutors.executor, so task must already be
     * loaded. On success, the list goes to DialRecordLoader and the two counters are refreshed.
     * With 5 records, 2 of them dated today, the views show "5" and "2". A null list leaves the
     * counters as they were. onError is empty, so a failed load leaves the list and counters
     * unchanged.
     */
    public final void loadDialRecords() {
        DialDataManager repository = DialDataManager.getInstance();
        Long id = task.getId();
        DialDataManager.ResultCallback<List<DialRecordEntity>> callback = new DialDataManager.ResultCallback<List<DialRecordEntity>>() {
            @Override
            public void onSuccess(List<DialRecordEntity> list) {
                recyclerView.setEmptyVisible(true);

                DialRecordLoader loader = new DialRecordLoader(activity);
                loader.loadDialRecords(list, new WebDialRecordCallback(activity));

                recyclerView.stopRefresh();
                recyclerView.setFooterStatus(3);
                if (list != null) {
                    dialCountView.setText(String.valueOf(list.size()));

                    int countToday = 0;
                    for (DialRecordEntity entity : list) {
                        if (entity.isToday()) {
                            countToday++;
                        }
                    }
                    dialCountTodayView.setText(String.valueOf(countToday));
                }

            }

            @Override
            public void onError(String info) {
            }
        };
        AppExecutors.executor.execute(new DelayedIdRecordsTask(repository, id, callback));
    }

    /**
     * Plays only when the key-sound setting is on. The volume is the music stream's current level
     * over its maximum, applied to both channels: a level of 7 out of 15 plays at about 0.47, with
     * priority 1, no loop and normal rate.
     */
    public void playKeySound() {
        if (DensityUtil.isKeySoundEnabled()) {
            AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
            float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float volume = streamVolumeCurrent / streamVolumeMax;
            soundPool.play(soundId, volume, volume, 1, 0, 1f);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_dial_task);

        // Keeps the screen on for the whole time this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        StatusBarUtil.setup(this);

        activity = this;
        initialPhone = getIntent().getStringExtra("EXTRA_PHONE");
        initialName = getIntent().getStringExtra("EXTRA_NAME");
        customer = (CustomerDO) getIntent().getSerializableExtra("EXTRA_CUSTOMER");
        // The default of -1 stands for an absent id. Both this and an unknown task id finish the
        // activity before any view is looked up.
        Long id = getIntent().getLongExtra("EXTRA_TASKID", -1);
        if (id == -1) {
            finish();
            return;
        }
        task = DialDataManager.getInstance().getTaskById(id);
        if (task == null) {
            finish();
            return;
        }

        titleView = findViewById(R.id.tv_title);
        if (task != null) {
            titleView.setText(task.getTask_name());
        }

        keyboardView = findViewById(R.id.rl_keyboard);
        phoneView = findViewById(R.id.tv_phone);
        findViewById(R.id.tv_num_0).setOnClickListener(this);
        findViewById(R.id.tv_num_1).setOnClickListener(this);
        findViewById(R.id.tv_num_2).setOnClickListener(this);
        findViewById(R.id.tv_num_3).setOnClickListener(this);
        findViewById(R.id.tv_num_4).setOnClickListener(this);
        findViewById(R.id.tv_num_5).setOnClickListener(this);
        findViewById(R.id.tv_num_6).setOnClickListener(this);
        findViewById(R.id.tv_num_7).setOnClickListener(this);
        findViewById(R.id.tv_num_8).setOnClickListener(this);
        findViewById(R.id.tv_num_9).setOnClickListener(this);
        findViewById(R.id.tv_num_xing).setOnClickListener(this);
        findViewById(R.id.tv_num_jing).setOnClickListener(this);
        findViewById(R.id.iv_delete).setOnClickListener(this);
        // A short press on delete removes one character (see onClick); a long press has its own
        // handler.
        findViewById(R.id.iv_delete).setOnLongClickListener(new WebDialLongClickListener(activity));
        findViewById(R.id.iv_call).setOnClickListener(this);
        findViewById(R.id.iv_close_keyboard).setOnClickListener(this);
        findViewById(R.id.iv_open_keyboard).setOnClickListener(this);

        dialCountTodayView = findViewById(R.id.tv_dial_count_today);
        dialCountView = findViewById(R.id.tv_dial_count);

        operateView = findViewById(R.id.tv_phone_operate);
        areaView = findViewById(R.id.tv_phone_area);
        statusView = findViewById(R.id.tv_phone_status);
        recentCallView = findViewById(R.id.tv_recent_call);

        recyclerView = findViewById(R.id.refresh_recyclerview);

        recyclerView.setOnRefreshListener(new WebDialRefreshListener(activity));

        adapter = new ListAdapter(this);
        recyclerView.setListAdapter(adapter, new LinearLayoutManager(this));

        loadingView = findViewById(R.id.iv_web_dial_loading);
        loadingView.setOnClickListener(new WebDialNoOpClickListener(this));

        menuView = findViewById(R.id.iv_menu);
        menuView.setOnClickListener(new WebDialMenuOpener(this));

        new PageInitializer(this);


        // Starts from an empty number with hidden details; a prefilled number below replaces it.
        setPhoneNumber("");

        // Up to 10 sounds can play at once, so fast key presses can overlap.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundId = soundPool.load(this, R.raw.dial_num2, 1);
        loadDialRecords();

        if (!TextUtils.isEmpty(initialPhone)) {
            setPhoneNumber(initialPhone);
        }
        // Fires the loading view's click listener once at startup, with the same effect as a tap.
        loadingView.performClick();
    }

    /**
     * Shows the number as passed, without grouping. Unlike appendDigit, this loads details for any
     * non-empty value, whatever its length. The null checks allow a call before onCreate has found
     * the detail views. recentCallView's text is not cleared here.
     */
    public void setPhoneNumber(String phone) {
        if (areaView != null) {
            areaView.setText("");
        }
        if (operateView != null) {
            operateView.setText("");
        }
        if (statusView != null) {
            statusView.setText("");
        }
        phoneView.setText(phone);
        if (!TextUtils.isEmpty(phone)) {
            loadPhoneDetails(phone);
        } else {
            hidePhoneDetails();
        }
    }

    /**
     * Runs when the user comes back, for example from the phone dialer. It acts only if the last
     * dial succeeded and both dialRecord and calledNumber are set.
     */
    @Override
    public void onRestart() {
        super.onRestart();

        if (redialPending && dialRecord != null && !TextUtils.isEmpty(calledNumber)) {

            if (callDialog != null && callDialog.isShowing()) {
                callDialog.dismiss();
            }

            callDialog = new LoadingDialog(this);
            callDialog.callback = new LoadingDialog.Callback() {
            };
            callDialog.show();

            // The 1500 ms delay gives the system time to write the finished call into the call log
            // before the lookup.
            AppExecutors.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CallLogManager.CallLogEntity entity =
                            CallLogManager.getInstance().findCallLogByPhone(activity, calledNumber);

                    Logger.log(StringUtil.newBuilder("正在获取通话记录").append(calledNumber).append(":").append(calledNumber).toString());
                    if (entity != null) {
                        Logger.log(StringUtil.newBuilder("正在获取通话记录").append(entity.toString()).toString());
                    }
                    // A fresh record is always saved, even when no call-log entry is found. In
                    // that case it carries only the name, phone, task id and customer id, without
                    // time, duration, type or recording path.
                    DialRecordEntity dialRecord = new DialRecordEntity();
                    dialRecord.setName(WebDialTaskActivity.this.dialRecord.getName());
                    dialRecord.setPhone(WebDialTaskActivity.this.dialRecord.getPhone());
                    dialRecord.setTask_id(task.getId());
                    dialRecord.setCustomer_id(WebDialTaskActivity.this.dialRecord.getCustomer_id());

                    if (entity != null) {
                        dialRecord.setDatetime(entity.datetime);
                        dialRecord.setDuration(entity.duration);
                        dialRecord.setType(entity.type);

                        // Looks for a recording only after datetime, duration and type are set on
                        // the record, because findRecordFile receives the record itself.
                        File file = CallRecordFinder.findRecordFile(dialRecord);
                        if (file != null) {
                            dialRecord.setRecord_path(file.getAbsolutePath());
                        }
                    }
                    DialDataManager.getInstance().saveDialRecord(dialRecord);

                    // Cleared before the reload, so a later return to the screen does not save
                    // this call twice.
                    redialPending = false;
                    loadDialRecords();
                    // The dialog is dismissed through the main-thread handler because UI calls
                    // must run on that thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callDialog != null && callDialog.isShowing()) {
                                callDialog.dismiss();
                            }
                        }
                    });
                }
            }, 1500);

            // Runs right away, before the delayed work, so the keypad is empty while the record is
            // being saved.
            setPhoneNumber("");
        }

    }

    /**
     * Set by the permission callback on success; cleared on failure and after onRestart saves the
     * record.
     */
    public boolean redialPending = false;

    /**
     * Clears the callback so the singleton no longer holds this activity's callback after the
     * screen is gone.
     */
    @Override
    public void onDestroy() {
        if (soundPool != null) {
            soundPool.release();
        }
        PhoneAccountHelper.getInstance().clearCallback(permissionCallback);
        super.onDestroy();
    }

    /**
     * Every keypad key plays the key sound before its digit is added. The call button and the two
     * keyboard toggles play no sound.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_num_0:
                playKeySound();
                appendDigit("0");
                break;

            case R.id.tv_num_1:
                playKeySound();
                appendDigit("1");
                break;

            case R.id.tv_num_2:
                playKeySound();
                appendDigit("2");
                break;

            case R.id.tv_num_3:
                playKeySound();
                appendDigit("3");
                break;

            case R.id.tv_num_4:
                playKeySound();
                appendDigit("4");
                break;

            case R.id.tv_num_5:
                playKeySound();
                appendDigit("5");
                break;

            case R.id.tv_num_6:
                playKeySound();
                appendDigit("6");
                break;

            case R.id.tv_num_7:
                playKeySound();
                appendDigit("7");
                break;

            case R.id.tv_num_8:
                playKeySound();
                appendDigit("8");
                break;

            case R.id.tv_num_9:
                playKeySound();
                appendDigit("9");
                break;

            case R.id.tv_num_jing:
                playKeySound();
                appendDigit("#");
                break;

            case R.id.tv_num_xing:
                playKeySound();
                appendDigit("*");
                break;

            // Trims the last displayed character exactly as shown, which may be a grouping space:
            // "138 0" becomes "138 ". The text is not regrouped. Details stay hidden until the
            // next digit brings the length back to 11.
            case R.id.iv_delete:
                playKeySound();
                hidePhoneDetails();
                String phone = phoneView.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    if (phone.length() > 0) {
                        phone = phone.substring(0, phone.length() - 1);
                        phoneView.setText(phone);
                    }
                }
                break;

            // Spaces are removed before dialing. The new item has only a phone number, plus
            // initialName when the number matches initialPhone. It has no customer id, so
            // onRestart saves the record without one.
            case R.id.iv_call:
                String originPhone = phoneView.getText().toString();
                if (StringUtils.isEmpty(originPhone)) {
                    return;
                }
                String dialedPhone = originPhone.replaceAll(" ", "");
                DialRecordEntity item = new DialRecordEntity();
                item.setPhone(dialedPhone);
                if (dialedPhone.equals(initialPhone)) {
                    item.setName(initialName);
                }
                dial(item);
                break;
            case R.id.iv_open_keyboard:
                keyboardView.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_close_keyboard:
                keyboardView.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * When the keyboard is open, the first back press only closes it. A task with the default name
     * must then be renamed or deleted before the screen closes; any other task closes normally.
     */
    @Override
    public void onBackPressed() {
        if (keyboardView.getVisibility() != View.GONE) {
            keyboardView.setVisibility(View.GONE);
        } else {
            if ("未命名点拨任务".equals(task.getTask_name())) {
                TaskAddDialog dialog = new TaskAddDialog(this);
                dialog.defaultName = "未命名点拨任务";
                dialog.cancelText = "不保存";
                dialog.listener = new TaskAddDialog.TaskListener() {
                    @Override
                    public void onConfirm(String name) {
                        if (TextUtils.isEmpty(name)) {
                            ToastUtil.showCenterLongToast("任务名称不能为空");
                            return;
                        }
                        task.setTask_name(name);
                        DialDataManager.getInstance().updateTask(task);
                        titleView.setText(name);
                        finish();
                    }

                    // Choosing not to save asks for confirmation. Only the positive button deletes
                    // the task with its dial records and closes. The negative button leaves the
                    // screen as it was.
                    @Override
                    public void onCancel() {
                        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                        builder.title = "删除任务";
                        builder.message = "不保存即将删除此任务，删除后拨打记录将被一起删除，请慎重选择。是否确定删除此任务？";
                        builder.negativeText = "取消";
                        builder.negativeListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        };
                        builder.positiveText = "删除";
                        builder.positiveListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Deletes the task row, then its dial records, by the id still
                                // held in the in-memory entity; finish() runs only after both
                                // deletes.
                                DialDataManager.getInstance().daoSession.taskEntityDao.delete(task);
                                DialDataManager.getInstance().deleteDialRecordsByTaskId(task.getId());
                                finish();
                            }
                        };
                        builder.show();
                    }
                };
                dialog.show();
            } else {
                super.onBackPressed();
            }
        }
    }


    /**
     * Binds each DialRecordEntityWrapper into the item_dialed layout. Because a wrapper is passed
     * to dial(), a tap on a row calls back the same name, phone and customer id.
     */
    public class ListAdapter extends RefreshNewRecyclerView.RefreshListAdapter<DialRecordEntityWrapper> {


        public ListAdapter(Context context) {
            super(context);
        }

        /**
         * A new PhoneStatusView is built for each row, pointing only at that row's view, so rows
         * do not share bound views. Position 0 is numbered "1".
         */
        @Override
        public void bindItem(SuperViewHolder holder, int position) {
            DialRecordEntityWrapper item = items.get(position);

            TextView orderView = holder.getView(R.id.tv_order);
            orderView.setText(String.valueOf(position + 1));

            TextView nameView = holder.getView(R.id.tv_name);
            nameView.setText(item.getName());

            TextView phoneView = holder.getView(R.id.tv_phone);
            phoneView.setText(item.getPhone());


            TextView datetimeView = holder.getView(R.id.tv_datetime);
            // The date is shown only when present, after being parsed and reformatted by Logger.
            // The duration line shows the stored number followed by a seconds unit.
            if (!TextUtils.isEmpty(item.getDatetime())) {
                datetimeView.setVisibility(View.VISIBLE);
                datetimeView.setText(Logger.formatDate(Logger.parseDate(item.getDatetime())));
            } else {
                datetimeView.setVisibility(View.GONE);
            }

            TextView durationView = holder.getView(R.id.tv_duration);
            if (item.getDuration() != null) {
                durationView.setVisibility(View.VISIBLE);
                durationView.setText(item.getDuration() + "秒");
            } else {
                durationView.setVisibility(View.GONE);
            }

            TextView recentView = holder.getView(R.id.tv_recent_call);
            DialRecordEntityWrapper.RecentCallDO recentCallDO = item.getRecentCallDO();
            PhoneStatusView recentStatusView = new PhoneStatusView(WebDialTaskActivity.this.activity);
            recentStatusView.recentCallView = recentView;
            recentStatusView.bindRecentCall(recentCallDO, null);

            TextView statusView = holder.getView(R.id.tv_phone_status);
            PhoneStatusEntity entity = item.getPhoneStatusEntity();

            PhoneStatusView phoneStatusView = new PhoneStatusView(WebDialTaskActivity.this.activity);
            phoneStatusView.statusView = statusView;
            phoneStatusView.bindPhoneStatus(entity, null);

            holder.getView(R.id.ll_rootview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dial(item);
                }
            });

            holder.getView(R.id.ll_rootview).setOnLongClickListener(new RecordLongClickListener(this,
                    item, position));

            // Checks the database on every bind. The icon is set to INVISIBLE, not GONE, so the
            // row keeps its layout when no record exists for the phone.
            ImageView recordView = holder.getView(R.id.iv_call_record);
            boolean hasDialRecordForPhone =
                    DialDataManager.getInstance().hasDialRecordForPhone(item.getPhone());
            recordView.setVisibility(hasDialRecordForPhone ? View.VISIBLE : View.INVISIBLE);
            recordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CallRecordActivity.start(activity, item.getPhone());
                }
            });
        }


        @Override
        public int getItemLayoutId() {
            return R.layout.item_dialed;
        }

        /**
         * Keeps the adapter, the wrapper and the position from bind time; the delete below removes
         * the item at that stored position.
         */
        public class RecordLongClickListener implements View.OnLongClickListener {
            final ListAdapter adapter;
            final int position;
            final DialRecordEntityWrapper wrapper;

            public RecordLongClickListener(ListAdapter adapter, DialRecordEntityWrapper wrapper,
                                           int position) {
                super();
                this.adapter = adapter;
                this.wrapper = wrapper;
                this.position = position;
            }

            /**
             * The negative button copies the number and the positive button deletes the entry.
             * Returning true consumes the long press, so no row click follows it.
             */
            @Override
            public boolean onLongClick(View view) {
                AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
                dialog.title = "长按删除";
                dialog.message = "是否删除此条？";
                dialog.negativeText = "复制";
                dialog.negativeListener = new CopyClickListener(this);
                dialog.positiveText = "删除";
                dialog.positiveListener = new DeleteClickListener(this);
                dialog.show();
                return true;
            }

            /**
             * Closes the dialog, removes the row from the adapter, then deletes the record from
             * the database.
             */
            public class DeleteClickListener implements DialogInterface.OnClickListener {
                private final RecordLongClickListener owner;

                public DeleteClickListener(RecordLongClickListener owner) {
                    super();
                    this.owner = owner;
                }

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    adapter.removeItem(position);
                    DialDataManager.getInstance().deleteDialRecord(wrapper);
                }
            }

            /**
             * Copies only the row's phone number to the clipboard and confirms with a toast.
             */
            public class CopyClickListener implements DialogInterface.OnClickListener {
                private final RecordLongClickListener owner;

                public CopyClickListener(RecordLongClickListener owner) {
                    super();
                    this.owner = owner;
                }

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    ClipboardHelper.copyToClipboard(activity, wrapper.getPhone());
                    ToastUtil.showCenterLongToast("号码已复制");
                }
            }
        }
    }
}
