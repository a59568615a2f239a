/*
 * Dialog button handler that closes the dialog, then starts an ACTION_VIEW intent for a fixed http
 * download address, letting the system choose an app to open it.
 */
package app.crm;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class WeChatToolsDownloadListener implements DialogInterface.OnClickListener {
  public final Context context;

  public WeChatToolsDownloadListener(Context context) {
    this.context = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    Uri uri = Uri.parse("http://downloads.example:90/AppData/Matrix/tools/wechattoolsv2.apk");

    Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
    context.startActivity(viewIntent);
  }
}
