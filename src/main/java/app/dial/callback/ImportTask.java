package app.dial.callback;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;

import java.util.ArrayList;
import java.util.List;

import importer.ImportController;

/**
 * Saves the numbers pasted into the import dialog as dial records of the controller's task, in
 * text order; the controller's listener then closes the loading dialog and opens the task.
 */
public class ImportTask implements Runnable {

    /** Where the numbers go. */
    public final ImportController controller;
    /** The numbers found in the text. */
    public final List<String> phones;

    /** A run saving the numbers into the controller's task. */
    public ImportTask(ImportController controller, List<String> phones) {
        this.controller = controller;
        this.phones = phones;
    }

    @Override
    public void run() {
        List<DialRecordEntity> records = new ArrayList<>();
        for (String phone : phones) {
            DialRecordEntity record = new DialRecordEntity();
            record.setTask_id(controller.owner.taskId);
            record.setName("-");
            record.setPhone(phone);
            records.add(record);
        }
        DialDataManager.getInstance().saveDialRecordsAsync(records, controller.owner);
    }
}
