/*
 * Plain mutable holder of a character's integer stats: core combat values, crit and accuracy, and
 * five elemental resistances.
 */
package unnamed;

public final class CharacterStats {
    public int hp;
    public int mp;
    public int attack;
    public int defense;
    public int speed;
    public int critRate;
    public int critDamage;
    public int accuracy;
    public int resistFire;
    public int resistIce;
    public int resistPoison;
    public int resistLight;
    public int resistDark;
}
