/*
 * Plain mutable record of text, counters, children and names, whose status field is checked
 * against the codes two, three and four by the three predicates.
 */
package unnamed;

public final class Item {
    public String text;
    public byte kind;
    public int status;
    public int depth;
    public int total;
    public int rank;
    public Child[] children;
    public String summary;
    public String[] names;

    public final boolean isStatusTwo() {
        return status == 2;
    }

    public final boolean isStatusThree() {
        return status == 3;
    }

    public final boolean isStatusFour() {
        return status == 4;
    }
}
