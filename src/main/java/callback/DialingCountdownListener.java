package callback;

import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.ui.task.fragment.DialingFragment;

import app.util.AppExecutors;
import app.util.ToastUtil;

/**
 * Actions of the countdown dialog shown after each auto-dialed call, on the record just called: the
 * record actions of {@link RecordActionsListener}, stop, pause, or continue with the next pending
 * number (the called row has left the list, so the next one now sits at currentIndex).
 */
public class DialingCountdownListener extends RecordActionsListener {
    private final DialingFragment fragment;

    public DialingCountdownListener(DialingFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    /** The record just called, or null. */
    @Override
    protected DialRecordEntity record() {
        return fragment.currentRecord;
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
