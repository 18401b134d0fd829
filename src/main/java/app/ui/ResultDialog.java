package app.ui;

/* The dialog of a round's result (42): it keeps the result the server sent; shown as the canvas's dialog. */
public final class ResultDialog extends MenuScreen {
    public byte result;

    public ResultDialog(byte result) {
        this.result = result;
        okButton = new MenuItem2(app.guard2.GuardedAccess.getOkText(), app.access.guard.GuardedAccess2.getMainInstance(), 8882, null);
    }
}
