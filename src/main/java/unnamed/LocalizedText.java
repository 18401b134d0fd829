/*
 * Holds the client's user-interface text as public static fields that the rest of the program
 * reads directly, along with the current language code. Class initialization first fills many
 * fields with empty strings and fixed-size arrays, then calls setLocale with 1. As a result, the
 * first reference to any field also writes GameConfig.serverUrl and loads a logo through
 * ResourceLoader. setLocale stores the code and, for codes 0 and 1, overwrites the texts with one
 * language's wording; code 2 only changes the address and logo and opens the login screen. Callers
 * should read fields after the setLocale call they depend on, because a later call replaces the
 * values.
 */
package unnamed;

/**
 * Only static members are declared, so there is no per-instance state; every field is a shared
 * global that setLocale rewrites in place. Code that saved an earlier reference to one of these
 * strings or arrays keeps the old value after a language switch, because setLocale assigns new
 * objects rather than changing the old ones.
 */
public class LocalizedText {
    /**
     * These twelve fields start as empty strings at declaration, so they are non-null even before
     * the static block runs. Java runs static field initializers and the static block in textual
     * order, so these values exist before setLocale is first called at the end of that block.
     */
    public static String changeServerMsg = "";
    public static String travelWhisMsg = "";
    public static String maxProficiencyMsg = "";
    public static String proficiency = "";
    public static String deleteAccount = "";
    public static String dailyGemLimitMsg = "";
    public static String rubyConsignMsg = "";
    public static String equipLabel = "";
    public static String unlockLabel = "";
    public static String collectionBook = "";
    public static String notEnough = "";
    public static String maintenanceMsg = "";
    /**
     * Fields declared without an initializer hold null until assigned. levelLabel, luckyNumber,
     * autoReborn and several others below get no placeholder in the static block, so their first
     * non-null value comes from the setLocale(1) call that ends class initialization.
     */
    public static String levelLabel;
    public static String luckyNumber;
    public static String autoReborn;
    public static String autoFunction;
    public static String fusionWarning;
    public static String continueGame;
    public static String attack;
    public static String defense;
    public static String follow;
    public static String status;
    public static String goHome;
    public static String disciple;
    public static String connectionLost;
    public static String lowGraphics;
    public static String highGraphics;
    public static String abracadabra;
    public static String betterLuckMsg;
    /**
     * Initialized to an empty string here, but later assigned only by case 1 of setLocale (case 0
     * sets it too). It therefore keeps the empty string only if no language case has run, which
     * cannot happen once class initialization has completed.
     */
    public static String buyGems = "";
    public static String congratsMsg;
    public static String virtualKeyboard;
    public static String virtualKeyboardShort;
    public static String virtualKeyboardAlt;
    /**
     * This group of account and registration messages has empty-string defaults. After class
     * initialization, setLocale(1) gives them English text, and a later call with code 0 replaces
     * them with Portuguese wording.
     */
    public static String registerProtect = "";
    public static String registering = "";
    public static String messageSentWait = "";
    public static String messageFailed = "";
    public static String messageSentOk = "";
    public static String messageCannotSend = "";
    public static String predictionSent = "";
    public static String messageNotSent = "";
    public static String passwordLength6 = "";
    public static String privatePasswordDigits = "";
    public static String enterPrivatePassword = "";
    public static String switchAccount = "";
    public static String noEmailOrPhone = "";
    public static String noPassword = "";
    public static String accountNameLength = "";
    public static String invalidPhone = "";
    public static String invalidEmail = "";
    public static String registerNewAccount = "";
    public static String chooseServer = "";
    public static String forgotPassword = "";
    public static String passwordLabel = "";
    /**
     * Single title string, while messageTitles below is an array whose first slot is set from this
     * field. Each language case assigns this field first and then builds the array from it.
     */
    public static String messageTitle;
    /**
     * Two-element array; in both language cases element 0 is the same object as messageTitle at
     * the moment the array is built. Assigning messageTitle again later does not update element 0,
     * because the array holds the earlier reference.
     */
    public static String[] messageTitles;
    public static String noMessages;
    public static String cancelProtectionQ;
    public static String protectionHint;
    public static String phoneNumberLabel;
    public static String emailLabel;
    public static String accountLabel;
    public static String pwdLabel;
    public static String recoverPasswordMsg;
    public static String dragonBallLabel;
    public static String characterLabel;
    public static String accountTab;
    public static String serverLabel;
    public static String noCharName;
    public static String charNameTooShort;
    public static String charNameTooLong;
    public static String charNeedRename;
    public static String charNameLabel;
    public static String logInLabel;
    public static String loginAction;
    public static String registerAction;
    public static String pickItemConfirm;
    public static String pleaseWait;
    public static String connecting;
    public static String loadingPrefix;
    public static String errorRestart;
    public static String errorGeneric;
    public static String changeRegion;
    public static String chooseRegion;
    public static String websiteForum;
    public static String serverLabel2;
    /**
     * Three entries in every shown assignment. Element 0 is empty, and elements 1 and 2 end in a
     * colon and space, so a value can be appended directly, e.g. "Hair: " followed by a name.
     */
    public static String[] raceHairArr;
    /**
     * Three entries in every shown assignment, one per planet or race choice. When
     * ResourceLoader.clientType equals 7, both language cases replace the default array with a
     * different three-name array.
     */
    public static String[] planetArr;
    public static String[] skillMenuArr;
    /**
     * questArr has four two-part tab labels, and questArr2 has five with an extra row inserted at
     * index 3. The function tab therefore sits at index 3 in questArr but at index 4 in questArr2.
     */
    public static String[][] questArr;
    public static String[][] questArr2;
    /**
     * discipleArr has three two-part rows; discipleArr2 repeats the first two rows and omits the
     * third.
     */
    public static String[][] discipleArr;
    public static String[][] discipleArr2;
    /**
     * Parallel arrays of shortcut-key labels. The static block and case 0 give each ten entries,
     * and case 1 gives each eight. Code indexing them by slot sees a different length depending on
     * which case ran last.
     */
    public static String[] keyQArr;
    public static String[] keyNumArr;
    public static String attackSkillMsg;
    public static String senzuEmptyMsg;
    public static String alreadyInZone;
    /**
     * Four fragments. Elements 0 to 2 in the language cases are pieces of one sentence with
     * leading and trailing spaces for joining around names; element 3 is a standalone sentence.
     */
    public static String[] questFindArr;
    public static String[] exhaustedArr;
    /**
     * The static block creates twelve empty entries, and both language cases assign thirteen tips.
     * After class initialization the array length is thirteen.
     */
    public static String[] tipsArr;
    public static String classJoinMsg;
    public static String serialNumber;
    public static String cardCode;
    public static String payCardMsg;
    public static String payCard;
    public static String enterSerialMsg;
    public static String enterCardMsg;
    public static String feeLabel;
    public static String trLabel;
    public static String menuLabel;
    public static String closeLabel;
    public static String deleteLabel;
    public static String continueBtn;
    public static String useBtn;
    public static String yesLabel;
    public static String noLabel;
    public static String exitLabel;
    public static String chatLabel;
    /**
     * Given an empty string both at declaration and again in the static block, then English text
     * by setLocale(1). The repeated empty assignments have no effect on the final value.
     */
    public static String revengeLabel = "";
    public static String okLabel;
    public static String rememberLabel;
    public static String acceptLabel;
    public static String cancelBtn;
    public static String selectBtn;
    public static String enterBtn;
    public static String openLink;
    public static String createNew;
    public static String backLabel;
    public static String killLabel;
    public static String killBoss;
    public static String goldLabel;
    public static String gemLabel;
    public static String rubyLabel;
    public static String pkPointMsg;
    public static String attacksYouMsg;
    public static String notEnoughKi;
    public static String youReceivedMsg;
    public static String youLearntMsg;
    public static String rankLabel;
    public static String activePoint;
    public static String friendsLabel;
    public static String enemiesLabel;
    public static String noFriend;
    public static String worldChat;
    public static String changeFlag;
    public static String notificationLabel;
    public static String miniGameLabel;
    public static String optionLabel;
    public static String increaseResMsg;
    public static String decreaseResMsg;
    public static String serverNotice;
    public static String bigScreen;
    public static String smallScreen;
    public static String exitForScreen;
    public static String specialAura;
    public static String powerAura;
    public static String chestLabel;
    public static String[] chestArr;
    public static String[] inventoryArr;
    public static String[] combineArr;
    public static String[] mapArr;
    public static String[] giveItemArr;
    public static String[] receiveItemArr;
    public static String[] zoneArr;
    public static String zoneLabel;
    public static String mapLabel;
    public static String receivedItemLabel;
    public static String receiveLabel;
    public static String receiveAll;
    public static String flashPointMsg;
    public static String earthOnlyMsg;
    public static String namekianOnlyMsg;
    public static String saiyanOnlyMsg;
    public static String powerRequired;
    public static String yourPower;
    public static String usedLabel;
    public static String placeLabel;
    public static String upgradeLabel;
    public static String upgradingLabel;
    public static String addShortcut;
    public static String intoPlace;
    public static String moveToChest;
    public static String moveToChest2;
    public static String chatLabel2;
    public static String missLabel;
    public static String donateLabel;
    public static String receiveLabel2;
    public static String doubleTap;
    public static String canHarvest;
    public static String pressYAccept;
    public static String pressHashAccept;
    public static String restartUpdateMsg;
    public static String onlineLabel;
    public static String offlineLabel;
    public static String makeFriend;
    public static String chatPlayer;
    public static String chatWith;
    public static String clanCapsuleDonate;
    public static String personalCapsule;
    public static String clanCapsule;
    public static String giveBean;
    public static String receiveBean;
    public static String requestBean;
    public static String timeSuffix;
    public static String receivedLabel;
    public static String powerLabel;
    public static String joinDate;
    public static String clanLeader;
    public static String clanCoLeader;
    public static String powerPoints;
    public static String memberLabel;
    public static String[] memberArr;
    public static String[] clanChatArr;
    public static String[] leaveClanArr;
    public static String[] createClanArr;
    public static String[] findClanArr;
    public static String[] sloganArr;
    public static String[] iconArr;
    public static String[] requestBeanArr;
    public static String levelLabel2;
    public static String clanBirthday;
    public static String clanList;
    public static String notInClan;
    public static String[] clanMemberMsgArr;
    public static String enterClanName;
    public static String clanNameLabel;
    public static String clanChat;
    public static String enterNewClanName;
    public static String enterSlogan;
    public static String joinClanQ;
    public static String selectIcon;
    public static String requestJoinClan;
    public static String viewMembers;
    public static String promoteCoLeader;
    public static String promoteLeader;
    public static String removeRole;
    public static String kickMember;
    public static String enterClanNameMsg;
    public static String enterSloganMsg;
    public static String clanNotFound;
    public static String agoLabel;
    public static String findingClan;
    public static String tradeLabel;
    public static String notLockedMsg;
    public static String transNotLocked;
    public static String lockedMsg;
    public static String transLocked;
    public static String lockTransaction;
    public static String waitOpponentLock;
    public static String pressDone;
    public static String doneLabel;
    public static String opponentLabel;
    public static String youLabel;
    public static String lockLabel;
    public static String transAmountLabel;
    public static String withdrawLabel;
    public static String discardLabel;
    public static String userForDisciple;
    public static String sellLabel;
    public static String enterTradeMoney;
    public static String enterMoneyLabel;
    public static String wrongAmountMsg;
    public static String notEnoughMoneyMsg;
    public static String enterQuantityTrade;
    public static String enterQuantityLabel;
    public static String wrongQuantityMsg;
    public static String alreadyHaveItem;
    public static String unlockBeforeTrade;
    public static String baseLabel;
    public static String needLabel;
    public static String sufficientLabel;
    public static String freeLabel;
    public static String selectItemLabel;
    public static String randomLabel;
    public static String helloMsg;
    public static String buyQuestion;
    public static String learnQuestion;
    public static String tradeConfirm;
    public static String learnWithLabel;
    public static String buyWithLabel;
    public static String dyingActionMsg;
    public static String useForCombine;
    public static String useForTrade;
    public static String notEnoughGemWorld;
    public static String worldChatCost;
    public static String tradeRequestMsg;
    public static String upgradedMsg;
    public static String toLabel;
    public static String potentialWhisMsg;
    public static String potentialPointsLabel;
    public static String achievementPoints;
    public static String increaseLower;
    public static String increaseLabel;
    public static String onlyHavePotential;
    public static String potentialMorePractice;
    public static String useAddPotential;
    public static String potentialAddTo;
    public static String forHP;
    public static String forKI;
    public static String forAttack;
    public static String forCritical;
    public static String atLabel;
    public static String potentialFreeUpgrade;
    public static String uronRecipeMsg;
    public static String hpLabel;
    public static String kiLabel;
    public static String attackLabel;
    public static String armorLabel;
    public static String vitalityLabel;
    public static String criticalLabel;
    public static String levelLabel3;
    public static String kiConsumeLabel;
    public static String cooldownLabel;
    public static String maxLevelMsg;
    public static String nextLevelRequired;
    public static String potentialWord;
    public static String notLearntLabel;
    public static String requireLabel;
    public static String learnLabel;
    public static String gain20HP;
    public static String gain20MP;
    public static String gain1Power;
    /**
     * Three rows of three names each in every shown assignment, indexed as row then column. Both
     * language cases swap in a different 3×3 set when ResourceLoader.clientType equals 7.
     */
    public static String[][] trainerArr;
    public static String questPlaceLabel;
    public static String noQuestMsg;
    public static String completeReward;
    public static String achievementQuest;
    public static String equipmentLabel;
    public static String whatToDo;
    public static String selectLabel;
    public static String selectLabel2;
    public static String selectDestination;
    public static String hideWorldChat;
    public static String showWorldChat;
    /**
     * Current language code as last passed to setLocale. Any byte is stored, including values that
     * no switch case handles, so it can hold a code for which no text was loaded.
     */
    public static byte locale;
    public static String soundLabel;
    public static String soundLabel2;
    public static String noEnemy;
    public static String consignLabel;
    public static String consignGold;
    public static String consignGem;
    public static String consignGoldShort;
    public static String consignGemShort;
    public static String cancelConsign;
    public static String getMoney;
    public static String sellingLabel;
    public static String soldLabel;
    public static String topLabel;
    public static String pageLabel;
    public static String holdDownMore;
    public static String holdUpMore;
    public static String noItemsSale;
    public static String forumBuyGems;
    public static String questNeedGemMsg;
    public static String accountLoseMsg;
    public static String createAccountMsg;
    public static String inventoryPassword;
    public static String enterSecurityPwd;
    public static String securityPwdDigits;
    public static String speedUp;
    public static String futureGemMsg;
    public static String downloadDataMsg;
    public static String cancelLabel;
    public static String downloadLabel;
    public static String clearDataLabel;
    public static String clearDataWarning;
    public static String newGame;
    public static String playTK;
    public static String fillInfoMsg;
    public static String notRegistered;
    public static String fusionDance;
    public static String fusionForever;
    public static String goToLabel;

    static {
        String[] registerHint = { "", "" };
        // From here on, the static block gives placeholder values to fields that had no
        // initializer. This keeps them non-null if setLocale were to skip a field, although
        // setLocale(1) at the end of the block overwrites most of them right away.
        messageTitle = "";
        // Two empty entries, the same length as the messageTitles arrays built by both language
        // cases.
        messageTitles = new String[] { "", "" };
        noMessages = "";
        cancelProtectionQ = "";
        protectionHint = "";
        phoneNumberLabel = "";
        emailLabel = "";
        accountLabel = "";
        pwdLabel = "";
        recoverPasswordMsg = "";
        dragonBallLabel = "";
        characterLabel = "";
        accountTab = "";
        serverLabel = "";
        noCharName = "";
        charNameTooShort = "";
        charNameTooLong = "";
        charNeedRename = "";
        charNameLabel = "";
        logInLabel = "";
        loginAction = "";
        registerAction = "";
        pickItemConfirm = "";
        pleaseWait = "";
        connecting = "";
        loadingPrefix = "";
        errorRestart = "";
        errorGeneric = "";
        changeRegion = "";
        chooseRegion = "";
        websiteForum = "";
        serverLabel2 = "";
        String[] menuTabs = { "", "", "", "", "" };
        // Placeholder arrays sized like the language arrays that replace them: three race/hair
        // parts, three planet names and ten skill menu entries.
        raceHairArr = new String[] { "", "", "" };
        planetArr = new String[] { "", "", "" };
        skillMenuArr = new String[] { "", "", "", "", "", "", "", "", "", "" };
        // Four and five rows of two empty strings, matching the row counts that setLocale assigns
        // for questArr and questArr2.
        questArr = new String[][] { { "", "" }, { "", "" }, { "", "" }, { "", "" } };
        questArr2 = new String[][] { { "", "" }, { "", "" }, { "", "" }, { "", "" }, { "", "" } };
        // Placeholder disciple tab arrays with three and one row. Both language cases replace
        // discipleArr2 with a two-row array.
        discipleArr = new String[][] { { "", "" }, { "", "" } };
        discipleArr2 = new String[][] { { "", "" } };
        // Ten empty entries each. Case 0 keeps the length ten, while case 1 replaces these with
        // eight-entry arrays.
        keyQArr = new String[] { "", "", "", "", "", "", "", "", "", "" };
        keyNumArr = new String[] { "", "", "", "", "", "", "", "", "", "" };
        attackSkillMsg = "";
        senzuEmptyMsg = "";
        alreadyInZone = "";
        // Four placeholder fragments, the same count that both language cases assign.
        questFindArr = new String[] { " ", "", "", "" };
        exhaustedArr = new String[] { "", "", "", "" };
        String[] mapQuestClan = { "", "", "" };
        // Twelve empty placeholders; the language cases replace the whole array with thirteen
        // tips, so the length changes from 12 to 13.
        tipsArr = new String[] { "", "", "", "", "", "", "", "", "", "", "", "" };
        classJoinMsg = "";
        serialNumber = "";
        cardCode = "";
        payCardMsg = "";
        payCard = "";
        enterSerialMsg = "";
        enterCardMsg = "";
        feeLabel = "";
        trLabel = "";
        menuLabel = "";
        closeLabel = "";
        deleteLabel = "";
        continueBtn = "";
        useBtn = "";
        yesLabel = "";
        noLabel = "";
        exitLabel = "";
        chatLabel = "";
        // revengeLabel was already given an empty string at declaration; this assignment sets the
        // same value again before setLocale replaces it.
        revengeLabel = "";
        okLabel = "";
        rememberLabel = "";
        acceptLabel = "";
        cancelBtn = "";
        selectBtn = "";
        enterBtn = "";
        openLink = "";
        createNew = "";
        backLabel = "";
        killLabel = "";
        killBoss = "";
        goldLabel = "";
        gemLabel = "";
        rubyLabel = "";
        pkPointMsg = "";
        attacksYouMsg = "";
        notEnoughKi = "";
        youReceivedMsg = "";
        youLearntMsg = "";
        rankLabel = "";
        activePoint = "";
        friendsLabel = "";
        enemiesLabel = "";
        noFriend = "";
        worldChat = "";
        changeFlag = "";
        notificationLabel = "";
        miniGameLabel = "";
        optionLabel = "";
        increaseResMsg = "";
        decreaseResMsg = "";
        serverNotice = "";
        bigScreen = "";
        smallScreen = "";
        exitForScreen = "";
        specialAura = "";
        powerAura = "";
        chestLabel = "";
        // Two-entry placeholders for labels that the language cases fill as two display parts.
        chestArr = new String[] { "", "" };
        inventoryArr = new String[] { "", "" };
        combineArr = new String[] { "", "" };
        mapArr = new String[] { "", "" };
        giveItemArr = new String[] { "", "" };
        receiveItemArr = new String[] { "", "" };
        zoneArr = new String[] { "", "" };
        zoneLabel = "";
        mapLabel = "";
        receivedItemLabel = "";
        receiveLabel = "";
        receiveAll = "";
        flashPointMsg = "";
        earthOnlyMsg = "";
        namekianOnlyMsg = "";
        saiyanOnlyMsg = "";
        powerRequired = "";
        yourPower = "";
        usedLabel = "";
        placeLabel = "";
        upgradeLabel = "";
        upgradingLabel = "";
        addShortcut = "";
        intoPlace = "";
        moveToChest = "";
        moveToChest2 = "";
        chatLabel2 = "";
        missLabel = "";
        donateLabel = "";
        receiveLabel2 = "";
        doubleTap = "";
        canHarvest = "";
        pressYAccept = "";
        pressHashAccept = "";
        restartUpdateMsg = "";
        onlineLabel = "";
        offlineLabel = "";
        makeFriend = "";
        chatPlayer = "";
        chatWith = "";
        clanCapsuleDonate = "";
        personalCapsule = "";
        clanCapsule = "";
        giveBean = "";
        receiveBean = "";
        requestBean = "";
        timeSuffix = "";
        receivedLabel = "";
        powerLabel = "";
        joinDate = "";
        clanLeader = "";
        clanCoLeader = "";
        powerPoints = "";
        memberLabel = "";
        memberArr = new String[] { "", "" };
        clanChatArr = new String[] { "", "" };
        leaveClanArr = new String[] { "", "" };
        createClanArr = new String[] { "", "" };
        findClanArr = new String[] { "", "" };
        // One-entry placeholders. Case 0 assigns two entries to sloganArr and iconArr, and case 1
        // assigns one each.
        sloganArr = new String[] { "" };
        iconArr = new String[] { "" };
        requestBeanArr = new String[] { "", "" };
        levelLabel2 = "";
        clanBirthday = "";
        clanList = "";
        notInClan = "";
        // Five empty fragments, matching the five-piece clan-member message that each language
        // case assigns.
        clanMemberMsgArr = new String[] { "", "", "", "", "" };
        enterClanName = "";
        clanNameLabel = "";
        clanChat = "";
        enterNewClanName = "";
        enterSlogan = "";
        joinClanQ = "";
        selectIcon = "";
        requestJoinClan = "";
        viewMembers = "";
        promoteCoLeader = "";
        promoteLeader = "";
        removeRole = "";
        kickMember = "";
        enterClanNameMsg = "";
        enterSloganMsg = "";
        clanNotFound = "";
        agoLabel = "";
        findingClan = "";
        tradeLabel = "";
        notLockedMsg = "";
        transNotLocked = "";
        lockedMsg = "";
        transLocked = "";
        lockTransaction = "";
        waitOpponentLock = "";
        pressDone = "";
        doneLabel = "";
        opponentLabel = "";
        youLabel = "";
        lockLabel = "";
        transAmountLabel = "";
        withdrawLabel = "";
        discardLabel = "";
        userForDisciple = "";
        sellLabel = "";
        enterTradeMoney = "";
        enterMoneyLabel = "";
        wrongAmountMsg = "";
        notEnoughMoneyMsg = "";
        enterQuantityTrade = "";
        enterQuantityLabel = "";
        wrongQuantityMsg = "";
        alreadyHaveItem = "";
        unlockBeforeTrade = "";
        baseLabel = "";
        needLabel = "";
        sufficientLabel = "";
        freeLabel = "";
        selectItemLabel = "";
        randomLabel = "";
        helloMsg = "";
        buyQuestion = "";
        learnQuestion = "";
        tradeConfirm = "";
        learnWithLabel = "";
        buyWithLabel = "";
        dyingActionMsg = "";
        useForCombine = "";
        useForTrade = "";
        notEnoughGemWorld = "";
        worldChatCost = "";
        tradeRequestMsg = "";
        upgradedMsg = "";
        toLabel = "";
        potentialWhisMsg = "";
        potentialPointsLabel = "";
        achievementPoints = "";
        increaseLower = "";
        increaseLabel = "";
        onlyHavePotential = "";
        potentialMorePractice = "";
        useAddPotential = "";
        potentialAddTo = "";
        forHP = "";
        forKI = "";
        forAttack = "";
        forCritical = "";
        atLabel = "";
        potentialFreeUpgrade = "";
        uronRecipeMsg = "";
        hpLabel = "";
        kiLabel = "";
        attackLabel = "";
        armorLabel = "";
        vitalityLabel = "";
        criticalLabel = "";
        levelLabel3 = "";
        kiConsumeLabel = "";
        cooldownLabel = "";
        maxLevelMsg = "";
        nextLevelRequired = "";
        potentialWord = "";
        notLearntLabel = "";
        requireLabel = "";
        learnLabel = "";
        gain20HP = "";
        gain20MP = "";
        gain1Power = "";
        // A 3×3 placeholder with the same shape as the trainer name tables set by setLocale.
        trainerArr = new String[][] { { "", "", "" }, { "", "", "" }, { "", "", "" } };
        questPlaceLabel = "";
        noQuestMsg = "";
        completeReward = "";
        achievementQuest = "";
        equipmentLabel = "";
        whatToDo = "";
        selectLabel = "";
        selectLabel2 = "";
        selectDestination = "";
        hideWorldChat = "";
        showWorldChat = "";
        noEnemy = "";
        securityPwdDigits = "";
        // Last placeholder before the setLocale(1) call below. That call runs inside class
        // initialization, so GameConfig, GameAssets and ResourceLoader are used, and may be
        // initialized, while this class is still initializing. The first read of any field here
        // therefore also loads the logo image.
        notRegistered = "";
        // English by default
        setLocale((byte) 1);
    }

    // Loads the UI texts for the given language
    public static void setLocale(byte loc) {
        // Stored before the switch so the switch reads the new code. The field is updated even
        // when the code matches no case.
        locale = loc;
        // Cases 0 and 1 each assign a language's text set and end with break. Case 2 only touches
        // the address, the logo and the login screen. Default does nothing. Fields a case does not
        // assign keep the values from the previous call.
        switch (locale) {
        // Portuguese text set. It reassigns the same fields as case 1, plus a few such as the
        // loading and region labels, so switching from 1 to 0 replaces the visible strings.
        case 0:
            // Writes the shared server address held by GameConfig before any text is set. Other
            // code reading GameConfig.serverUrl sees the value from whichever case ran last.
            GameConfig.serverUrl = "http://game-site.example";
            // Loads the same logo path that cases 1 and 2 use. The result of ResourceLoader.load
            // replaces GameAssets.logoImage on each call.
            GameAssets.logoImage = ResourceLoader.load("/mainImage/logo1E.png");
            changeServerMsg = "Você quer mudar para outro servidor?";
            travelWhisMsg = "Vá para Whis (Planeta Bill) para aprender a técnica final";
            maxProficiencyMsg = "Quando você atingir a maestria máxima, vá para Whis (Planeta Bill) para atualizar sua técnica final";
            proficiency = "Maestria";
            deleteAccount = "Excluir conta";
            dailyGemLimitMsg = "Hoje você depositou muitas gemas. Continue amanhã!";
            rubyConsignMsg = "Quando você vender com sucesso, receberá Gemas Vermelhas em vez de Gemas, você quer continuar a consignar?";
            equipLabel = "Usar";
            unlockLabel = "Desbloquear";
            collectionBook = "Coleção";
            notEnough = "Você não tem o suficiente";
            maintenanceMsg = "Função temporariamente suspensa para manutenção";
            buyGems = "Depositar Gemas";
            pickItemConfirm = "Você tem certeza de que quer pegar este item?";
            // Assigned only in the language cases, not in the static block, so before class
            // initialization finishes this field was still null.
            levelLabel = "andar";
            luckyNumber = "Número da sorte";
            miniGameLabel = "Mini jogo";
            notificationLabel = "Notificação";
            autoReborn = "Ressurreição automática";
            autoFunction = "Função automática";
            // Long confirmation text. The sentence states that fusion removes the disciple and its
            // equipment and turns the disciple's power into the player's potential; the behaviour
            // itself lives in unshown game logic.
            fusionWarning = "Você tem certeza de que quer se fundir permanentemente com seu discípulo? Você perderá o discípulo e todo o equipamento que o discípulo está usando, todo o poder do discípulo se tornará seu potencial";
            fusionForever = "Fusão permanente";
            fusionDance = "Fusão";
            fillInfoMsg = "Por favor, insira todas as informações";
            continueGame = "Continue jogando";
            goHome = "Voltar para casa";
            status = "Status";
            attack = "Ataque";
            defense = "Defesa";
            follow = "Seguir";
            disciple = "Discípulo";
            connectionLost = "Servidor desligado ou sem sinal";
            lowGraphics = "Configuração baixa";
            highGraphics = "Configuração alta";
            downloadLabel = "Baixar dados";
            clearDataLabel = "Excluir dados";
            clearDataWarning = "Você precisa excluir em caso de erro ao baixar dados. Quando terminar de excluir, você terá que baixar tudo novamente para poder jogar.";
            cancelLabel = "Cancelar";
            downloadDataMsg = "Por favor, baixe os dados para jogar";
            abracadabra = "Abracadabra...";
            congratsMsg = "Parabéns, meu filho";
            betterLuckMsg = "Boa sorte na próxima vez, filho";
            futureGemMsg = "Você quer ir para o futuro agora por 1 gema?";
            speedUp = "Acelerar";
            virtualKeyboard = "Teclado virtual";
            virtualKeyboardShort = "Teclado virtual";
            virtualKeyboardAlt = "Teclado virtual";
            inventoryPassword = "Código de segurança";
            enterSecurityPwd = "Digite o código de segurança";
            securityPwdDigits = "O código de segurança deve ter 6 dígitos.";
            createAccountMsg = "Por favor, insira o número do telefone ou endereço de e-mail, em seguida, insira a senha para criar uma nova conta";
            accountLoseMsg = "Você perderá a conta que está jogando e não poderá recuperá-la se mudar para outra conta, você concorda?";
            registerProtect = "Registre-se para proteger a conta";
            questNeedGemMsg = "Você deve completar a missão de encontrar a gema de 6 estrelas antes de poder depositar dinheiro";
            forumBuyGems = "Fórum e Depósito de Gemas";
            noItemsSale = "Não há itens à venda";
            holdUpMore = "Puxe para cima para atualizar mais";
            holdDownMore = "Puxe para baixo para atualizar mais";
            pageLabel = "Página";
            topLabel = "Topo";
            // The "\n" in these labels is a Java newline escape, so each label renders on two
            // lines when drawn as multi-line text. The Short variants below repeat the wording on
            // a single line.
            consignGold = "Vender por\nouro";
            consignGem = "Vender por\ngemas";
            consignGoldShort = "Vender por ouro";
            consignGemShort = "Vender por gemas";
            cancelConsign = "Cancelar\nconsignação";
            getMoney = "Receber dinheiro";
            soldLabel = "Vendido";
            sellingLabel = "À venda";
            consignLabel = "Consignação";
            soundLabel = "Som";
            soundLabel2 = "Som";
            rankLabel = "Classificação";
            activePoint = "Dinâmico";
            registering = "Registrando";
            messageSentWait = "Mensagem enviada, aguarde a mensagem de confirmação.";
            messageFailed = "Não foi possível enviar a mensagem. Verifique o saldo e tente reiniciar o jogo.";
            messageSentOk = "Mensagem enviada com sucesso";
            messageCannotSend = "Não foi possível enviar a mensagem";
            predictionSent = "Parabéns, você enviou com sucesso a mensagem de previsão.";
            messageNotSent = "A mensagem não foi enviada.";
            passwordLength6 = "A senha deve ter 6 caracteres.";
            privatePasswordDigits = "A senha de proteção só permite a entrada de números.";
            enterPrivatePassword = "Digite a senha de proteção";
            switchAccount = "Mudar de conta";
            noEmailOrPhone = "Você não inseriu um e-mail ou número de celular.";
            noPassword = "Você não inseriu uma senha";
            accountNameLength = "O nome da conta deve ter mais de 5 caracteres";
            invalidPhone = "Número de celular inválido. Por favor, insira no formato 0912345678 ou 84918765432";
            invalidEmail = "E-mail inválido. Por favor, insira no formato seunome@yahoo.com ou seunome@gmail.com";
            registerNewAccount = "Registrar\nnova\nconta";
            chooseServer = "Escolher\nservidor";
            forgotPassword = "Esqueceu a senha";
            passwordLabel = "Senha";
            String[] registerHint = { "Se você não tem uma conta, por favor", "selecione o menu de registro." };
            messageTitle = "Mensagem";
            // messageTitle was assigned on the previous line, so element 0 here gets the new
            // Portuguese title. Building this array before that assignment would store the
            // previous language's title instead.
            messageTitles = new String[] { messageTitle, "mensagem" };
            noMessages = "Sem mensagens";
            cancelProtectionQ = "Você quer cancelar a função de proteção da conta?";
            protectionHint = "Verifique com precisão para recuperar a conta se esquecer a senha no futuro\n";
            phoneNumberLabel = "Número de celular";
            emailLabel = "Endereço de e-mail";
            accountLabel = "Conta";
            pwdLabel = "Senha";
            recoverPasswordMsg = "Para recuperar a senha, por favor, acesse o site http://game-site.example/matkhau";
            dragonBallLabel = "Dragão de Jade";
            characterLabel = "Personagem";
            accountTab = "Conta";
            serverLabel = "Servidor";
            noCharName = "Você não inseriu o nome do personagem";
            charNameTooShort = "Nome do personagem muito curto";
            charNameTooLong = "O nome do personagem não pode ter mais de 15 caracteres";
            charNeedRename = "Personagem precisa mudar de nome";
            charNameLabel = "Nome do personagem";
            logInLabel = "Entrar";
            loginAction = "Entrada";
            registerAction = "Registrar";
            goToLabel = "Mover\npara";
            revengeLabel = "Vingança";
            pleaseWait = "Por favor, aguarde";
            connecting = "Conectando";
            noEnemy = "Sem inimigos";
            // Ends with a space, so a following value can be appended directly, e.g. "Carregando "
            // followed by a file name or percentage.
            loadingPrefix = "Carregando ";
            errorRestart = "Ocorreu um erro, por favor, reinicie o jogo.";
            errorGeneric = "Ocorreu um erro.";
            changeRegion = "Mudar de região";
            chooseRegion = "Escolher região";
            websiteForum = "Website\nfórum";
            serverLabel2 = "Servidor";
            String[] menuTabs = { "Bagagem", "Habilidades", "Potencial", "Informação", "Equipamento" };
            raceHairArr = new String[] { "", "Raça: ", "Cabelo: " };
            // The default three planet names are assigned first. The check below replaces them
            // only when ResourceLoader.clientType equals 7, leaving the array length at three
            // either way.
            planetArr = new String[] { "Terra", "Namek", "Saiyajin" };
            if (ResourceLoader.clientType == 7) {
                planetArr = new String[] { "Dragão da Terra", "Dragão Verde", "Dragão Vermelho" };
            }
            // Ten entries, matching the ten placeholders in the static block. Code selecting a
            // skill menu entry by index 0 to 9 relies on this count.
            skillMenuArr = new String[] { "Desafio", "Treinamento", "Matança de ovelhas", "Fazer amigos",
                    "Convidar para a gangue", "Recuperação", "Ver informações",
                    "Chat privado", "Convidar para a tribo", "Bloquear pedido para entrar na tribo" };
            // Four rows with two words each. Unlike case 1, each row here holds two separate words
            // rather than a word split across two lines.
            questArr = new String[][] { { "Missão", "Tarefa" }, { "Viagem", "Página" }, { "Habilidade", "Poder" }, { "Função", "Poder" } };
            // Same rows as questArr with a gang row inserted at index 3, so the final row moves
            // from index 3 to index 4.
            questArr2 = new String[][] { { "Missão", "Tarefa" }, { "Viagem", "Página" }, { "Habilidade", "Poder" }, { "Gangue", "Grupo" },
                    { "Função", "Poder" } };
            // Three rows here, but discipleArr2 on the next line keeps only the first two rows,
            // dropping the inventory row at index 2.
            discipleArr = new String[][] { { "Discípulo", "Discípulo" }, { "Estado", "Fase" }, { "Viagem", "Página" } };
            discipleArr2 = new String[][] { { "Discípulo", "Discípulo" }, { "Estado", "Fase" } };
            // Ten entries with five key labels filled and five empty, so slots 5 to 9 render as
            // blank labels.
            keyQArr = new String[] { "Entrar\nna tecla Q", "Entrar\nna tecla W", "Entrar\nna tecla E", "Entrar\nna tecla R", "Entrar\nna tecla T", "", "", "", "", "" };
            keyNumArr = new String[] { "Entrar\nna tecla 7", "Entrar\nna tecla 8", "Entrar\nna tecla 9", "Entrar\nna tecla 1", "Entrar\nna tecla 3", "", "", "", "", "" };
            attackSkillMsg = "Seu golpe atual ainda não foi atualizado";
            senzuEmptyMsg = "Acabaram as sementes dos deuses. Você deve voltar e colher mais";
            alreadyInZone = "Você está nesta área";
            // Joined in order around two names, elements 0 to 2 form one sentence: "Vá procurar "
            // + name + " em " + place + " para receber a missão.". Element 3 is used on its own.
            questFindArr = new String[] { "Vá procurar ", " em ", " para receber a missão.", "Você completou todas as missões desta versão, por favor, aguarde até a próxima versão." };
            // Four entries: a status word, two choices, and a three-line revive option whose text
            // states a cost of one gem.
            exhaustedArr = new String[] { "Exausto", "Esperar", "Voltar para casa", "Ressuscitar\nagora\n(1 gema)" };
            String[] mapQuestClan = new String[] { "Mapa", "Missão", "Clã" };
            // Thirteen tips, one more than the placeholder array in the static block, so a random
            // or indexed pick must use tipsArr.length to reach the last tip.
            tipsArr = new String[] { "Sementes dos deuses são usadas para aumentar KI e HP imediatamente",
                    "Você só pode levar 10 sementes com você. Se quiser levar mais, peça aos seus amigos no Clã",
                    "Todos os livros de habilidades podem ser aprendidos gratuitamente com o Velho Kame, quando você tiver pontos de potencial suficientes",
                    "Você não pode voar, usar habilidades, se estiver sem KI",
                    "Atacar monstros com seus amigos no Clã trará mais pontos de potencial do que lutar sozinho",
                    "Treinar com amigos em uma área adequada trará mais pontos de potencial do que lutar contra monstros",
                    "Quando atualizadas, as sementes dos deuses recuperarão mais HP e KI",
                    "Entre no jogo regularmente todos os dias para receber gemas grátis",
                    "Coxa de frango irá recuperar 100% de HP, KI. Tomate recupera 100% de KI. Cenoura recupera 100% de HP",
                    "A árvore das sementes dos deuses produz uma semente após um tempo, mesmo que você esteja offline",
                    "Após 3 dias sem jogar, você perderá força devido à preguiça de treinar",
                    "Você perderá energia ao lutar contra monstros, mas recuperará energia quando parar de lutar",
                    "Quando você ficar sem gemas, vá até o Boi da Ilusão" };
            classJoinMsg = "Depois de entrar na classe, você pode receber tarefas do diretor";
            serialNumber = "Número de série";
            cardCode = "Código do cartão";
            payCardMsg = "Recarregar cartão Vina, Mobi, Viettel, Gate";
            payCard = "Recarregar cartão";
            enterSerialMsg = "Por favor, insira o número de série";
            enterCardMsg = "Por favor, insira o código";
            feeLabel = "Taxa";
            trLabel = "Tr";
            menuLabel = "Menu";
            closeLabel = "Fechar";
            deleteLabel = "Excluir";
            continueBtn = "Continuar";
            useBtn = "Usar";
            yesLabel = "Sim";
            noLabel = "Não";
            exitLabel = "Sair";
            chatLabel = "Chat";
            okLabel = "OK";
            rememberLabel = "Lembrar";
            acceptLabel = "Concordar";
            cancelBtn = "Cancelar";
            selectBtn = "Selecionar";
            enterBtn = "Entrar";
            openLink = "Abrir link";
            createNew = "Criar novo";
            backLabel = "Fechar";
            killLabel = "Exterminar";
            killBoss = "Capturar demônio";
            goldLabel = "ouro";
            gemLabel = "gema";
            rubyLabel = "gema rosa";
            // Both strings are fragments. pkPointMsg ends with a space so a number can follow, and
            // attacksYouMsg starts with a space so it can follow a player name, e.g. name + "
            // começou a te matar".
            pkPointMsg = "Seus pontos de batalha atuais são ";
            attacksYouMsg = " começou a te matar";
            notEnoughKi = "Não há KI suficiente para usar";
            youReceivedMsg = "Você recebeu";
            youLearntMsg = "Você aprendeu ";
            friendsLabel = "Amigos";
            enemiesLabel = "Inimigos";
            noFriend = "Sem amigos";
            worldChat = "Chat mundial";
            changeFlag = "Mudar bandeira";
            optionLabel = "Configurações";
            increaseResMsg = "Aumentar gráficos (para máquinas fortes)";
            decreaseResMsg = "Reduzir gráficos (para máquinas fracas)";
            serverNotice = "Notificação do servidor";
            specialAura = "Halo especial";
            powerAura = "Halo de força";
            bigScreen = "Tela grande";
            smallScreen = "Tela pequena";
            exitForScreen = "Você quer sair do jogo para mudar o tamanho da tela?";
            chestLabel = "Baú de itens";
            chestArr = new String[] { "Baú", "Itens" };
            inventoryArr = new String[] { "Viagem", "Página" };
            combineArr = new String[] { "Fusão", "fusão" };
            mapArr = new String[] { "Mapa", "itens" };
            giveItemArr = new String[] { "Item", "para" };
            receiveItemArr = new String[] { "Item", "receber" };
            zoneArr = new String[] { "Área", "Área" };
            zoneLabel = "Área";
            mapLabel = "Mapa";
            receivedItemLabel = "Item recebido";
            receiveLabel = "Receber";
            receiveAll = "Receber tudo";
            flashPointMsg = "Vá para o local piscando no mapa para fazer a missão";
            earthOnlyMsg = "Para a Terra\n";
            namekianOnlyMsg = "Para Namek\n";
            saiyanOnlyMsg = "Para Saiyajin\n";
            powerRequired = "Força necessária";
            yourPower = "Sua força";
            usedLabel = "Usado";
            placeLabel = "quadrado";
            upgradeLabel = "Atualizar";
            upgradingLabel = "Atualizando";
            addShortcut = "Atribuir quadrado\natalho";
            intoPlace = "Entrar no quadrado\n";
            moveToChest = "Guardar no\nbaú";
            moveToChest2 = "Guardar no baú";
            chatLabel2 = "Conversar";
            missLabel = "Perdido";
            donateLabel = "Para";
            receiveLabel2 = "Receber";
            doubleTap = "Pressione duas vezes";
            canHarvest = "Pode ser colhido";
            // Both prompts end with an open parenthesis, so the text appended after them must
            // supply the rest of the parenthetical.
            pressYAccept = "Pressione Y para concordar (";
            pressHashAccept = "Pressione # para concordar (";
            restartUpdateMsg = "Por favor, reinicie o jogo para atualizar os dados";
            onlineLabel = "Online";
            offlineLabel = "Offline";
            makeFriend = "Fazer amigos";
            chatPlayer = "Chat com jogador";
            chatWith = "Chat com";
            clanCapsuleDonate = "Cápsula para o clã";
            personalCapsule = "Cápsula pessoal";
            clanCapsule = "Cápsula do clã";
            giveBean = "Dar feijão";
            receiveBean = "Receber feijão";
            requestBean = "Pedir feijão";
            // Starts with a space so it can follow a count, e.g. 3 + " vez" reads "3 vez".
            timeSuffix = " vez";
            receivedLabel = "Recebido";
            powerLabel = "Força";
            joinDate = "Data de adesão";
            clanLeader = "Líder do clã";
            clanCoLeader = "Vice-líder do clã";
            powerPoints = "Pontos de força";
            memberLabel = "Membro";
            memberArr = new String[] { "Membro", "membro" };
            clanChatArr = new String[] { "Chat", "Clã" };
            leaveClanArr = new String[] { "Sair", "do clã" };
            createClanArr = new String[] { "Criar", "clã" };
            findClanArr = new String[] { "Procurar", "clã" };
            sloganArr = new String[] { "Lema", "do clã" };
            iconArr = new String[] { "Símbolo", "do clã" };
            requestBeanArr = new String[] { "Pedir", "feijão" };
            levelLabel2 = "Nível";
            clanBirthday = "Data de fundação: ";
            clanList = "Lista de clãs";
            notInClan = "Não está em um clã";
            // Five fragments with leading spaces. Concatenated in index order they form one
            // message, so their order and count must stay in step with each other.
            clanMemberMsgArr = new String[] { "Atualmente o clã só tem", " 1 membro que é você.",
                    " Por favor, espere alguém se juntar.", " Você pode selecionar outro personagem",
                    " para convidá-lo para o clã" };
            enterClanName = "Digite o nome do clã";
            clanNameLabel = "Nome do clã";
            clanChat = "Chat do clã";
            enterNewClanName = "Digite o nome do clã a ser criado";
            enterSlogan = "Digite o lema do clã";
            joinClanQ = "Você quer se juntar ao clã ";
            selectIcon = "Escolha o símbolo do clã";
            requestJoinClan = "Pedir para\nentrar no clã";
            viewMembers = "Ver membros\n";
            promoteCoLeader = "Promover\nvice-líder";
            promoteLeader = "Promover\nlíder";
            removeRole = "Remover cargo";
            kickMember = "Remover membro";
            enterClanNameMsg = "Por favor, insira o nome do clã";
            enterSloganMsg = "Por favor, insira o lema do clã";
            clanNotFound = "Clã não encontrado";
            agoLabel = "antes";
            findingClan = "Procurando clã";
            tradeLabel = "Transação";
            // These two messages start with a space so a player name can come before them, e.g.
            // name + " já bloqueou a transação".
            notLockedMsg = " ainda não bloqueou a transação";
            transNotLocked = "Transação não bloqueada";
            lockedMsg = " já bloqueou a transação";
            transLocked = "Transação bloqueada";
            lockTransaction = "Bloquear transação";
            waitOpponentLock = "Aguardando o adversário bloquear";
            pressDone = "Pressione o botão 'Concluir'";
            doneLabel = "Concluído";
            opponentLabel = "Adversário";
            youLabel = "Você";
            lockLabel = "Bloquear";
            transAmountLabel = "Valor da transação";
            withdrawLabel = "Retirar";
            discardLabel = "Descartar";
            userForDisciple = "Usar\npara\naprendiz";
            sellLabel = "Vender";
            enterTradeMoney = "Insira o valor da transação";
            enterMoneyLabel = "Insira o valor";
            wrongAmountMsg = "Valor inserido incorretamente, por favor insira novamente";
            notEnoughMoneyMsg = "Você não tem dinheiro suficiente, por favor insira novamente";
            enterQuantityTrade = "Insira a quantidade para a transação";
            enterQuantityLabel = "Insira a quantidade";
            wrongQuantityMsg = "Quantidade inserida incorretamente, por favor insira novamente";
            alreadyHaveItem = "Este item já existe";
            unlockBeforeTrade = "Por favor, desbloqueie antes de usar o item para a transação";
            baseLabel = "original";
            needLabel = "necessário";
            sufficientLabel = "Suficiente";
            freeLabel = "Grátis";
            selectItemLabel = "Escolher item";
            randomLabel = "Qualquer";
            helloMsg = "Olá!";
            buyQuestion = "O que você gostaria de comprar?";
            learnQuestion = "O que você gostaria de aprender?";
            tradeConfirm = "Você tem certeza de que quer fazer a transação com os itens acima?";
            learnWithLabel = "Aprender com";
            buyWithLabel = "Comprar com";
            dyingActionMsg = "Não pode ser realizado quando está exausto";
            useForCombine = "Usar\npara\ncombinar";
            useForTrade = "Usar\npara\ntransação";
            notEnoughGemWorld = "Você não tem gemas suficientes para o chat do mundo";
            worldChatCost = "Chat do mundo (5 gemas)";
            // Starts with a space so the requesting player's name can be placed in front of it.
            tradeRequestMsg = " quer fazer uma transação com você, você concorda?";
            // upgradedMsg ends and toLabel starts with a space, so upgradedMsg + skill + toLabel +
            // 2 reads "Você acabou de atualizar <skill> para o nível 2".
            upgradedMsg = "Você acabou de atualizar ";
            toLabel = " para o nível ";
            potentialWhisMsg = "potencial para aprender com Whis";
            potentialPointsLabel = "Pontos de potencial";
            achievementPoints = "Pontos de conquista";
            increaseLower = "aumentar";
            increaseLabel = "Aumentar";
            // Pieces of potential-point sentences with spaces at the join points. For example,
            // onlyHavePotential + 120 + potentialMorePractice gives "Você só tem 120 pontos de
            // potencial. Continue treinando para ter o suficiente ".
            onlyHavePotential = "Você só tem ";
            potentialMorePractice = " pontos de potencial. Continue treinando para ter o suficiente ";
            // useAddPotential + 500 + potentialAddTo + 20 + forHP reads "Você quer usar 500 pontos
            // de potencial para aumentar 20 HP não?". The forKI, forAttack and forCritical pieces
            // swap in for forHP.
            useAddPotential = "Você quer usar ";
            potentialAddTo = " pontos de potencial para aumentar ";
            forHP = " HP não?";
            forKI = " KI não?";
            forAttack = " força de ataque não?";
            forCritical = " crítico não?";
            // atLabel + amount + potentialFreeUpgrade, optionally followed by uronRecipeMsg, forms
            // one sentence. uronRecipeMsg begins with a period, so it is written to follow a
            // preceding piece.
            atLabel = "Quando você tem ";
            potentialFreeUpgrade = " pontos de potencial, você será atualizado gratuitamente ";
            uronRecipeMsg = ". Além disso, você pode comprar o Manual de Uron para aprender rapidamente";
            hpLabel = "HP";
            kiLabel = "KI";
            attackLabel = "Força de ataque";
            armorLabel = "Armadura";
            vitalityLabel = "Vigor";
            criticalLabel = "Crítico";
            levelLabel3 = "Nível";
            kiConsumeLabel = "KI consumido: ";
            cooldownLabel = "Recuperação de habilidade";
            maxLevelMsg = "Nível máximo alcançado";
            nextLevelRequired = "Próximo nível requer ";
            potentialWord = "potencial";
            notLearntLabel = "Não aprendido";
            requireLabel = "Para aprender requer ";
            learnLabel = "Aprender";
            gain20HP = "para aumentar 20 HP base";
            gain20MP = "para aumentar 20 MP base";
            gain1Power = "para aumentar 1 força base";
            // Default 3×3 name table. It is replaced below with a different table of the same
            // shape only when ResourceLoader.clientType equals 7.
            trainerArr = new String[][] { { "Gohan", "Krillin", "Yamcha" }, { "Dende", "Piccolo", "Kami" }, { "Vegeta", "Raditz", "Kakarot" } };
            if (ResourceLoader.clientType == 7) {
                trainerArr = new String[][] { { "Hango", "Linkhi", "Chayam" }, { "Deden", "Cololo", "Mika" }, { "Tageve", "Ditra", "Rotkaka" } };
            }
            questPlaceLabel = "Local da missão";
            noQuestMsg = "Sem missão";
            completeReward = "Concluído, recompensa ";
            achievementQuest = "Missão de conquista";
            equipmentLabel = "Equipamento";
            whatToDo = "O que você quer fazer";
            selectLabel = "Escolher";
            selectLabel2 = "Escolher";
            selectDestination = "Escolha onde quer ir";
            hideWorldChat = "Escolha para esconder o chat do mundo";
            showWorldChat = "Escolha para mostrar o chat do mundo";
            newGame = "Novo jogo";
            playTK = "Jogar TK";
            notRegistered = "Não registrado";
            // Without this break, execution would fall into case 1 and overwrite every Portuguese
            // string just assigned with English text.
            break;
        // English text set, also applied once during class initialization by the static block, so
        // these values are what the client shows unless setLocale is called with another code.
        case 1://EN
            GameConfig.serverUrl = "http://world.studio.example";
            GameConfig.serverUrl = "";
            // Same logo path as cases 0 and 2, reloaded through ResourceLoader on every call with
            // this code.
            GameAssets.logoImage = ResourceLoader.load("/mainImage/logo1E.png");
            changeServerMsg = "Do you want to change server?";
            travelWhisMsg = "Go to Whis (Beerus Planet) to learn skill";
            maxProficiencyMsg = "When reach maximum proficiency, go to Whis (Beerus Planet) to upgrade skill";
            proficiency = "Proficiency";
            deleteAccount = "Delete account";
            dailyGemLimitMsg = "You bought many gems today. Let's try again tomorrow!";
            rubyConsignMsg = "When selling successfully, you will receive Ruby non Gem. Do you want to continue consign?";
            equipLabel = "Equip";
            unlockLabel = "Unlock";
            collectionBook = "Collection book";
            notEnough = "Not enough";
            maintenanceMsg = "Function in maintenance.";
            pickItemConfirm = "Are you sure you want to pick this item ?";
            levelLabel = "level";
            luckyNumber = "Results lucky number";
            miniGameLabel = "Who to choose";
            notificationLabel = "Notification";
            autoReborn = "Auto reborn";
            autoFunction = "Auto function";
            fusionWarning = "Are you sure you fusion forever with your disciple? You will lost your disciple and all disciple's equip, all disciple's power will convert to your potential.";
            fusionForever = "Fusion dance forever";
            fusionDance = "Fusion dance";
            fillInfoMsg = "Please enter complete information";
            continueGame = "Continue";
            goHome = "Go home";
            status = "Status";
            attack = "Attack";
            defense = "Protect";
            follow = "Follow";
            disciple = "Disciple";
            goToLabel = "Go to";
            connectionLost = "Connection lost. Please try again later";
            lowGraphics = "Low graphics";
            highGraphics = "High graphics";
            downloadLabel = "Download";
            clearDataLabel = "Clear data";
            clearDataWarning = "When game have data errors, you should delete data. After delete data, you have to download data to play game.";
            cancelLabel = "Cancel";
            downloadDataMsg = "Please download data to play";
            abracadabra = "Abracadabra...";
            congratsMsg = "Congratulations my dear";
            betterLuckMsg = "Better luck next time my dear";
            futureGemMsg = "Do you want go to future now with 1 gem ?";
            speedUp = "Speed up";
            virtualKeyboard = "Analog";
            virtualKeyboardShort = "Analog";
            virtualKeyboardAlt = "Analog";
            inventoryPassword = "Inventory Password ";
            enterSecurityPwd = "Enter Security password";
            securityPwdDigits = "Security password must be 6 number.";
            createAccountMsg = "Please enter your number phone or email ,then enter your password to create new account";
            accountLoseMsg = "You will lost your account forever if you change to another account,do you agree ?";
            registerProtect = "Register to protect account";
            questNeedGemMsg = "You must finish the mission find 6 star dragon ball to recharge";
            forumBuyGems = "Forum and Buy more gems";
            buyGems = "Buy more gems";
            noItemsSale = "No items to buy";
            holdUpMore = "Hold up to get more";
            holdDownMore = "Hold down to get more";
            pageLabel = "Page";
            topLabel = "Up top";
            consignGold = "Consign by\ngold";
            consignGem = "Consign by\ngem";
            consignGoldShort = "Consign by gold";
            consignGemShort = "Consign by gem";
            cancelConsign = "Cancel\nconsign";
            getMoney = "Get\nmoney";
            soldLabel = "Sold";
            sellingLabel = "Selling";
            consignLabel = "Consign";
            soundLabel = "Sound";
            soundLabel2 = "Sound";
            noEnemy = "No enemy";
            rankLabel = "Rank";
            activePoint = "Active point";
            registering = "Registering";
            messageSentWait = "Sent message, please wait for confirmed message.";
            messageFailed = "Message can not be delivered. Please check your account and restart game.";
            userForDisciple = "User for\ndisciple";
            messageSentOk = "Message delivered";
            messageCannotSend = "Can not send message";
            predictionSent = "Congratulation, you have just send predicted message successfully.";
            messageNotSent = "Message sending failed.";
            passwordLength6 = "Password must be 6 characters length.";
            privatePasswordDigits = "Enter number for private password only.";
            enterPrivatePassword = "Enter private password";
            switchAccount = "Select account";
            noEmailOrPhone = "You didn't enter you email or phone number.";
            noPassword = "You didn't enter password";
            accountNameLength = "Account name must be longer than 5 character";
            invalidPhone = "Phone number is invalid. Please enter like these following form: 0912345678 or 84918765432";
            invalidEmail = "Email is invalid. Please enter like these following form: yournamehere@yahoo.com or yournamehere@gmail.com";
            registerNewAccount = "Register\nnew\naccount";
            chooseServer = "Select\nserver";
            forgotPassword = "Forget pwd";
            passwordLabel = "Password";
            registerHint = new String[] { "Didn't have account? Please", "choose register menu." };
            messageTitle = "Message";
            // messageTitle was assigned on the line before, so element 0 holds "Message". Element
            // 1 here is empty, unlike case 0.
            messageTitles = new String[] { messageTitle, "" };
            noMessages = "No message";
            cancelProtectionQ = "Do you want to cancel account protection function ?";
            protectionHint = "Please check your account information carefully to recover account, in case forgot password\n";
            phoneNumberLabel = "Phone number";
            emailLabel = "Email";
            accountLabel = "Acc";
            pwdLabel = "Pwd";
            recoverPasswordMsg = "To recover password, please visit website http://game-site.example/matkhau";
            dragonBallLabel = "Dragon Ball";
            characterLabel = "Character";
            accountTab = "Account";
            serverLabel = "Account server";
            noCharName = "You didn't enter character name";
            charNameTooShort = "Character name can not too short";
            charNameTooLong = "Character name can not longer than 15 characters";
            charNeedRename = "Character need to change name";
            charNameLabel = "Character name";
            logInLabel = "Log in";
            loginAction = "Log in";
            registerAction = "Register";
            revengeLabel = "Revenge";
            pleaseWait = "Please wait";
            connecting = "Connecting";
            // Ends with a space so a value can follow directly, e.g. "Downloading " followed by a
            // name or progress figure.
            loadingPrefix = "Downloading ";
            errorRestart = "Error! please restart game.";
            errorGeneric = "Error!.";
            changeRegion = "Change zone";
            chooseRegion = "Select zone";
            websiteForum = "Website\nforum";
            serverLabel2 = "Server";
            menuTabs = new String[] { "Inventory", "Skill", "Potential", "Info", "Equipment" };
            raceHairArr = new String[] { "", "People: ", "Hair: " };
            // Default English planet names. They are replaced by a three-name alternative below
            // when ResourceLoader.clientType equals 7.
            planetArr = new String[] { "Earth", "Namekian", "Saiyan" };
            if (ResourceLoader.clientType == 7) {
                planetArr = new String[] { "Earth dragon", "Green dragon", "Red dragon" };
            }
            // Ten entries, matching the count in case 0 and in the static block, so index
            // positions line up across languages.
            skillMenuArr = new String[] { "Challenge", "Practice", "PK", "Add friend", "Invite clan", "Recover", "Information",
                    "Private chat", "Invite to clan", "Block invite to clan" };
            // Words are split across the two strings of a row with a hyphen, e.g. "Inven-" and
            // "tory", and a one-word tab leaves its second string empty. Index 3 holds the
            // function tab in questArr and the clan tab in questArr2.
            questArr = new String[][] { { "Quest", "" }, { "Inven-", "tory" }, { "Skill", "" }, { "Func-", "tion" } };
            questArr2 = new String[][] { { "Quest", "" }, { "Inven-", "tory" }, { "Skill", "" }, { "Clan", "" }, { "Func-", "tion" } };
            // discipleArr keeps the inventory row at index 2, which discipleArr2 omits.
            discipleArr = new String[][] { { "Dis-", "ciple" }, { "Status", "" }, { "Inven-", "tory" } };
            discipleArr2 = new String[][] { { "Dis-", "ciple" }, { "Status", "" } };
            // Eight entries with three filled, so after this case the arrays are two entries
            // shorter than the ten set by case 0 or the static block.
            keyQArr = new String[] { "Add\nkey Q", "Add\nkey W", "Add\nkey E", "", "", "", "", "" };
            keyNumArr = new String[] { "Add\nkey 7", "Add\nkey 8", "Add\nkey 9", "", "", "", "", "" };
            attackSkillMsg = "Your current attack skill didn't add points";
            senzuEmptyMsg = "Out of Senzu Bean. Come back and harvest more";
            alreadyInZone = "You are already in this zone";
            // Joined around a name and a place, elements 0 to 2 read "Find " + name + " at " +
            // place + " to receive quest."; element 3 is a standalone sentence.
            questFindArr = new String[] { "Find ", " at ", " to receive quest.", "You now complete all quests of this version, please wait for upcoming version." };
            exhaustedArr = new String[] { "Exhausted", "Wait", "Return home", "Revive\nnow\n(1 gem)" };
            mapQuestClan = new String[] { "Map", "Quest", "Clan" };
            // Thirteen tips, the same count as case 0, so tipsArr has a stable length of thirteen
            // between these two languages.
            tipsArr = new String[] { "Senzu Bean is used for recovering HP and KI immediately", "You can only keep 10 Senzu Beans belong with you. If you want to have more, ask from your clan's friend",
                    "All skills can be learnt free at Kame-Sennin, when you have enough potential points", "You can not fly or use skill if out of KI",
                    "Attack monsters with your clan's friend will bring more potential points than training alone",
                    "Training with your friends at appropriate zone will brought more potential points than attack monsters", "When upgraded, Senzu Bean will recover more HP and KI", "Login daily to get free Gem",
                    "Chicken drumsticks will recover 100% HP and KI. Tomato recover 100% KI. Carrot recover 100% HP", "Senzu Bean tree will ripe after a period, even though you are offline",
                    "If you don't login in 3 days, you power will decrease because of your laziness", "Your strength will decrease when attack monster, but it will increase when you stop",
                    "Out of Gem? Go find NPC Bora" };
            classJoinMsg = "After join class, you can receive quest from Head Master";
            serialNumber = "Serial number";
            cardCode = "Card's code";
            payCardMsg = "Pay Vina ,Mobi, Viettel, VTC";
            payCard = "Pay card";
            enterSerialMsg = "Please enter serial number";
            enterCardMsg = "Please enter card's code";
            feeLabel = "bil";
            trLabel = "mil";
            menuLabel = "Menu";
            closeLabel = "Close";
            deleteLabel = "Clear";
            continueBtn = "Continue";
            useBtn = "Use";
            yesLabel = "Yes";
            noLabel = "No";
            exitLabel = "Exit";
            chatLabel = "Chat";
            okLabel = "OK";
            rememberLabel = "Remember";
            acceptLabel = "Accept";
            cancelBtn = "Cancel";
            selectBtn = "Select";
            enterBtn = "Enter";
            openLink = "Open link";
            createNew = "New character";
            backLabel = "Back";
            killLabel = "Kill";
            killBoss = "Kill boss";
            goldLabel = "gold";
            gemLabel = "gem";
            rubyLabel = "ruby";
            pkPointMsg = "You PK point is ";
            attacksYouMsg = " attacks you";
            notEnoughKi = "Not enough KI to use";
            youReceivedMsg = "You have received";
            youLearntMsg = "You have learnt ";
            friendsLabel = "Friend";
            enemiesLabel = "Enemy";
            noFriend = "No friend";
            worldChat = "World chat";
            changeFlag = "Change flag";
            optionLabel = "Option";
            increaseResMsg = "Increase resolution (strong devices)";
            decreaseResMsg = "Decrease resolution (weak devices)";
            serverNotice = "Server notice";
            specialAura = "Special aura";
            powerAura = "Power aura";
            smallScreen = "Small screen";
            bigScreen = "Big screen";
            exitForScreen = "Do you want to exit game to change screen size?";
            chestLabel = "Chest";
            // Two-part labels, with an empty second part when the label is a single word and a
            // hyphen split when a word spans both parts.
            chestArr = new String[] { "Chest", "" };
            inventoryArr = new String[] { "Inven-", "tory" };
            combineArr = new String[] { "Combine", "" };
            mapArr = new String[] { "Map", "" };
            giveItemArr = new String[] { "Give", "item" };
            receiveItemArr = new String[] { "Receive", "item" };
            zoneArr = new String[] { "Zone", "" };
            zoneLabel = "Zone";
            mapLabel = "Map";
            receivedItemLabel = "Receive item";
            receiveLabel = "Receive";
            receiveAll = "Receive All";
            flashPointMsg = "Go to the flashing point on the map for quest";
            earthOnlyMsg = "For Earth only\n";
            namekianOnlyMsg = "For Namekian Only\n";
            saiyanOnlyMsg = "For Saiyan Only\n";
            powerRequired = "Power required";
            yourPower = "Your power";
            usedLabel = "Used";
            placeLabel = "place";
            upgradeLabel = "Upgrade";
            upgradingLabel = "Upgrading";
            // The "\n" escapes break these button labels onto two lines. intoPlace ends with a
            // space after the line break so a value can follow.
            addShortcut = "Add\nShort cut";
            intoPlace = "Into\nplace ";
            moveToChest = "Move to\nchest";
            moveToChest2 = "Move to\nchest";
            chatLabel2 = "Chat";
            missLabel = "Miss";
            donateLabel = "Donate";
            receiveLabel2 = "Receive";
            doubleTap = "Double Tap";
            canHarvest = "Can harvest";
            pressYAccept = "Press Y to accept (";
            pressHashAccept = "Press # to accept (";
            restartUpdateMsg = "Please restart game to update data";
            onlineLabel = "Online";
            offlineLabel = "Offline";
            makeFriend = "Make friend";
            chatPlayer = "Chat player";
            chatWith = "Chat with";
            clanCapsuleDonate = "Capsule Donate";
            personalCapsule = "Personal Capsule";
            clanCapsule = "Clan's Capsule";
            giveBean = "Give bean";
            receiveBean = "Receive bean";
            requestBean = "Request bean";
            timeSuffix = " time";
            receivedLabel = "Received";
            powerLabel = "Power";
            joinDate = "Join date";
            clanLeader = "Clan Leader";
            clanCoLeader = "Clan coleader";
            powerPoints = "Power points";
            memberLabel = "Member";
            memberArr = new String[] { "Member", "" };
            clanChatArr = new String[] { "Chat", "clan" };
            leaveClanArr = new String[] { "Leave", "clan" };
            createClanArr = new String[] { "Create", "clan" };
            findClanArr = new String[] { "Find", "clan" };
            // One entry each here, while case 0 assigns two. After this case, only index 0 exists
            // in sloganArr and iconArr.
            sloganArr = new String[] { "Slogan" };
            iconArr = new String[] { "Icon" };
            requestBeanArr = new String[] { "Request", "bean" };
            levelLabel2 = "Level";
            clanBirthday = "Clan birthday";
            clanList = "Clan list";
            notInClan = "Not joint clan";
            // Five fragments concatenated in order: "You are the only one member of this clan.
            // Someone may request to join. You can select other players to invite them join clan".
            clanMemberMsgArr = new String[] { "You are the only one", " member of this clan.", " Someone may request to join.",
                    " You can select other players", " to invite them join clan" };
            enterClanName = "Enter clan's name";
            clanNameLabel = "Clan's name";
            clanChat = "Clan chat";
            enterNewClanName = "Enter clan's name you want to create";
            enterSlogan = "Enter clan's slogan";
            joinClanQ = "Do you want to join clan ";
            selectIcon = "Select clan's icon";
            requestJoinClan = "Request join\nclan";
            viewMembers = "View clan's\nmember";
            promoteCoLeader = "Order\ncoleader";
            promoteLeader = "Order\nleader";
            removeRole = "Dismiss";
            kickMember = "Kick member";
            enterClanNameMsg = "Please enter clan's name";
            enterSloganMsg = "Please enter clan's slogan";
            clanNotFound = "Can not find clan";
            agoLabel = "ago";
            findingClan = "Finding clan";
            tradeLabel = "Trade";
            // Leading spaces so a player name can come first, e.g. name + " locked transaction".
            notLockedMsg = " didn't lock transaction";
            transNotLocked = "Transaction is not locked";
            lockedMsg = " locked transaction";
            transLocked = "Transaction is locked";
            lockTransaction = "Lock transaction";
            waitOpponentLock = "Wait opponent to lock transaction";
            pressDone = "Press 'Done'";
            doneLabel = "Done";
            opponentLabel = "Opponent";
            youLabel = "You";
            lockLabel = "Lock";
            transAmountLabel = "Transaction amount";
            withdrawLabel = "Move to Equipment";
            discardLabel = "Remove";
            sellLabel = "Sale";
            enterTradeMoney = "Enter money to trade";
            enterMoneyLabel = "Enter money";
            wrongAmountMsg = "Enter wrong amount, please try again";
            notEnoughMoneyMsg = "Not enough money, please try again";
            enterQuantityTrade = "Enter quantity you want to trade";
            enterQuantityLabel = "Enter quantity";
            wrongQuantityMsg = "Enter wrong quantity, please try again";
            alreadyHaveItem = "You already have this item";
            unlockBeforeTrade = "Please unlock before trade this item";
            baseLabel = "Base";
            needLabel = "need";
            sufficientLabel = "Need";
            freeLabel = "Free";
            selectItemLabel = "Select item";
            randomLabel = "Random";
            helloMsg = "Hello!";
            buyQuestion = "What do you want to buy?";
            learnQuestion = "What do you want to lear?";
            tradeConfirm = "Are you sure you want to trade with those items?";
            learnWithLabel = "Learn with";
            buyWithLabel = "Buy with";
            dyingActionMsg = "You can not perform this action when dying";
            useForCombine = "Use\nfor\ncombine";
            useForTrade = "Use\nfor\ntrade";
            notEnoughGemWorld = "You don't have enough gem to chat on world channel";
            worldChatCost = "Chat on world channel (5 gems)";
            // Starts with a space to follow the requesting player's name, giving name + " want to
            // trade with you, do you accept?".
            tradeRequestMsg = " want to trade with you, do you accept?";
            // upgradedMsg + skill + toLabel + 2 reads "You have just upgrade <skill> to 2". The
            // English toLabel omits the level word that case 0 includes.
            upgradedMsg = "You have just upgrade ";
            toLabel = " to ";
            potentialWhisMsg = "potential to Whis to learn";
            potentialPointsLabel = "Potential points";
            achievementPoints = "Achievement point";
            increaseLower = "increase";
            increaseLabel = "Increase";
            // onlyHavePotential + 120 + potentialMorePractice gives "You only have 120 potential
            // pts. Let's practice more to earn ", with room for a required amount to be appended.
            onlyHavePotential = "You only have ";
            potentialMorePractice = " potential pts. Let's practice more to earn ";
            // useAddPotential + 500 + potentialAddTo + 20 + forHP reads "Do you want to use 500
            // potential pts to add 20 for HP?". The KI, attack and critical endings replace forHP.
            useAddPotential = "Do you want to use ";
            potentialAddTo = " potential pts to add ";
            forHP = " for HP?";
            forKI = " for KI?";
            forAttack = " for attack?";
            forCritical = " for critical?";
            // atLabel + amount + potentialFreeUpgrade, then uronRecipeMsg, which begins with a
            // period, together form one two-sentence message.
            atLabel = "At ";
            potentialFreeUpgrade = " potential points, you can upgrade for free ";
            uronRecipeMsg = ". Or see Uron to buy recipes faster.";
            hpLabel = "HP";
            kiLabel = "KI";
            attackLabel = "Attack";
            armorLabel = "Armor";
            vitalityLabel = "Vitality";
            criticalLabel = "Critical";
            levelLabel3 = "Level";
            kiConsumeLabel = "KI consume: ";
            cooldownLabel = "Cooldown";
            maxLevelMsg = "Maximum level reached";
            nextLevelRequired = "Next level required ";
            potentialWord = "potential";
            notLearntLabel = "Not learnt";
            requireLabel = "Require ";
            learnLabel = "Learn";
            gain20HP = "to gain 20 HP";
            gain20MP = "to gain 20 MP";
            gain1Power = "to gain 1 power point";
            // Default name table, three rows of three. It is replaced below by an alternate table
            // of the same shape when ResourceLoader.clientType equals 7.
            trainerArr = new String[][] { { "Gohan", "Krillin", "Yamcha" }, { "Dende", "Piccolo", "Kami" }, { "Vegeta", "Raditz", "Kakarot" } };
            if (ResourceLoader.clientType == 7) {
                trainerArr = new String[][] { { "Hango", "Linkhi", "Chayam" }, { "Deden", "Cololo", "Mika" }, { "Tageve", "Ditra", "Rotkaka" } };
            }
            questPlaceLabel = "Quest place";
            noQuestMsg = "You don't have quest";
            completeReward = "Complete, reward ";
            achievementQuest = "Achievement quest";
            equipmentLabel = "Equipment";
            whatToDo = "What do you want to do";
            selectLabel = "Select";
            selectLabel2 = "Select";
            selectDestination = "Select your destination";
            hideWorldChat = "OK to disable World Channe";
            showWorldChat = "OK to enable world channel";
            newGame = "New game";
            playTK = "Play acc";
            notRegistered = "Not register yet";
            // Ends the English case. Without it, control would fall into case 2, which changes the
            // server address and logo and shows the login screen.
            break;
        // Reassigns no text field, so all strings keep the values from the previous setLocale
        // call. After class initialization that means the English set unless case 0 ran in
        // between.
        case 2:
            // Sets a different shared server address and reloads the same logo path as the other
            // cases, before the login screen is shown.
            GameConfig.serverUrl = "http://partner.example";
            GameAssets.logoImage = ResourceLoader.load("/mainImage/logo1E.png");
            // Shows the login screen directly from inside setLocale. Calling setLocale with 2
            // during class initialization would therefore also show that screen at that time.
            LoginScreen.show();
            break;
        // Any other code leaves every field unchanged except locale, which was already set to the
        // unhandled value above.
        default:
            break;
        }
    }
}
