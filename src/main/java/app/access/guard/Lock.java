package app.access.guard;

/* A lock that is held or free (AccessHelper.isLocked). */
public class Lock {
    public boolean locked;

    public boolean isLocked() {
        return locked;
    }
}
