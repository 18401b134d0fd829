package unnamed;

final class Poller implements Runnable {
    @Override
    public final void run() {
        // Checked once per pass, so the thread ends within about three seconds after the flag
        // clears.
        while (Controller.running) {
            try {
                if (Config.current().cache != null && Config.current().cache.count > 0) {
                    Display.session().apply(4);
                    Display.session().update((short) 4, (byte) 0);
                }
                Thread.sleep(3000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
