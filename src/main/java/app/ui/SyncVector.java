/*
 * Vector named by a label (the app-world twin of unnamed.BoundedVector), whose add, insert and
 * remove calls run inside a block synchronized on the vector itself.
 */
package app.ui;

import java.util.Vector;

public class SyncVector extends Vector {
    public String label;

    public SyncVector() { }

    public SyncVector(String label) {
        this.label = label;
    }

    public void addElement(Object obj) {
        synchronized (this) { super.addElement(obj); }
    }

    public void insertElementAt(Object obj, int i) {
        synchronized (this) { super.insertElementAt(obj, i); }
    }

    public void removeAllElements() {
        synchronized (this) { super.removeAllElements(); }
    }

    public boolean removeElement(Object obj) {
        synchronized (this) { return super.removeElement(obj); }
    }

    public void removeElementAt(int i) {
        synchronized (this) { super.removeElementAt(i); }
    }
}
