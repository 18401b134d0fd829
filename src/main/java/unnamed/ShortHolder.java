/*
 * Wraps one short value set at construction time.
 */
package unnamed;

public final class ShortHolder {
    public short IntSink;
    private EmptyMarker helper = null;

    public ShortHolder(final short param) {
        super();
        this.IntSink = (short) param;
    }
}
