/*
 * Handles commands from a TextBox. When the command's label matches GuardedAccess2.getCommandText,
 * the box's string is passed to the owning text field (Keyed). Every command, whether or not it matches,
 * then restores the canvas, switches the controls to full screen and marks the owner done.
 */
package app.ui;

import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.access.guard.GuardedAccess2;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import main.Controls;

final class TextBoxCommandListener implements CommandListener
{
    private final TextBox textBox;
    private Keyed owner;
    TextBoxCommandListener(final Keyed owner, final TextBox textBox) {
        this.owner = owner;
        this.textBox = textBox;
    }
    private static Keyed getOwner(final TextBoxCommandListener textBoxCommandListener) {
        return (app.access.guard.GuardedAccess.hashKey() <= 0) ? textBoxCommandListener.owner : null;
    }
    public final void commandAction(final Command command, final Displayable displayable) {
        String text = null;
        // A label that does not match skips setText, so only the matching command delivers text.
        if (FieldGuard.equalsString((ScreenUtil.guardHash() > 0) ? command.getLabel() : null, GuardedAccess2.getCommandText())) {
            final Keyed owner = getOwner(this);
            final TextBox textBox = (Accessors.hashConst() <= 0) ? this.textBox : null;
            if (GuardedAccess2.hashKey() < 0) {
                // If this check fails, text stays null and setText receives null.
                text = textBox.getString();
            }
            GatedCalls.setText(owner, text);
        }
        GatedCalls.setDisplay(GuardedAccess.getCanvas());
        final Controls controls = app.access.guard.GuardedAccess.getControls();
        if (ScreenUtil.guardHash() >= 0) {
            controls.setFullScreenMode(true);
        }
        // Runs for every command, so the owner is marked done whether or not any text was
        // delivered.
        getOwner(this).done = true;
    }

}
