/*
 * Plain data holder: integer start and end plus left and right CharacterStats arrays.
 */
package unnamed;

public final class Range {
    public int start;
    public int end;

    public CharacterStats[] left;
    public CharacterStats[] right;
}
