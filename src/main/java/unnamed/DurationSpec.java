/*
 * Holds a length and a provider picked by index from the provider array, and renders itself as
 * text through ObjectAccessors.format using DurationFormatter output and the short table.
 */
package unnamed;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

public final class DurationSpec {
    private static final short[] shortTable = {2611};

    public logoImage provider;
    public int length;
    public byte kind;

    public DurationSpec() {
        super();
    }

    /**
     * Other type values pass through unchanged as the provider index; for example (22, 5) gives
     * length 5000 and index 6, and index 6 never reaches the 23 check.
     */
    public DurationSpec(final int param, final int param1) {
        // Types 22 and 23 scale the value by 1000 and map to indices 6 and 7.
        int n = param, n2 = param1;
        if (param == 22) {
            n2 *= 1000;
            n = 6;
        }
        int n3 = n2;
        int n4 = n;
        if (n == 23) {
            n3 = n2 * 1000;
            n4 = 7;
        }
        this.length = n3;
        this.provider = ValueAccessors.toProviders(ObjectAccessors3.getProviderSource())[n4];
    }

    public static short[] getShortTable() {
        short[] shortTable2;
        // A negative status exposes the table; otherwise null is returned.
        if (ObjectAccessors3.readStatus() < 0) {
            shortTable2 = DurationSpec.shortTable;
        }
        else {
            shortTable2 = null;
        }
        return shortTable2;
    }

    public final String describe() {
        return ObjectAccessors.format(ObjectAccessors2.unitName(ValueAccessors.toValue(this)), ObjectAccessors.extract(getShortTable(), 0, 1, 2576), ObjectAccessors.finish(new StringBuffer(ObjectAccessors.toText(DurationFormatter.format(this)))));
    }
}
