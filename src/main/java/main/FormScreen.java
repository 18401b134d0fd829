/*
 * A screen shown as an LCDUI form.
 */
package main;

import javax.microedition.lcdui.Form;

public class FormScreen {
    public Form form;
}
