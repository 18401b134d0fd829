package app.ui;

/** A server response: the command it answers and the packet its data is read from. */
public final class Response {
    public byte command;
    public Packet packet;
}
