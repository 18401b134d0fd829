/*
 * Holds the choice group of a form.
 */
package main;

import javax.microedition.lcdui.ChoiceGroup;

public class ChoiceHolder {
    public ChoiceGroup group;
}
