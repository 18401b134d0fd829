package app.ui;

/* A text dialog with yes and no buttons and a back key. */
public class ShowTextDialog1 {
    public MessageDialog dialog;

    public void show(String text, MenuItem2 yes, MenuItem2 no, MenuItem2 softLeft) {
        dialog = new MessageDialog();
        dialog.show(text, softLeft, 0);
        dialog.okButton = yes;
        dialog.cancelButton = no;
    }
}
