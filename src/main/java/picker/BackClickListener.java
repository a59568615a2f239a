package picker;

import android.view.View;

import com.privevia.assemble.contact.ContactSelectActivity;

/**
 * Back arrow of the contact picker: closes it without a choice.
 */
public class BackClickListener implements View.OnClickListener {

    /** The picker. */
    public final ContactSelectActivity activity;

    /** A listener for the picker. */
    public BackClickListener(ContactSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
