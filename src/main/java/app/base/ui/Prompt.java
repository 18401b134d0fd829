package app.base.ui;

// A question shown to the player; answered once a reply was chosen.
public final class Prompt {

    public boolean answered;

    public boolean isAnswered() {
        return answered;
    }
}
