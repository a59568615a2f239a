/*
 * Button handler that only closes the dialog; it sends no request and changes no state.
 */
package app.crm;

import android.content.DialogInterface;

public class ReselectClickListener implements DialogInterface.OnClickListener {
  public ReselectClickListener(CustomerTransferHelper host) {

  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
