/*
 * Draws and loads images and text for the game screens, formats countdowns and shortened numbers,
 * and takes the app out of a game session back to the main or home state. A static initializer
 * loads one tile image that drawTiled repeats across a row. The loaders build resource paths from
 * a decoded prefix, the current resolution and a file name, and fall back from a cached load to
 * archive bytes. All embedded text comes from one short table read through getStringData, each
 * piece picked by offset, length and key. finishConnect, resetGameState and leaveGame share the
 * same teardown: release the game and default handles, clear Waypoint and control state, then show
 * a state.
 */
package app.ui;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.proxy.QueryHelper;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.access.guard.GuardedAccess2;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;

import jx.Diag;

import main.Controls;
import main.FieldGuards;
import main.GameMidlet;

/**
 * All members are static; callers use the class directly and never need an instance.
 */
public final class ImageHelper {
    public static String currentUrl;
    public static int initState;
    public static byte paletteIndex;
    public static byte frameIndex;
    /**
     * Shared images the screens draw: a character's base, its blink, a boss's base, the list cursor,
     * a filled slot, a shadow, the pedestal of the character choice, the play screen's panel and the
     * centre soft key.
     */
    public static Image baseImage, blinkImage, bossBaseImage, cursorImage, filledSlotImage, shadowImage, pedestalImage, panelImage, centerImage;
    /**
     * Set once by the static initializer and read only through getTileImage, which yields null
     * unless GuardedAccess.guardValue() is negative.
     */
    private static Image tileImage;

    /**
     * Shared by every decode call in this class, each naming an offset, a length and a key, so
     * offsets such as 0, 20, 49 and 85 must stay aligned with the entries if values are inserted
     * or removed.
     */
    private static final short[] stringData = {
        1631, 1565, 1553, 1561, 1566, 1593, 1565, 1553, 1559, 1557, 1631, 1554, 1564, 1553, 1555, 1563, 1630, 1536, 1566, 1559,
        2019, 1404, 313, 2102, 1406, 2444, 509, 2816, 2903, 3055, 3000, 1685, 1668, 1681, 1677, 1733, 1673, 1674, 1668, 1665,
        1733, 1687, 1672, 1686, 1752, 1733, 765, 1201, 1991, 751, 660, 766, 658, 472, 472, 472, 472, 472, 472, 472, 472, 472,
        472, 472, 475, 453, 471, 453, 403, 261, 394, 453, 426, 395, 390, 394, 395, 395, 384, 390, 401, 419, 388, 396, 393,
        790, 877, 772, 875
    };

    static {
        // The first 20 entries decode to the tile image path.
        String tilePath = AccessHelper.readXorChars(getStringData(), 0, 20, 1648);
        Image image;
        // The image is loaded only when the guard value is negative; otherwise tileImage stays
        // null.
        if (FieldAccessors.guardValue() < 0) {
            image = loadImage(tilePath);
        } else {
            image = null;
        }
        tileImage = image;
        // Marks that static setup has run, whether or not the image loaded.
        initState = 1;
    }

    /**
     * Draws the tile image repeatedly across the given width.
     */
    public static void drawTiled(GraphicsSurface g, int x, int y, int width) {
        // Integer division drops the remainder, so the loop runs one extra time to cover it: width
        // 100 with a 30-pixel frame gives count 3 and draws four copies at x, x+30, x+60 and x+90,
        // the last overhanging the width.
        int count = width / getFrameWidth(getTileImage());
        
        for (int i = 0; i < count + 1; i++) {
            Image image = getTileImage();
            int frameWidth = getFrameWidth(getTileImage());
            // A copy is drawn only while the guard value is negative, but the loop still runs its
            // full count either way.
            if (FieldAccessors.guardValue() < 0) {
                g.drawImageAt(image, frameWidth * i + x, y, 0);
            }
        }
    }

    /**
     * Draws the label of each visible slot with the fonts chosen by its type.
     */
    public static void drawSlots(GraphicsSurface g) {
        // Five slots are checked; a value of -1 marks an empty slot, and a filled slot is drawn
        // only when its position is on screen.
        for (int i = 0; i < 5; i++) {
            if (GuardedAccessors.getValues()[i] != -1 && 
                CommandDispatcher.isOnScreen(CommandDispatcher.getSlotXs()[i], GatedCalls.getSlotYs()[i])) {
                
                // The slot type picks the fonts: types 0, 1, 2 and 5 use
                // CommandDispatcher.drawText with one font, the others pass a second font to
                // QueryHelper.drawText, and a type outside 0 to 10 draws nothing. Every call uses
                // anchor 2.
                if (GuardedAccess2.getSlotTypes()[i] == 0) {
                    CommandDispatcher.drawText(FieldAccessors.getDefaultFont(), g, GuardedAccessors.getLabels()[i], 
                            CommandDispatcher.getSlotXs()[i], GatedCalls.getSlotYs()[i], 2);
                } else if (GuardedAccess2.getSlotTypes()[i] == 1) {
                    CommandDispatcher.drawText(GuardedAccess.getSmallFont(), g, GuardedAccessors.getLabels()[i], 
                            CommandDispatcher.getSlotXs()[i], GatedCalls.getSlotYs()[i], 2);
                } else if (GuardedAccess2.getSlotTypes()[i] == 2) {
                    CommandDispatcher.drawText(CommandDispatcher.getHighlightFont(), g, GuardedAccessors.getLabels()[i], 
                            CommandDispatcher.getSlotXs()[i], GatedCalls.getSlotYs()[i], 2);
                } else if (GuardedAccess2.getSlotTypes()[i] == 3) {
                    QueryHelper.drawText(GuardedAccess.getSmallFont(), g, GuardedAccessors.getLabels()[i], 
                              CommandDispatcher.getSlotXs()[i], GatedCalls.getSlotYs()[i], 2, CommandDispatcher.getHighlightFont());
                } else if (GuardedAccess2.getSlotTypes()[i] == 8) {
                    QueryHelper.drawText(AccessHelper.getLargeFont(), g, GuardedAccessors.getLabels()[i], 
                              CommandDispatcher.getSlotXs()[i], GatedCalls.getSlotYs()[i], 2, FieldGuards.getOutlineFont());
                } else if (GuardedAccess2.getSlotTypes()[i] == 4) {
                    QueryHelper.drawText(AccessHelper.getMediumFont(), g, GuardedAccessors.getLabels()[i], 
                            CommandDispatcher.getSlotXs()[i], GatedCalls.getSlotYs()[i], 2, Game.getShadowFont());
                } else if (GuardedAccess2.getSlotTypes()[i] == 5) {
                    // Type 5 passes Font.regular only when FieldGuards.guardFlag() is negative,
                    // and null otherwise.
                    CommandDispatcher.drawText(FieldGuards.guardFlag() < 0 ? Font.regular : null, g, GuardedAccessors.getLabels()[i],
                                    CommandDispatcher.getSlotXs()[i], GatedCalls.getSlotYs()[i], 2);
                } else if (GuardedAccess2.getSlotTypes()[i] == 6) {
                    QueryHelper.drawText(GuardedAccess.getSmallFont(), g, GuardedAccessors.getLabels()[i],
                            CommandDispatcher.getSlotXs()[i], GatedCalls.getSlotYs()[i], 2, FieldAccessors.getDefaultFont());
                } else if (GuardedAccess2.getSlotTypes()[i] == 7) {
                    QueryHelper.drawText(GuardedAccessors.getFontSpecAlt(), g, GuardedAccessors.getLabels()[i],
                            CommandDispatcher.getSlotXs()[i], GatedCalls.getSlotYs()[i], 2, FieldGuards.getOutlineFont());
                } else if (GuardedAccess2.getSlotTypes()[i] == 9) {
                    QueryHelper.drawText(FieldGuard.getBoldFont(), g, GuardedAccessors.getLabels()[i],
                            CommandDispatcher.getSlotXs()[i], GatedCalls.getSlotYs()[i], 2, FieldGuards.getOutlineFont());
                } else if (GuardedAccess2.getSlotTypes()[i] == 10) {
                    QueryHelper.drawText(Accessors.getTitleFont(), g, GuardedAccessors.getLabels()[i], 
                            CommandDispatcher.getSlotXs()[i], GatedCalls.getSlotYs()[i], 2, FieldGuards.getOutlineFont());
                }
            }
        }
    }

    public static long getServerTime() {
        // formatCountdown treats this as the current time in milliseconds.
        return GatedCalls.currentMillis();
    }
    
    public static void waitWhileBusy() {
        // Polls once a second until Game.isBusy() is false, blocking the calling
        // thread; an interrupt does not end the wait and is printed only when the guard flag is
        // negative.
        while (Game.isBusy()) {
            try {
                GatedCalls.sleep(1000L);
            } catch (InterruptedException e) {
                if (FieldGuards.guardFlag() < 0) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void finishConnect(boolean resetRetries) {
        // While the current state equals the locked state, only a message with code 8884 is shown;
        // no handle is released and no flag changes.
        if (AccessHelper.valuesEqual(GuardedAccess.getCurrentState(), Game.getLockedState())) {
            String message = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), Accessors.getMessagePrefix()), FieldGuards.xorToString(getStringData(), 49, 4, 719))); 
            Accessors.showMessage(message, 8884, null);
        } else {
            // Both handles are released before any message or state change, so later screens start
            // with no open game handle.
            GatedCalls.release(Game.getGameHandle());
            GatedCalls.release(GatedCalls.getDefaultHandle());
            Flusher.waiting = false;
            
            // A closed session stops here with message code 8885; Waypoint, the retry count and
            // MainMenuScreen keep their values.
            if (GuardedAccess.isSessionClosed()) { 
                Accessors.showMessage(Accessors.getMessagePrefix(), 8885, null);
            } else {
                MainMenuScreen.ready = false; 
                // The result code indexes the message array directly, so it must lie within that
                // array's bounds.
                MainMenuScreen.lastMessage = QueryHelper.getMessages()[CommandDispatcher.getResultCode()];
                
                // Away from the home state only a log line is written; at home the app goes home,
                // marks Flusher as returning and sets the home state again.
                if (GuardedAccess.getCurrentState() != GuardedAccess.getHomeState()) { 
                    FieldAccessors.logMessage(FieldGuards.xorToString(getStringData(), 53, 32, 485));
                } else {
                    FieldGuards.goHome();
                    Flusher.returning = true;
                    Game.setState(GuardedAccess.getHomeState());
                }
                
                Waypoint.active = false;
                
                // Passing false keeps the retry count across this teardown.
                if (resetRetries) { 
                    Flusher.retryCount = 0;
                }
            }
        }
    }

    /**
     * Unlike leaveGame, always ends on the main state with no session check and leaves
     * Flusher.retryCount untouched.
     */
    public static void resetGameState() {  
        GatedCalls.release(Game.getGameHandle());
        GatedCalls.release(GatedCalls.getDefaultHandle()); 
        Waypoint.active = false;
        Controls.enabled = false; 
        Controls.pending = null;
        Game.show(Game.getMainState());
    }

    /** One step of the game flow: a session that has closed is left, keeping the retry count. */
    public static void update() {
        if (GuardedAccess.isSessionClosed()) {
            leaveGame(false);
        }
    }

    public static void leaveGame(boolean resetRetries) {
        GatedCalls.release(Game.getGameHandle());
        GatedCalls.release(GatedCalls.getDefaultHandle());
        
        // For a closed session the main state is shown first and the notice follows; controls and
        // Waypoint keep their values.
        if (GuardedAccess.isSessionClosed()) {
            Game.show(Game.getMainState());
            Accessors.showMessage(GatedCalls.hashKey() < 0 ? Strings.notice : null, 8885, null);
        } else {
            // Outside the home state the player gets message 8884, while at home goHome runs
            // instead; either way the teardown below follows and the main state is shown last.
            if (GuardedAccess.getCurrentState() != GuardedAccess.getHomeState()) {
                String message = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(), Accessors.getMessagePrefix()), FieldGuards.xorToString(getStringData(), 85, 4, 822)));
                Accessors.showMessage(message, 8884, null);
            } else { 
                FieldGuards.goHome();
            }
            
            Waypoint.active = false;
            Controls.enabled = false; 
            Controls.pending = null;
            
            if (resetRetries) {
                 Flusher.retryCount = 0;
            }
            
            Game.show(Game.getMainState());
        }
    }

    public static void openPlatformUrl() {
        try {
           GameMidlet midlet = Game.getMidlet();
           String url = FieldGuards.getPlatformUrl();
           // platformRequest runs only when the guard value is zero or negative; a
           // ConnectionNotFoundException is swallowed and printed only when ScreenUtil.guardHash()
           // is positive.
           if (GuardedAccess.guardValue() <= 0) {
              midlet.platformRequest(url);
           }
        } catch (ConnectionNotFoundException e) {
           if (ScreenUtil.guardHash() > 0) {
              e.printStackTrace();
           }
        }
     }

    public static String formatCountdown(long endTime, int offset) {
        // Adds offset seconds to the end time, subtracts the current time and truncates to whole
        // seconds: with endTime 5,500 ms after now and offset 2, diff is (2000 + 5500) / 1000 = 7.
        // Zero or a past end gives QueryHelper.emptyString() instead of digits.
        long diff = (offset * 1000 + endTime - getServerTime()) / 1000L;
        
        return diff <= 0L ? QueryHelper.emptyString() : FieldGuards.longToString(diff);
    }

    public static void hookStart() {}

    public static SpriteFrame createSprite(String fileName) {
        AnimFrame frameData;
        SpriteFrame resultSprite = null; 

        // Returns null when the loaded frame data carries no image.
        frameData = GuardedAccessors.loadFrame(fileName, AccessHelper.getFrameSpec());
        
        if (GatedCalls.getImage(frameData) != null) {
            int imageHeight = imageHeight(GatedCalls.getImage(frameData)); 
            // The image height is divided by the frame count reported for this frame data; a zero
            // result is raised to 1 before being passed as the SpriteFrame's third argument, with
            // the full image width as the second.
            int frameHeight = imageHeight / ScreenUtil.getFrameCount(frameData); 
            int frameCount = frameHeight > 0 ? frameHeight : 1;  

            resultSprite = new SpriteFrame(GatedCalls.getImage(frameData), imageWidth(GatedCalls.getImage(frameData)), frameCount);
        }

        return resultSprite;
    }
    

    private static int getFrameWidth(Object image) {
        // Gives the scaled width only when FieldGuard.getHashKey() is negative, and 0 otherwise.
        return FieldGuard.getHashKey() < 0 ? GraphicsSurface.scaledWidth((Image) image) : 0;
    }



    public static void hookStop() {}

    /**
     * These small helpers cast their argument and return 0 or null unless their own guard check
     * passes.
     */
    private static int imageWidth(Object image) {
        return GatedCalls.hashKey() <= 0 ? ((Image) image).getWidth() : 0;
    }

    private static int imageHeight(Object image) {
        return QueryHelper.keyHash() <= 0 ? ((Image) image).getHeight() : 0;
    }

    private static Image loadCachedImage(Object path) {
        return GatedCalls.hashKey() <= 0 ? ImageLoader.loadImage((String) path) : null;
    }

    public static int widthForMode(Image image) {
        if (Accessors.getLayoutMode() == 5) {
            return imageWidth(image);
        } else {
            return imageWidth(image);
        }
    }

    /**
     * In layout mode 5 this returns the image height; in any other mode it returns imageWidth.
     */
    public static int heightForMode(Image image) {
        if (Accessors.getLayoutMode() == 5) {
            return imageHeight(image);
        } else {
            return imageWidth(image);
        }
    }

    public static Image loadImageFromArchive(String resourceFile) {
        // The full name joins a two-entry decoded prefix, the current resolution and the file
        // name; only the fallback below reads it.
        String resourceName = AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(
                                      new StringBuffer(), 
                                      ScreenUtil.decodeChars(getStringData(), 29, 2, 3008)), 
                                      FieldAccessors.getResolution()), 
                                      resourceFile)); 

        // Logs a decoded label followed by the requested file name.
        FieldAccessors.logMessage(AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(
                                      new StringBuffer(),
                                      FieldAccessors.xorToString(getStringData(), 31, 15, 1765)),
                                      resourceFile)));

        // The first attempt uses the bare file name, not the prefixed resourceName.
        Image image = loadCachedImage(resourceFile);
        
        if (image == null) {
            // Fall back to the archive entry named by the last part of the resource path
            String[] pathParts = CommandDispatcher.split(CommandDispatcher.split(resourceName, AccessHelper.readXorChars(getStringData(), 46, 1, 723), 0)[0],
                                                         AccessHelper.readXorChars(getStringData(), 47, 1, 1182), 0);
            // The first split keeps the piece before the first separator and the second keeps the
            // piece after the last of its own separator, so only that final piece joins the
            // one-entry prefix and the resolution in the archive path.
            String archivePath = AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(), 
                                                             FieldAccessors.xorToString(getStringData(), 48, 1, 1983)), 
                                                             FieldAccessors.getResolution()), 
                                                             pathParts[pathParts.length - 1]));
            byte[] imageBytes = FieldGuard.encodeBytes(archivePath);
            
            // No bytes leaves image null; bytes become an image only when
            // CommandDispatcher.guardValue() is zero or positive.
            if (imageBytes != null) {
                int length = imageBytes.length;

                if (CommandDispatcher.guardValue() >= 0) {
                    image = Diag.createImage(imageBytes, 0, length);
                } else {
                    image = null;
                }
            }
        }

        return image;
    }

    /**
     * Shortens a number by dividing it by 1,000, 1,000,000 or 1,000,000,000 and appending a
     * decoded unit, keeping up to two digits after the integer part from the full digit string.
     * Values below 1,000 come back as plain digits, and a negative input is handled by its
     * absolute value plus a decoded prefix.
     */
    public static String formatDuration(long millis) {

        long durationMillis = millis; 
        int si = 0; 
        // Starts as the plain digit string of the input; if a later step throws, the catch leaves
        // whatever this holds by then.
        String formattedDuration = AccessHelper.bufferToString(AccessHelper.appendLong(ScreenUtil.appendBuffer(new StringBuffer(), QueryHelper.emptyString()), millis)); 
        
        try {
            // si records the sign so the prefix can be added at the end, and the digits are
            // rebuilt from the absolute value.
            if (durationMillis < 0L) {
                durationMillis = -durationMillis; 
                si = 1; 

                formattedDuration = AccessHelper.bufferToString(AccessHelper.appendLong(ScreenUtil.appendBuffer(new StringBuffer(), QueryHelper.emptyString()), durationMillis));
            }
            
            String unit = "";
            long value = 0;
            
            if (durationMillis >= 1000000000L) {
                unit = FieldGuards.xorToString(getStringData(), 20, 1, 1921);
                value = durationMillis / 1000000000L;
            } else if (durationMillis >= 1000000L) {
                unit  = CommandDispatcher.xorChars(getStringData(), 22, 1, 340);
                value = durationMillis / 1000000L;
            } else if (durationMillis >= 1000L) {
                unit = MenuStrings.decodeShorts(getStringData(), 24, 1, 1301);
                value = durationMillis / 1000L;
            } else if (si != 0) {
                return AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(new StringBuffer(),
                                             MenuStrings.decodeShorts(getStringData(), 23, 1, 2075)),
                                             formattedDuration));
            } else {
                return formattedDuration;
            }
            
            String numberStr = AccessHelper.bufferToString(AccessHelper.appendLong(ScreenUtil.appendBuffer(new StringBuffer(), QueryHelper.emptyString()), value)); 
            // The quotient's digit count marks where the integer part ends in the full digit
            // string. Example: 1,250,000 gives value 1, decimalIndex 1 and mod 25, while 3,000,000
            // gives mod 0 and just the digit 3 with its unit.
            int decimalIndex = GuardedAccess2.stringLength(numberStr); 
            int mod = Accessors.parseIntOrZero(ScreenUtil.safeSubstring(formattedDuration, decimalIndex, 2)); 
            
            // A zero remainder drops the fraction; a multiple of ten keeps one digit, so 1,200,000
            // keeps only the 2, and anything else keeps two, each after a decoded separator.
            if (mod == 0) { 
                formattedDuration = AccessHelper.bufferToString(ScreenUtil.appendBuffer(
                        ScreenUtil.appendBuffer(
                           new StringBuffer(),
                           ScreenUtil.safeSubstring(formattedDuration, 0, decimalIndex)), 
                           unit)); 
            } else if (mod % 10 == 0) { 
                formattedDuration = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(
                                               new StringBuffer(), 
                                               ScreenUtil.safeSubstring(formattedDuration, 0, decimalIndex)), 
                                               FieldAccessors.xorToString(getStringData(), 25, 1, 2464)),
                                               ScreenUtil.safeSubstring(formattedDuration, decimalIndex, 1)),
                                               unit)); 
            } else { 
                formattedDuration = AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(
                                               new StringBuffer(),
                                               ScreenUtil.safeSubstring(formattedDuration, 0, decimalIndex)), 
                                               Accessors.xorToString(getStringData(), 26, 1, 465)),
                                               ScreenUtil.safeSubstring(formattedDuration, decimalIndex, 2)),
                                               unit)); 
            }
        } catch (Exception e) {
            // On failure the value keeps the form built so far
        }
        
        // Negative inputs of 1,000 or more get their prefix here, from entry 21.
        return si != 0 ? AccessHelper.bufferToString(ScreenUtil.appendBuffer(ScreenUtil.appendBuffer(
                                  new StringBuffer(),
                                  FieldAccessors.xorToString(getStringData(), 21, 1, 1361)),
                                  formattedDuration)) : formattedDuration;
    }
    
    private static Image getTileImage() {
        // Returns null whenever the guard value is zero or positive, even after the image has
        // loaded.
        return GuardedAccess.guardValue() < 0 ? tileImage : null;
    }

    private static short[] getStringData() {
        // Returns null instead of the table when QueryHelper.keyHash() is positive, and every
        // decode call then receives null.
        return QueryHelper.keyHash() <= 0 ? stringData : null;
    }
    
    public static Image loadImage(String filePath) {
        // Any exception from loading becomes null, so the static initializer does not fail on a
        // missing tile image.
        try {
            return loadCachedImage(filePath);
        } catch (Exception e) {
            return null;
        }
    }

    public static Image loadDiagImage(String resourceFile) {
        // The path joins a two-entry decoded prefix from offset 27, the resolution and the file
        // name; there is no fallback, and a thrown exception or a non-negative guard flag gives
        // null.
        String imagePath = AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(
                                        new StringBuffer(),
                                        MenuStrings.decodeShorts(getStringData(), 27, 2, 2863)),
                                        FieldAccessors.getResolution()),
                                        resourceFile)); 

        try {
            if (FieldGuards.guardFlag() < 0) {
                return Diag.createImage(imagePath);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
