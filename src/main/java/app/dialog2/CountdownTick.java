/*
 * Drives AutoDialDialog's countdown one step per execute call. While countDown is positive, it
 * decrements the value and posts the new number, plus a tip with the dial index, to the main
 * thread. At zero it dismisses the dialog, calls onContinue and cancels itself, but only when a
 * listener is set.
 */
package app.dialog2;

import app.crm.DensityUtil;
import app.schedule.RepeatTask;
import app.util.AppExecutors;

public class CountdownTick extends RepeatTask {
    public final AutoDialDialog dialog;

    public CountdownTick(AutoDialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void execute() {
        if (this.dialog.countDown > 0) {
            this.dialog.countDown -= 1;
            AppExecutors.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    int todo = DensityUtil.getDialIndex();
                    dialog.countText.setText(String.valueOf(dialog.countDown));
                    dialog.tipsText.setText(String.format("%d 秒后将拨打 第 %d 个电话", dialog.countDown, todo));
                }
            });
            return;
        }

        if (this.dialog.listener != null) {
            this.dialog.dismiss();
            this.dialog.listener.onContinue();
            AutoDialDialog.cancelCountdown(this.dialog);
        }
    }
}
