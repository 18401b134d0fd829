/*
 * Runnable that lowers the thread running it to the lowest priority, 1, but only when
 * ScreenUtil.guardHash() is positive.
 */
package app.ui;

import app.proxy.QueryHelper;
import app.accessors.ScreenUtil;

final class PriorityTask implements Runnable {
      private ConnectWorker owner;

      PriorityTask(ConnectWorker owner) {
            this.owner = owner;
      }

      public final void run() {
            Thread thread = QueryHelper.currentThread();
            if (ScreenUtil.guardHash() > 0) {
                  thread.setPriority(1);
            }
      }
}
