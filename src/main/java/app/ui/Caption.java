package app.ui;

/*
 * Caption type named by CommandDispatcher's imports.
 */
public class Caption {
}
