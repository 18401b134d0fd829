package app.ui;

/*
 * The UI string table: the texts that screens, menus and dialogs show, in the language numbered
 * languageId, with the labels set used by the text screens. Every reader takes them through the
 * accessor hubs. No file ships the texts, so each stays empty until a text is set in it.
 */
public class Strings {
    public static byte languageId;
    public static Labels2 labels;
    public static String ninthItemText = "", textSix = "", textEight = "", textEleven = "";
    public static String[] rowLabels;
    public static String closeText = "", firstItemText = "", infoLabel = "", lastItemText = "",
        restartText = "", sixthItemText = "", skipText = "", userMissingText = "";
    public static String BANNER = "", CAPTION = "", FOOTER = "", HEADER = "", HEADING = "",
        HINT = "", LABEL = "", MESSAGE = "", NOTICE = "", PROMPT = "", STATUS = "", SUBTITLE = "",
        SUMMARY = "", TITLE = "", TOOLTIP = "", WARNING = "", aboutText = "", accountText = "",
        activeLabel = "", backText = "", banner = "", cancelText = "", caption = "", clearText = "",
        closeTag = "", confirmMessage = "", confirmText = "", connectingText = "",
        continueText = "", currencyName = "", currentText = "", detailPrefix = "", disableText = "",
        emptyText = "", enableText = "", errorText = "", exitPrompt = "", exitText = "",
        extraMenuItem = "", extraText = "", fifthItemText = "", firstVariantName = "", footer = "",
        footerText = "", fourthItemText = "", header = "", headerLabel = "", headerText = "",
        heading = "", helpText = "", highlightLabel = "", hint = "", hintText = "",
        invalidAddressText = "", invalidNumberText = "", itemLabel = "", label = "", labelText = "",
        leftLabel = "", limitLabel = "", loadText = "", loadingText = "", loginText = "",
        menuText = "", menuTitle = "", message = "", modeValue = "", nameTaken = "",
        nameTooLong = "", nameTooShort = "", noEmptyWarning = "", noLabel = "", noText = "",
        notice = "", okText = "", openTag = "", optionsText = "", passwordLabel = "",
        passwordMissingText = "", pauseText = "", pointsName = "", prefix = "", prefixText = "",
        prompt = "", promptText = "", registerPrefix = "", registerText = "", saveText = "",
        scoreText = "", secondVariantName = "", sendingText = "", settingsText = "",
        seventhItemText = "", soundOffText = "", soundOnText = "", startText = "", status = "",
        statusLine = "", statusText = "", subtitle = "", subtitleText = "", suffixText = "",
        textAaJ = "", textAaN = "", textAav = "", textAaw = "", textAbM = "", textAbr = "",
        textAbw = "", textAcD = "", textAcv = "", textAdC = "", textAdz = "", textAeK = "",
        textAeM = "", textAeN = "", textAeY = "", textAed = "", textAfG = "", textAfH = "",
        textAfT = "", textAfc = "", textAfd = "", textAfh = "", textAfm = "", textAfu = "",
        textAfv = "", textHv = "", textZB = "", textZC = "", textZH = "", textZP = "", textZU = "",
        textZf = "", textZh = "", textZk = "", thirdItemText = "", timeSuffix = "", tipText = "",
        title = "", titleShort = "", titleText = "", titleWide = "", tooltip = "", userLabel = "",
        versionText = "", waitText = "", warnText = "", websiteText = "", yesEmptyWarning = "",
        yesLabel = "", yesText = "";
    public static String[] LINES, captionNames, choices, itemNames, levelNames, menuItems,
        messages, optionNames, options, textAam, textAcP, textAcT, textAcd, tips;
    public static String[][] columnNames, textAem;
    // The character creation screen's three rows (the name, the item, the column) and its three
    // items of three columns each: empty, like the texts above.
    static {
        rowLabels = new String[] {"", "", ""};
        itemNames = new String[] {"", "", ""};
        columnNames = new String[][] {{"", "", ""}, {"", "", ""}, {"", "", ""}};
        // The messages the lucky draw shows (its 14th when the draw starts): empty too.
        messages = new String[] {"", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    }
    /** The character codes of this table's font, in glyph order. */
    public short[] chars;
}
