/*
 * A job that can be completed.
 */
package app.auto.play;

public interface Job {
    void complete();
}
