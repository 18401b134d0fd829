package app.ui;

/*
 * Font type named by CommandDispatcher's imports.
 */
public class ChoiceHolderFont {
}
