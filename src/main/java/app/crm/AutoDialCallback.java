/*
 * Result callback for a dial-data operation: either outcome dismisses the owner's progress dialog,
 * and only success then opens the auto-dial task screen for the stored id.
 */
package app.crm;

import com.jallavio.cloud_keyuan.greendao.DialDataManager;
import com.jallavio.cloud_keyuan.ui.task.AutoDialTaskActivity;

public class AutoDialCallback implements DialDataManager.ResultCallback {
	public final TaskCreator owner;
	public final long id;

	public AutoDialCallback(TaskCreator submitHost, long eid) {
		owner = submitHost;
		id = eid;
	}

	@Override
	public void onSuccess(Object obj) {
		owner.progressDialog.dismiss();
		AutoDialTaskActivity.launchTask(owner.context, id);
	}

	@Override
	public void onError(String msg) {
		owner.progressDialog.dismiss();
	}
}
