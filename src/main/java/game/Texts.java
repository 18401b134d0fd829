package game;

/** The shared texts. */
public class Texts {
    public static String okText, cancelText, yesText, noText, backText, exitText, helpText, aboutText;
    public static String errorText, loadingText, pauseText, startText, titleText;
    public static String[] menuItems, optionItems;
}
