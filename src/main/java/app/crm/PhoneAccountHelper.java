/*
 * Gates dialing behind VIP status and a permission prompt, and tags a dial Intent with the SIM to
 * use. requestCallPermission shows either the VIP offer or a warning dialog whose listener, a
 * CallAction built from this helper, the number and the context, carries the flow on once
 * permissions are decided. putSimSlotExtras picks a phone account handle on Android 6.0 and later
 * and falls back to a set of extra keys on older versions; the shared instance also holds the
 * current callback.
 */
package app.crm;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Objects;

import app.dialog.VipDialog;
import app.listener.PermissionWarningDialog;

/**
 * PhoneAccountHelper 是一个单例类，
 * 用于处理电话账户相关的功能，包括请求拨打电话的权限以及为拨号 Intent 指定 SIM 卡。
 */
public class PhoneAccountHelper {

    public static int simIndex;

    /**
     * Read only by the pre-6.0 branch of putSimSlotExtras, which writes the slot number under
     * every key here.
     */
    public final String[] slotExtraKeys = new String[]{"subscription", "Subscription", "com.android.phone.extra.slot", "phone",
            "com.android.phone.DialingMode", "simId", "simnum", "phone_type", "simSlot"};

    public CallPermissionCallback callback;

    /** Drops the callback if it is still the given one, so a screen going away clears only its own. */
    public void clearCallback(CallPermissionCallback owner) {
        // Compares by reference, so a caller clearing with a stale callback does not remove one
        // registered later by another screen.
        if (callback == owner) {
            callback = null;
        }
    }

    /**
     * PhoneAccountHelper 类的单例实例
     */
    public static PhoneAccountHelper instance;

    /**
     * 获取 PhoneAccountHelper 的单例实例
     *
     * @return PhoneAccountHelper 单例实例
     */
    public static PhoneAccountHelper getInstance() {
        // Double-checked creation: the unlocked check skips the lock once the instance exists, and
        // the locked check stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (PhoneAccountHelper.class) {
                if (instance == null) {
                    instance = new PhoneAccountHelper();
                }
            }
        }
        return instance;
    }


    /**
     * 请求拨打电话权限的方法
     *
     * @param context     上下文对象
     * @param phoneNumber 要拨打的电话号码
     */
    public void requestCallPermission(Context context, String phoneNumber) {
        //判断如果是非vip，弹出VIP框
        if (!UserSession.hasVipInfo()) {
            new VipDialog(context).show();
            return;
        }
        // Reached only when VIP info is cached; the six runtime permissions below are requested
        // together under one explanatory message.
        PermissionWarningDialog warningDialog = new PermissionWarningDialog(context);
        warningDialog.message = "此功能需要申请拨号权限、读取通话记录权限、存储权限、手机状态权限，申请原因分别是需要拨打电话、展示通话记录、读取通话录音、自动切换SIM等。是否确定赋权？";
        String[] ps = new String[]{
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.WRITE_CALL_LOG,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };
        warningDialog.permissions = ps;
        warningDialog.listener = new CallAction(this, phoneNumber, context);
        warningDialog.show();
    }

    /**
     * 为拨号 Intent 写入指定 SIM 卡槽；Android 6.0 以下使用各厂商的 extra 键
     */
    public static void putSimSlotExtras(PhoneAccountHelper helper, Context context, int slot, Intent intent) {
        Objects.requireNonNull(helper);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PhoneAccountHandle simHandle = null;

            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            List<PhoneAccountHandle> phoneAccounts = null;
            try {
                // Without READ_PHONE_STATE the account list stays null and the Intent is given a
                // null handle.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    phoneAccounts = telecomManager.getCallCapablePhoneAccounts();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (phoneAccounts != null && phoneAccounts.size() != 0) {
                try {
                    // An out-of-range slot throws and is caught, leaving the handle null: with two
                    // accounts, slot 1 picks the second account and slot 2 yields null.
                    simHandle = phoneAccounts.get(slot);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            intent.putExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE", simHandle);

            return;
        }
        for (int i = 0; i < helper.slotExtraKeys.length; i++) {
            String key = helper.slotExtraKeys[i];
            intent.putExtra(key, slot);
        }
    }

    public interface CallPermissionCallback {
        void onSuccess(String phoneNumber);

        void onFailure(String phoneNumber);
    }

}
