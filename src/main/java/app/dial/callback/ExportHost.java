package app.dial.callback;

import com.privevia.assemble.contact.ContactSelectActivity;

import app.crm.BusinessAutoDialTaskCallback;

/**
 * What the contact picker hands its chosen contacts to: the auto-dial task that receives them;
 * its callback closes the creator's progress dialog and opens the task.
 */
public class ExportHost implements ContactSelectActivity.ContactCallback {

    /** The task's save callback (task id, creator with its progress dialog). */
    public final BusinessAutoDialTaskCallback owner;

    /** A host for the task callback. */
    public ExportHost(BusinessAutoDialTaskCallback owner) {
        this.owner = owner;
    }
}
