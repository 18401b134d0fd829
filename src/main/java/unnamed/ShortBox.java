/*
 * Mutable holder for one short value.
 */
package unnamed;

public final class ShortBox {
    public short value;

    public ShortBox(short value) {
        this.value = (short) value;
    }
}
