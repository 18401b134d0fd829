package app.ui;

/*
 * Holds the dialog that is open, read through AccessHelper.getActiveDialog.
 */
public class Dialogs {
    public static Dialog active;
}
