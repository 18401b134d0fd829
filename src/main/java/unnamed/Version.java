/*
 * Three public int version parts, each starting at zero.
 */
package unnamed;

public final class Version {
    public int major;
    public int minor;
    public int patch;
}
