/*
 * Dialog button handler that closes the dialog and then opens the VIP center screen with the host
 * helper's context.
 */
package app.crm;

import android.content.DialogInterface;

import com.jallavio.cloud_keyuan.ui.VipCenterActivity;

public class BaseVipClickListener implements DialogInterface.OnClickListener {
  public final CustomerTransferHelper host;

  public BaseVipClickListener(CustomerTransferHelper host) {
    this.host = host;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    VipCenterActivity.start(host.context);
  }
}
