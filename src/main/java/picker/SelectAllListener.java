package picker;

import android.widget.CompoundButton;

import com.privevia.assemble.contact.ContactModel;
import com.privevia.assemble.contact.ContactSelectActivity;

import contactui.ListItem;

/**
 * "Select all" box of the contact picker: checks every contact row, or clears the choice.
 */
public class SelectAllListener implements CompoundButton.OnCheckedChangeListener {

    /** The picker. */
    public final ContactSelectActivity activity;

    /** A listener for the picker. */
    public SelectAllListener(ContactSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.adapter.checkedContacts.clear();
        if (isChecked) {
            for (ListItem item : activity.adapter.items) {
                if (item.getType() == 2) {
                    activity.adapter.checkedContacts.add((ContactModel) item);
                }
            }
        }
        activity.adapter.notifyDataSetChanged();
        activity.updateConfirmCount(activity.adapter.checkedContacts);
    }
}
