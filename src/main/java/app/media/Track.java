package app.media;

// A music track and its title.
public final class Track {

    public String title;
}
