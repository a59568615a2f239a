/*
 * Dialog button listener that only dismisses the dialog. The helper passed to the constructor is
 * ignored.
 */
package app.crm;

import android.content.DialogInterface;

public class GongshangDismissClickListener implements DialogInterface.OnClickListener {
  public GongshangDismissClickListener(CustomerTransferHelper host) {

  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
