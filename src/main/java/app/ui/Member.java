/*
 * One member of the player's group: id, name, rank and whether the member is online.
 */
package app.ui;

public final class Member {
    public int id;
    public String name;
    public byte rank;
    public boolean online;

    public String getName() {
        return name;
    }
}
