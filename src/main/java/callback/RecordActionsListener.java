package callback;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.ui.CrmAddActivity;
import com.jallavio.cloud_keyuan.util.ContactManager;

import app.dialog2.AutoDialDialog;
import app.util.ClipboardHelper;
import app.util.ToastUtil;
import app.util.WeChatUtil;

/**
 * The record actions of the dialog shown after an auto-dialed call, on the record {@link #record()}
 * names: save it as a customer, add it on WeChat, add it to the phone book, text it. Subclasses say
 * what stop, pause and continue do.
 */
public abstract class RecordActionsListener implements AutoDialDialog.AutoDialListener {
    private final Fragment fragment;

    protected RecordActionsListener(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The record the dialog is about, or null. */
    protected abstract DialRecordEntity record();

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
}
