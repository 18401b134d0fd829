package app.ui;

/* The game's end as the server reports it (48): its code, and whether it came. */
public final class GameResult {
    public static byte code;
    public static boolean received;
}
