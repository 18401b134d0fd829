/*
 * Shows the diagnostic report three times, at about 45, 165 and 345 seconds after starting; an
 * interrupt only shortens a wait.
 */
package jx;

final class DiagMonitor implements Runnable {
  public void run() {
    try { Thread.sleep(45000); } catch (InterruptedException e) {}
    Diag.show();
    try { Thread.sleep(120000); } catch (InterruptedException e) {}
    Diag.show();
    try { Thread.sleep(180000); } catch (InterruptedException e) {}
    Diag.show();
  }
}
