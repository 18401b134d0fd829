package app.ui;

public class CacheTable {
}
