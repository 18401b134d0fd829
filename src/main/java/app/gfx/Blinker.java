package app.gfx;

// Something that blinks; lit tells whether it is showing now.
public final class Blinker {

    public boolean lit;
}
