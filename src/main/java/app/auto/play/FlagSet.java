/*
 * A set of on/off flags.
 */
package app.auto.play;

public final class FlagSet {
    public boolean[] flags;
}
