package app.guard;

// A handler that EventRouter finds in the list stored under an event type.
public interface Subscriber {
}
