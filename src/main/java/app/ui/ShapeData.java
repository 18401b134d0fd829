package app.ui;

/* A shape as its vertices, x and y in turn. */
public class ShapeData {
    public short[] vertices;
}
