package app.engine.res;

// The two kinds of resource that FieldGuard hands out.
public final class ResourceKind {

    public static final ResourceKind PRIMARY = new ResourceKind();
    public static final ResourceKind SECONDARY = new ResourceKind();
}
