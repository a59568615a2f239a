package importer;

import app.dialog.CopyPhoneDialog;
import ui.listeners.OutImportAutoDialListener;

/**
 * What the paste-numbers dialog imports into: the outside-import auto-dial task; its listener
 * closes the screen's loading dialog and opens the task.
 */
public class ImportController implements CopyPhoneDialog.ImportHost {

    /** The task's save listener (task id, outside-import screen with its loading dialog). */
    public final OutImportAutoDialListener owner;

    /** A controller for the task listener. */
    public ImportController(OutImportAutoDialListener owner) {
        this.owner = owner;
    }
}
