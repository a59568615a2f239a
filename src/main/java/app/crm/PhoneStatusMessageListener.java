/*
 * Shows an explanatory alert when a status label is tapped. The alert is titled with the owner's
 * status text and shows the given message, with one confirm button that just closes it.
 */
package app.crm;

import android.content.DialogInterface;
import android.view.View;

import alert.AlertDialogBuilder;

public class PhoneStatusMessageListener implements View.OnClickListener {

    public final String message;
    public final PhoneStatusView owner;

    public PhoneStatusMessageListener(PhoneStatusView phoneStatusView, String message) {
        this.owner = phoneStatusView;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        AlertDialogBuilder builder = new AlertDialogBuilder(owner.context);
        // The title is read at click time, so it follows whatever text the status view shows then.
        builder.title = owner.statusView.getText().toString();
        builder.message = message;
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        };
        builder.rightButtonText = "确定";
        builder.rightButtonListener = okListener;
        builder.show();
    }
}
