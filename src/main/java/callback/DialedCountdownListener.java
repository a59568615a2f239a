package callback;

import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.ui.task.fragment.DialedFragment;

/**
 * Actions of the dialog shown after re-dialing a dialed row: the record actions of
 * {@link RecordActionsListener}; a re-dial has no next number, so stop and continue both end the
 * re-dial.
 */
public class DialedCountdownListener extends RecordActionsListener {
    private final DialedFragment fragment;

    public DialedCountdownListener(DialedFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    /** The re-dialed record, or null. */
    @Override
    protected DialRecordEntity record() {
        return fragment.selectedEntity;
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
