/*
 * Handles commands from a text entry box: the submit command passes the box's text to the owner,
 * then any command returns to the main screen in full-screen mode and sets the owner's finished
 * flag.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import main.GameMidlet;

final class CommandHandler implements CommandListener
{
    private TextEntryHost owner;
    private final TextBox textBox;
    
    CommandHandler( TextEntryHost owner, TextBox textBox ) 
    {
        this.owner = owner;
        this.textBox = textBox;
    }
    
    public final void commandAction( Command command, Displayable displayable ) 
    {
        // only the submit command hands the entered text over
        if( command.getLabel().equals( CommandLabels.submitLabel ) ) 
        {
            this.owner.onTextEntered( this.textBox.getString() );    	
        }
        
        DisplayManager.show( GameMidlet.mainDisplayable );
        main.GameScreen.canvas.setFullScreenMode( true );
        // Set after every command, including non-submit ones, so any command ends text entry.
        this.owner.textEntryFinished = true;
    }
}
