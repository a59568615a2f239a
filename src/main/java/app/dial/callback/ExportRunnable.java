package app.dial.callback;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.privevia.assemble.contact.ContactModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the contacts chosen in the picker as dial records of the host's task, in their order;
 * the host's callback then closes the progress dialog and opens the task.
 */
public class ExportRunnable implements Runnable {

    /** Where the contacts go. */
    public final ExportHost host;
    /** The chosen contacts. */
    public final List<ContactModel> contacts;

    /** A run saving the contacts into the host's task. */
    public ExportRunnable(ExportHost host, List<ContactModel> contacts) {
        this.host = host;
        this.contacts = contacts;
    }

    @Override
    public void run() {
        List<DialRecordEntity> records = new ArrayList<>();
        for (ContactModel contact : contacts) {
            DialRecordEntity record = new DialRecordEntity();
            record.setTask_id(host.owner.taskId);
            record.setName(contact.getContactName());
            record.setPhone(contact.getNumber());
            records.add(record);
        }
        DialDataManager.getInstance().saveDialRecordsAsync(records, host.owner);
    }
}
