package listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jallavio.cloud_keyuan.ui.fragment.CrmFragment;

/**
 * The search key of the soft keyboard on the CRM page's search box runs the search, like the search icon.
 */
public class CrmSearchActionListener implements TextView.OnEditorActionListener {

    /** The CRM page to search. */
    public final CrmFragment fragment;

    /**
     * @param fragment the CRM page to search
     */
    public CrmSearchActionListener(CrmFragment fragment) {
        this.fragment = fragment;
    }

    /** Runs {@link CrmFragment#applySearch} on the search action and consumes it; other actions pass. */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            CrmFragment.applySearch(fragment);
            return true;
        }
        return false;
    }
}
