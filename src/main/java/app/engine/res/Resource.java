package app.engine.res;

// A named resource.
public final class Resource {

    public String name;
}
