package app.ui;

/** Turns a packet into a Response. */
public final class ResponseParser {
    public static Response parse(Packet packet) {
        Response response = new Response();
        response.command = packet.type;
        response.packet = packet;
        return response;
    }
}
