/*
 * Plain holder of a short code and two byte flags, all public and mutable.
 */
package unnamed;

public final class Sample {
            public short code;
            public byte flagA;
            public byte flagB;
}
