package app.ui;

/* What a handler is bound to (Binder.attach, AccessHelper.bindHandler). */
public class Target {
}
