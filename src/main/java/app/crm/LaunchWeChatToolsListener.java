/*
 * Dialog button handler that passes its stored context and a fixed package name to Logger.openApp
 * when the button is clicked.
 */
package app.crm;

import android.content.Context;
import android.content.DialogInterface;

import common.Logger;

public class LaunchWeChatToolsListener implements DialogInterface.OnClickListener {
  public final Context context;

  public LaunchWeChatToolsListener(Context context, String packageName) {
    this.context = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Logger.openApp(context, "com.we.wstools");
  }
}
