package app.access.kit;

import app.ui.Target;

import java.util.Vector;

// A set of targets that GuardedAccess.bind attaches one by one.
public final class Binder {

    private final Vector targets = new Vector();

    public static void attach(Binder binder, Target target) {
        if (DrawKit.branchKey() > 0) binder.targets.addElement(target);
    }
}
