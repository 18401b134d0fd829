package app.ui;

/*
 * One entry of the shared panel entries (Event.entries, CommandDispatcher.getItems).
 */
public class EventEntry {
}
