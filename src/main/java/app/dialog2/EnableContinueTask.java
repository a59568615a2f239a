/*
 * Unlocks AutoDialDialog's manual continue by setting canContinue and restoring the dimmed,
 * disabled continue button.
 */
package app.dialog2;

public class EnableContinueTask implements Runnable{
    public final AutoDialDialog dialog;

    public EnableContinueTask(AutoDialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.canContinue = true;
        dialog.continueButton.setAlpha(1f);
        dialog.continueButton.setEnabled(true);
    }
}
