/*
 * Carries one frame's chosen index, settle flag and drag flag.
 */
package app.ui;

public final class ScrollResult {
    public int targetIndex = -1;
    public boolean settled = false;
    public boolean atEdge;
    public int scrollX;

}
