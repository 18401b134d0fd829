package unnamed;

public final class PageImageHelper
        extends BinarySearcher {

    @Override
    public final void resetPhase() {
        // extent is zeroed only when PageState reports a nonzero state; otherwise unchanged.
        if (PageState.stateOf(this)
                != 0) {
            extent = 0;
        }
    }

    @Override
    public final void clearNeedsRedraw() {}

    @Override
    public final void onDetach() {}

}
