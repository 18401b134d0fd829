/*
 * Text commands of the automation. The command set is not part of this version, so run only
 * writes the command to the client log.
 */
package app.auto;

import main.Controls;

public final class Commands {
    public static void run(String command) {
        Controls.logLine(command);
    }
}
