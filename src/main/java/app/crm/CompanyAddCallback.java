/*
 * Receives the result of the addCrm request sent by GongshangSelectListener. It dismisses the
 * loading dialog it was given and reports failure text or success to the host helper's listener.
 */
package app.crm;

import com.jallavio.cloud_keyuan.api.Api;

import dialog.LoadingDialog;

public class CompanyAddCallback implements Api.Callback<Object> {
  public final CustomerTransferHelper host;
  public final LoadingDialog progressDialog;

  public CompanyAddCallback(CustomerTransferHelper host, LoadingDialog progressDialog) {
    this.host = host;
    this.progressDialog = progressDialog;
  }

  @Override
  public void onFial(int code, String msg) {
    progressDialog.dismiss();
    // The listener is optional, so with none set the only visible result is the dialog closing.
    if (host.listener != null) {
      host.listener.onFailure(msg);
    }
  }

  @Override
  public void onSuccess(Object o) {
    progressDialog.dismiss();
    if (host.listener != null) {
      host.listener.onSuccess();
    }
  }
}
