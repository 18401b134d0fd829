package unnamed;

public final class Point2 {
    public int left;
    public int top;
    public int width;
    public int height;
    public int index;

    public Point2() {
        this.left = 0;
        this.top = 0;
    }

    public Point2(int left, int top) {
        this.left = left;
        this.top = top;
    }
}
