/*
 * Handles TextBox commands for a Menu: a command whose label matches BitWriter's text value copies
 * the box text into the menu; every command then snapshots state, requests full-screen mode and
 * marks the menu dirty.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import main.AppContext;
import main.BitWriter;
import main.GameScreen;
import main.StateAccessors;

public final class TextBoxListener
    implements CommandListener
{
    public final void commandAction(Command command, Displayable displayable)
    {
        boolean flag = false;
        if(AppContext.matchesLabel(ErrorLog.getGateHash() < 0 ? command.getLabel() : null, BitWriter.getTextValue()))
        {
            StateAccessors.setMenuText(getOwner(this), getText(getBox(this)));
            // flag is true only for the matching command with text that differs from BitWriter's
            // default value; e.g. confirming typed text gives true and skips the connection
            // refresh below, while any other command leaves it false and refreshes.
            flag = AppContext.matchesLabel(getText(getBox(this)), BitWriter.getDefaultValue()) ^ true;
        }
        StateAccessors.toBytes(AppContext.getStateSnapshot());
        GameScreen gameScreen = StateAccessors.getScreen();
        if(GuardedAccessors.guardedHashCode() >= 0)
            gameScreen.setFullScreenMode(true);
        getOwner(this).dirty = true;
        if(!flag)
            GameAccessor.refreshConnection();
    }

    private static String getText(Object box)
    {
        return AppContext.getGateValue() >= 0 ? ((TextBox)box).getString() : null;
    }

    private static Menu getOwner(TextBoxListener listener)
    {
        return AppContext.getGateValue() >= 0 ? listener.owner : null;
    }

    private static TextBox getBox(TextBoxListener listener)
    {
        return StateAccessors.hashKey() > 0 ? listener.box : null;
    }

    TextBoxListener(Menu menu, TextBox textbox)
    {
        owner = menu;
        box = textbox;
    }

    private Menu owner;
    private final TextBox box;
}
