package unnamed;

public final class BoundedOptions {
    public int first;
    public int second;
    public int minValue = -999; // sentinel value
    public int maxValue = -999; // sentinel value
    public int third;
    public int fourth;
    public int fifth;
    public int sixth;
    public int seventh;
    /**
     * Only this flag defaults on; other flags start false, unset ints zero.
     */
    public boolean enabled = true;
    public boolean verbose = false;
    public boolean debug = false;
    public Resolver resolver;
}
