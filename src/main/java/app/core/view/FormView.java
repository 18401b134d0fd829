package app.core.view;

import javax.microedition.lcdui.Form;

// A view shown as an LCDUI form.
public final class FormView {

    public Form form;
}
