package game;

/** All missions. */
public class Missions {
    public static Mission[] all;
}
