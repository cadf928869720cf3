/*
 * Wraps MyBaseDialog.moveCursorToEnd for the dialog given at construction as a Runnable, so the
 * cursor move can be posted or scheduled instead of run at once.
 */
package pin.pattern.protector.locker.applock.p007ui.custom;

public class MyBaseDialogCursorTask implements Runnable {
    public final MyBaseDialog dialog;

    public MyBaseDialogCursorTask(MyBaseDialog myBaseDialog) {
        this.dialog = myBaseDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MyBaseDialog.moveCursorToEnd(this.dialog);
    }
}
