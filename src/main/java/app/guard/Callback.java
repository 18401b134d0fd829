package app.guard;

// A handler that a dispatcher or a registry keeps and calls back.
public interface Callback {
}
