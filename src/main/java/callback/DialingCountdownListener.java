package callback;

import android.content.Intent;
import android.net.Uri;

import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.ui.CrmAddActivity;
import com.jallavio.cloud_keyuan.ui.task.fragment.DialingFragment;
import com.jallavio.cloud_keyuan.util.ContactManager;

import app.dialog2.AutoDialDialog;
import app.util.AppExecutors;
import app.util.ClipboardHelper;
import app.util.ToastUtil;
import app.util.WeChatUtil;

/**
 * Actions of the countdown dialog shown after each auto-dialed call, on the record just called:
 * save it as a customer, add it on WeChat, add it to the phone book, text it, stop, pause, or
 * continue with the next pending number (the called row has left the list, so the next one now
 * sits at currentIndex).
 */
public class DialingCountdownListener implements AutoDialDialog.AutoDialListener {
    private final DialingFragment fragment;

    public DialingCountdownListener(DialingFragment fragment) {
        this.fragment = fragment;
    }

    /** The record just called, or null. */
    private DialRecordEntity record() {
        return fragment.currentRecord;
    }

    @Override
    public void onSaveCustomer() {
        if (record() != null) {
            CrmAddActivity.launch(fragment.getContext(), record().getName(), record().getPhone());
        }
    }

    @Override
    public void onAddWechat() {
        if (record() != null) {
            ClipboardHelper.copyToClipboard(fragment.getContext(), record().getPhone());
            ToastUtil.showCenterLongToast("号码已复制，请在微信中搜索添加");
            WeChatUtil.openWeChat(fragment.getContext());
        }
    }

    @Override
    public void onAddContact() {
        if (record() != null) {
            ContactManager.getInstance().addContact(fragment.getActivity(), record().getName(), record().getPhone());
        }
    }

    @Override
    public void onSendMessage() {
        if (record() != null) {
            fragment.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + record().getPhone())));
        }
    }

    @Override
    public void onStop() {
        fragment.dialing = false;
    }

    @Override
    public void onPause() {
        ToastUtil.showCenterLongToast("已暂停，点击继续拨打下一个");
    }

    @Override
    public void onContinue() {
        AppExecutors.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                fragment.dialNext();
            }
        });
    }
}
