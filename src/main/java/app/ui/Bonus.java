package app.ui;

/*
 * A bonus and its amount.
 */
public class Bonus {
    public short amount;
}
