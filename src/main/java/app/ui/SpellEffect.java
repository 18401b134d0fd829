package app.ui;

/*
 * The spell effect a character carries (message 31): the spell's id and, when the server sends
 * them, how many parts it has, their ids and the point it stands at; released when the server
 * takes it off.
 */
public class SpellEffect {
    public short spellId;
    public int count;
    public int[] ids;
    public int x, y;
    public boolean released;
}
