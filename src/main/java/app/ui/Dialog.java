package app.ui;

/*
 * An open dialog: its options and their buttons (items, MenuItem2), the selection made in it (cleared when a new interaction starts),
 * the option chosen and its state (FieldGuard.markDialogDone sets 4).
 */
public class Dialog {
    public String[] options;
    public SyncVector items;
    public Object selection;
    public int option;
    public int state;
}
