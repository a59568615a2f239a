package app.crm;

import android.content.DialogInterface;

public class DismissClickListener2 implements DialogInterface.OnClickListener {
  public DismissClickListener2(CustomerTransferHelper host) {

  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
