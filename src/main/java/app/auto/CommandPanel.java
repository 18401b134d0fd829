/*
 * A panel of the automation that carries a soft-key command.
 */
package app.auto;

import javax.microedition.lcdui.Command;

public class CommandPanel {
    public Command command;
}
