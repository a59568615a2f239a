package callback;

import android.content.Intent;
import android.net.Uri;

import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.ui.CrmAddActivity;
import com.jallavio.cloud_keyuan.ui.task.fragment.DialedFragment;
import com.jallavio.cloud_keyuan.util.ContactManager;

import app.dialog2.AutoDialDialog;
import app.util.ClipboardHelper;
import app.util.ToastUtil;
import app.util.WeChatUtil;

/**
 * Actions of the dialog shown after re-dialing a dialed row. A re-dial has no next number, so stop
 * and continue both end the re-dial.
 */
public class DialedCountdownListener implements AutoDialDialog.AutoDialListener {
    private final DialedFragment fragment;

    public DialedCountdownListener(DialedFragment fragment) {
        this.fragment = fragment;
    }

    /** The re-dialed record, or null. */
    private DialRecordEntity record() {
        return fragment.selectedEntity;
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
        fragment.refreshing = false;
        fragment.selectedEntity = null;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onContinue() {
        onStop();
    }
}
