package app.ui;

/* What a connection tells its owner: shown or hidden, an item chosen by the server, a failed connect, a disconnect. */
public interface StateListener {
    void setVisible(boolean visible);

    void onItemChosen(Packet packet);

    void onFailed();

    void onDisconnect(boolean byServer);
}
