/*
 * After the contact permission is granted, the phone-book numbers are read on a background
 * executor, sorted by first letter, and then handed to the UI thread. On the UI thread show
 * rebuilds the adapter's rows and the slide bar's letters from that list, so the picker's views
 * are touched only there. A cancel closes the picker.
 */
package picker;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.privevia.assemble.contact.ContactModel;
import com.privevia.assemble.contact.ContactSelectActivity;
import com.privevia.assemble.contact.SlideBarIconFontView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.listener.PermissionWarningDialog;
import app.text.SortLetterUtil;
import app.util.AppExecutors;
import config.AppConfig;
import contactui.LetterItem;
import contactui.ListItem;

/**
 * Contact permission answer of the contact picker: once granted it reads the phone book's numbers,
 * lists them under letter headers (ordered by first letter) and fills the slide bar's letters;
 * without permission the picker closes.
 */
public class PermissionCallback implements PermissionWarningDialog.PermissionCallback {

    /** The picker. */
    public final ContactSelectActivity activity;

    /** A callback for the picker. */
    public PermissionCallback(ContactSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        AppExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                final List<ContactModel> contacts = new ArrayList<>();
                String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
                // The content query runs on the background thread. A null cursor leaves the list
                // empty, so show clears the adapter.
                Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        projection, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(1);
                        String number = cursor.getString(2);
                        // Rows with no name or no number are skipped. Each remaining phone row
                        // becomes its own ContactModel, so a contact with two numbers appears
                        // twice.
                        if (name == null || name.isEmpty() || number == null) {
                            continue;
                        }
                        // '#' is the letter used when the name yields no sort letter.
                        String letter = String.valueOf(SortLetterUtil.getSortLetter(name, '#'));
                        contacts.add(new ContactModel(cursor.getInt(0), name, letter, number.trim()));
                    }
                    cursor.close();
                }
                // show needs the contacts grouped by letter so that each letter gets exactly one
                // header. For example, letters B, A, B sort to A, B, B and give two headers.
                // Collections.sort is stable, so contacts under the same letter keep their
                // phone-book order.
                Collections.sort(contacts, new Comparator<ContactModel>() {
                    @Override
                    public int compare(ContactModel a, ContactModel b) {
                        return a.getFirstLetter().compareTo(b.getFirstLetter());
                    }
                });
                AppExecutors.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(contacts);
                    }
                });
            }
        });
    }

    /** Lists the sorted contacts with a header before each new letter, and the letters on the bar. */
    private void show(List<ContactModel> contacts) {
        List<ListItem> items = new ArrayList<>();
        List<SlideBarIconFontView.IndexItem> indexes = new ArrayList<>();
        String last = null;
        for (ContactModel contact : contacts) {
            if (!contact.getFirstLetter().equals(last)) {
                last = contact.getFirstLetter();
                items.add(new LetterItem(last));
                SlideBarIconFontView.IndexItem index = new SlideBarIconFontView.IndexItem();
                index.text = last;
                index.textSize = AppConfig.dpToPx(12);
                indexes.add(index);
            }
            items.add(contact);
        }
        // The adapter list is replaced in place and then redrawn. This runs on the UI thread,
        // posted from onConfirm.
        activity.adapter.items.clear();
        activity.adapter.items.addAll(items);
        activity.adapter.notifyDataSetChanged();
        activity.slideBar.setIndexs(indexes);
    }

    @Override
    public void onCancel() {
        // Without the permission nothing can be listed, so the picker closes.
        activity.finish();
    }
}
