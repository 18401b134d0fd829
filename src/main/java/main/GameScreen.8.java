/*
 * Runs one frame of the game screen. tick() first updates shared timing state: a periodically
 * sampled clock, a per-second frame count, one-tick short and long pulses, and a tick counter that
 * wraps. It then sends input to the top layer only, checking popup, menu, dialog, overlay and open
 * panels in that order, and then to the current screen. Next it places the tutorial pointer for
 * the current tutorial step and advances the pointer's tap animation. Most state is public static,
 * so other classes read the values set here during the same frame. A pending screen change is
 * applied last.
 */
package main;

import javax.microedition.lcdui.Image;
import unnamed.ActionAccess;
import unnamed.Animation;
import unnamed.AppScreen;
import unnamed.BackgroundTask;
import unnamed.Entity;
import unnamed.EventListener;
import unnamed.GameCanvas;
import unnamed.GridItem;
import unnamed.ItemList;
import unnamed.Layout;
import unnamed.Model;
import unnamed.Panel;
import unnamed.PlayerAccess;
import unnamed.SceneAccess;
import unnamed.StateAccess;
import unnamed.TutorialPointer;
import unnamed.UiElement;
import unnamed.Widget;

/**
 * GameCanvas subclass whose only overridden method, tick, holds the whole per-frame logic. Nearly
 * every field is static, so all instances share one frame's state. Only startTime, nextSecondTime,
 * history and screenChangePending belong to an instance.
 */
public final class GameScreen extends GameCanvas implements EventListener {
    public static int mode;
    public static int state;
    public static int subState;
    public static int stateTimer;
    public static Panel mainPanel;
    public static Panel sidePanel;
    public static Model model;
    public static Layout layout;
    public static Animation primaryAnimation;
    public static Animation secondaryAnimation;
    public static Image[] iconImages;
    public static int iconCount;
    public static int[] iconIds;
    public static ItemList itemList;
    public static Image[] frameImages;
    public static int[] frameIds;
    public static int frameIndex;
    public static int frameCount;
    private static int loadStep;
    private static Image backgroundImage;
    private static boolean loaded;
    private static int loadTotal;
    /**
     * Frames counted since the last one-second boundary. tick resets it to 0 at each boundary and
     * then adds one, so the first frame of a new second counts as 1.
     */
    private static int framesThisSecond;
    private static ItemList pendingItems;
    private static int[] itemOffsets;
    private static Image[] itemImages;
    private static Image[][] tileImages;
    public static int[] tileIds;
    public static boolean enabled;
    public static boolean visible;
    private static boolean[] keyStates;
    /**
     * Time of the last short pulse. It moves only on the tick the pulse fires, so the 780 ms
     * interval is measured from that tick.
     */
    private static long lastShortPulseTime;
    private static long lastLongPulseTime;
    private static ItemList visibleItems;
    private static int scrollOffset;
    private static int[] scrollStops;
    /**
     * Clock value taken every fifth tick. At the tick-counter wrap, a gap of more than 20000 ms
     * between it and MainAccess.now() can start a BackgroundTask.
     */
    public static long sampledTime;
    public static boolean initialized;
    public static GameScreen instance;
    public static boolean running;
    public static int counter;
    public static Entity[] entities;
    /**
     * One past StateAccess.currentTick(), reset to 0 once it passes 10000.
     */
    public static int tickCounter;
    /**
     * Set to one less than ViewAccess.cooldownLeft() on each tick while that value is positive. At
     * 0 it is left as it was.
     */
    public static int cooldownTicks;
    /**
     * True only on the single tick a short pulse fires, and false on every other tick. Readers
     * must check it on the same tick.
     */
    public static boolean shortPulse;
    /**
     * Same one-tick rule as shortPulse, but on a 7800 ms interval, ten times the short one.
     */
    public static boolean longPulse;
    private long startTime;
    /**
     * End of the current one-second frame-count window, in CoreAccess.clock() time.
     */
    private long nextSecondTime;
    private int[] history;
    /**
     * When set, the end of tick clears it and switches to MainAccess.nextScreen().
     */
    public boolean screenChangePending;

    @Override
    public final void tick() {
        // Samples the clock on ticks 0, 5, 10 and so on, rather than every frame.
        if (StateAccess.currentTick() % 5 == 0) {
            sampledTime = CoreAccess.clock();
        }
        // frames-per-second counter, restarted once a second
        if (CoreAccess.clock() > nextSecondTimeOf(this)) {
            // The boundary moves forward by exactly 1000 ms from the old boundary, not from the
            // current time. If the clock jumps several seconds ahead, the count is reset on each
            // following frame until the boundary catches up.
            nextSecondTime = nextSecondTimeOf(this) + 1000L;
            framesThisSecond = 0;
        }
        framesThisSecond = getFramesThisSecond() + 1;
        // Passes the updated frame statistics on after the count for this frame is included.
        CoreAccess.setFrameStats(frameStats());
        long now = MainAccess.now();
        if (StateAccess.needsRefresh()) {
            SceneAccess.refresh();
        }
        // short and long periodic pulses
        if (now - getLastShortPulseTime() >= 780L && !ViewAccess.isBusy()) {
            lastShortPulseTime = now;
            shortPulse = true;
        } else {
            shortPulse = false;
        }
        // Works like the short pulse but is held back while SceneAccess.isAnimating() is true.
        if (now - getLastLongPulseTime() >= 7800L && !SceneAccess.isAnimating()) {
            lastLongPulseTime = now;
            longPulse = true;
        } else {
            longPulse = false;
        }
        // Counts the cooldown down by one per tick and never below 0.
        if (ViewAccess.cooldownLeft() > 0) {
            cooldownTicks = ViewAccess.cooldownLeft() - 1;
        }
        int ticks;
        // With currentTick() at 10000, ticks becomes 10001, which passes the check and resets
        // tickCounter to 0. The counter therefore cycles 1 to 10000.
        tickCounter = ticks = StateAccess.currentTick() + 1;
        if (ticks > 10000) {
            // Starts a background thread only at the wrap, only on the home screen, and only if
            // sampledTime is more than 20000 ms behind MainAccess.now().
            if (MainAccess.now() - getSampledTime() > 20000L && PlayerAccess.currentScreen() == StateAccess.homeScreen()) {
                ActionAccess.start(new Thread(new BackgroundTask()));
            }
            tickCounter = 0;
        }
        // Input routing, screen update and pointer work all need a current screen. postTick and
        // the screen change below run regardless.
        if (PlayerAccess.currentScreen() != null) {
            // Only the first matching layer gets input this tick: a pending popup, then the active
            // menu, then a pending dialog, then a showing overlay, then an open primary panel.
            if (CoreAccess.pendingPopup() != null) {
                SceneAccess.dispatch(CoreAccess.pendingPopup());
                ViewAccess.handleInput(CoreAccess.pendingPopup());
            } else if (ActionAccess.activeMenu() != null) {
                SceneAccess.dispatch(ActionAccess.activeMenu());
                ViewAccess.handleInput(ActionAccess.activeMenu());
            } else if (StateAccess.pendingDialog() != null) {
                MainAccess.showDialog(StateAccess.pendingDialog());
            } else if (ActionAccess.isShowing(ViewAccess.overlayPanel())) {
                StateAccess.dismiss(ViewAccess.overlayPanel());
                PlayerAccess.sync(ViewAccess.overlayPanel());
            } else if (StateAccess.isOpen(StateAccess.primaryPanel())) {
                ActionAccess.update(StateAccess.primaryPanel());
                if (SceneAccess.secondaryPanel() != null && StateAccess.isOpen(SceneAccess.secondaryPanel())) {
                    ActionAccess.update(SceneAccess.secondaryPanel());
                }
                // A ready selection is confirmed before any header press is checked, with the
                // primary panel before the secondary.
                if (MainAccess.selection(StateAccess.primaryPanel()) != null
                        && StateAccess.isReady(MainAccess.selection(StateAccess.primaryPanel()))) {
                    MainAccess.confirm(StateAccess.primaryPanel());
                } else if (SceneAccess.secondaryPanel() != null && MainAccess.selection(SceneAccess.secondaryPanel()) != null
                        && StateAccess.isReady(MainAccess.selection(SceneAccess.secondaryPanel()))) {
                    MainAccess.confirm(SceneAccess.secondaryPanel());
                } else if (SceneAccess.isPressedIn(CoreAccess.panelX(StateAccess.primaryPanel()), 0,
                        MainAccess.buttonWidth(StateAccess.primaryPanel()), SceneAccess.headerHeight(StateAccess.primaryPanel()))
                        && SceneAccess.secondaryPanel() != null || SceneAccess.secondaryPanel() == null) {
                    ViewAccess.goBack(StateAccess.primaryPanel());
                } else if (SceneAccess.secondaryPanel() != null && StateAccess.isOpen(SceneAccess.secondaryPanel())
                        && SceneAccess.isPressedIn(CoreAccess.panelX(SceneAccess.secondaryPanel()), 0,
                        MainAccess.buttonWidth(SceneAccess.secondaryPanel()), SceneAccess.headerHeight(SceneAccess.secondaryPanel()))) {
                    ViewAccess.goBack(SceneAccess.secondaryPanel());
                }
                // The scroll area sits between the two header buttons. It starts one button width
                // to the right, and its width is the screen width minus two button widths. With a
                // 240 px screen and 40 px buttons, the area is 160 px wide. Scrolling also needs
                // the header enabled and the panel able to scroll.
                if (SceneAccess.isPressedIn(CoreAccess.panelX(StateAccess.primaryPanel())
                        + MainAccess.buttonWidth(StateAccess.primaryPanel()), 0,
                        ViewAccess.screenWidth() - (MainAccess.buttonWidth(StateAccess.primaryPanel()) << 1),
                        SceneAccess.headerHeight(StateAccess.primaryPanel())) && StateAccess.isHeaderEnabled()
                        && ActionAccess.canScroll(StateAccess.primaryPanel())) {
                    ActionAccess.scroll(StateAccess.primaryPanel());
                }
            }
            // Unless a modal is active, the current screen also gets input. This happens even on a
            // tick when a popup or menu was already handled above.
            if (!ActionAccess.isModal()) {
                ViewAccess.handleInput(PlayerAccess.currentScreen());
            }
            // The screen updates itself only when the primary panel is closed and no popup is
            // pending.
            if (!StateAccess.isOpen(StateAccess.primaryPanel()) && CoreAccess.pendingPopup() == null) {
                MainAccess.updateScreen(PlayerAccess.currentScreen());
            }
            // place the tutorial pointer for the current tutorial step
            if (ActionAccess.tutorialStep(PlayerAccess.profile()) != null
                    && PlayerAccess.currentScreen() == ViewAccess.gameScreen()) {
                // Step type picks the switch case, and step index picks the sub-step inside it.
                // Both are read from the profile's current tutorial step.
                short stepType = CoreAccess.stepType(ActionAccess.tutorialStep(PlayerAccess.profile()));
                int stepIndex = SceneAccess.stepIndex(ActionAccess.tutorialStep(PlayerAccess.profile()));
                // Resets the pointer on every tick, so any field a case leaves alone keeps these
                // defaults. blinking and hold are not reset here.
                TutorialPointer.highlighted = false;
                TutorialPointer.direction = 0;
                TutorialPointer.style = 0;
                TutorialPointer.visible = true;
                TutorialPointer.enabled = true;
                // When the overlay is showing, the pointer starts hidden for every step type
                // except 0.
                if (ActionAccess.isShowing(ViewAccess.overlayPanel()) && stepType > 0) {
                    TutorialPointer.visible = false;
                }
                // Each case handles its sub-steps only when there is no active menu and the
                // profile state is not 14. The break inside that if skips the fallback, which
                // otherwise parks the pointer at bottom centre, 15 px above the screen's lower
                // edge.
                tutorial: switch (stepType) {
                    case 0:
                        if (ActionAccess.activeMenu() == null && ViewAccess.stateOf(PlayerAccess.profile()) != 14) {
                            // Sub-step 0 points 100 px left of and 40 px below the first scene
                            // element. It needs the element list to be non-empty.
                            if (stepIndex == 0 && StateAccess.sizeOf(SceneAccess.elements()) != 0) {
                                TutorialPointer.x = StateAccess.elementX((UiElement) ActionAccess.elementAt(SceneAccess.elements(),
                                        0)) - 100;
                                TutorialPointer.y = MainAccess.elementY((UiElement) ActionAccess.elementAt(SceneAccess.elements(),
                                        0)) + 40;
                                TutorialPointer.highlighted = true;
                            }
                            if (stepIndex == 1) {
                                SceneAccess.selectOption(0);
                            }
                            if (stepIndex == 2) {
                                ActionAccess.advanceTutorial();
                            }
                            // Sub-step 3 advances at once if the primary panel is closed.
                            // Otherwise the pointer position depends on the panel's view mode: in
                            // mode 0 it depends on whether an entry is selected, and in mode 1 it
                            // points at the tab.
                            if (stepIndex == 3) {
                                if (!StateAccess.isOpen(StateAccess.primaryPanel())) {
                                    ActionAccess.advanceTutorial();
                                } else if (SceneAccess.viewMode(StateAccess.primaryPanel()) == 0) {
                                    if (ViewAccess.selectedEntry(StateAccess.primaryPanel()) == null) {
                                        TutorialPointer.x = MainAccess.panelLeft(StateAccess.primaryPanel())
                                                + CoreAccess.panelWidth(StateAccess.primaryPanel()) / 2;
                                        TutorialPointer.y = ViewAccess.panelTop(StateAccess.primaryPanel()) + 20;
                                    } else if (ViewAccess.entryCount(ViewAccess.overlayPanel()) != 0) {
                                        TutorialPointer.x = MainAccess.panelLeft(StateAccess.primaryPanel()) + 25;
                                        TutorialPointer.y = ViewAccess.panelTop(StateAccess.primaryPanel()) + 60;
                                    }
                                } else if (SceneAccess.viewMode(StateAccess.primaryPanel()) == 1) {
                                    TutorialPointer.x = SceneAccess.tabX(StateAccess.primaryPanel()) + 10;
                                    TutorialPointer.y = 65;
                                }
                            }
                            // Sub-step 4 points 5 px inside the focused widget of the open panel.
                            // If the panel is closed but the overlay is showing, it points at
                            // bottom centre 20 px up. Otherwise the step advances.
                            if (stepIndex == 4) {
                                if (StateAccess.isOpen(StateAccess.primaryPanel())) {
                                    TutorialPointer.x = PlayerAccess.leftOf(StateAccess.focusedWidget(StateAccess.primaryPanel()))
                                            + 5;
                                    TutorialPointer.y = MainAccess.topOf(StateAccess.focusedWidget(StateAccess.primaryPanel()))
                                            + 5;
                                } else if (ActionAccess.isShowing(ViewAccess.overlayPanel())) {
                                    TutorialPointer.x = ViewAccess.screenWidth() / 2;
                                    TutorialPointer.y = StateAccess.screenHeight() - 20;
                                } else {
                                    ActionAccess.advanceTutorial();
                                }
                            }
                            if (stepIndex == 5) {
                                ActionAccess.advanceTutorial();
                            }
                            break;
                        }
                        TutorialPointer.x = ViewAccess.screenWidth() / 2;
                        TutorialPointer.y = StateAccess.screenHeight() - 15;
                        break;
                    case 1:
                        if (ActionAccess.activeMenu() == null && ViewAccess.stateOf(PlayerAccess.profile()) != 14) {
                            // Step type 1 works only through option selection and step advancing
                            // and never moves the pointer itself.
                            if (stepIndex == 0) {
                                if (ViewAccess.isOptionChosen()) {
                                    SceneAccess.selectOption(0);
                                } else {
                                    MainAccess.skipStep();
                                }
                            }
                            if (stepIndex == 1) {
                                if (!ViewAccess.isOptionChosen()) {
                                    SceneAccess.selectOption(1);
                                } else {
                                    ActionAccess.advanceTutorial();
                                }
                            }
                            break;
                        }
                        TutorialPointer.x = ViewAccess.screenWidth() / 2;
                        TutorialPointer.y = StateAccess.screenHeight() - 15;
                        break;
                    case 2:
                        if (ActionAccess.activeMenu() == null && ViewAccess.stateOf(PlayerAccess.profile()) != 14) {
                            // Step type 2, sub-step 0, guides a selection. The pointer blinks
                            // until an option is chosen. Its position depends on whether the
                            // primary panel is open and whether selecting is in progress.
                            if (stepIndex == 0) {
                                if (!ViewAccess.isOptionChosen()) {
                                    TutorialPointer.blinking = true;
                                }
                                if (!StateAccess.isOpen(StateAccess.primaryPanel())) {
                                    if (!StateAccess.isSelecting()) {
                                        // When not selecting, the pointer goes 13 px below the
                                        // focus of the list panel, with direction 1.
                                        TutorialPointer.x = PlayerAccess.leftOf(CoreAccess.focusOf(MainAccess.listPanel()));
                                        TutorialPointer.y = MainAccess.topOf(CoreAccess.focusOf(MainAccess.listPanel()))
                                                + 13;
                                        TutorialPointer.direction = 1;
                                    } else {
                                        if (MainAccess.currentTarget() == StateAccess.expectedTarget()) {
                                            if (StateAccess.isOpen(StateAccess.primaryPanel())) {
                                                TutorialPointer.visible = false;
                                            }
                                            // Linear search for the first grid item whose owner
                                            // equals the player's ownerId and whose typeId is 73.
                                            // continue moves to the next index. When the list runs
                                            // out, found stays 0 and the step is skipped. With a
                                            // match, the pointer switches to style 1 and
                                            // highlights that item.
                                            int index = 0;
                                            while (true) {
                                                int found;
                                                if (index >= StateAccess.sizeOf(ActionAccess.gridItems())) {
                                                    found = 0;
                                                } else {
                                                    GridItem item;
                                                    if (ViewAccess.ownerOf(item = (GridItem) ActionAccess.elementAt(ActionAccess.gridItems(),
                                                            index)) != PlayerAccess.ownerId(PlayerAccess.profile())
                                                            || ViewAccess.typeId(StateAccess.kindOf(item)) != 73) {
                                                        index++;
                                                        continue;
                                                    }
                                                    TutorialPointer.style = 1;
                                                    TutorialPointer.x = ViewAccess.itemX(item);
                                                    TutorialPointer.y = StateAccess.itemY(item) + 5;
                                                    TutorialPointer.highlighted = true;
                                                    found = 1;
                                                }
                                                if (found == 0) {
                                                    MainAccess.skipStep();
                                                }
                                                break;
                                            }
                                        } else {
                                            SceneAccess.selectOption(0);
                                        }
                                        // hold is set here but is never cleared in this method.
                                        if (StateAccess.isSelecting()) {
                                            TutorialPointer.hold = true;
                                        }
                                    }
                                } else if (!StateAccess.isSelecting()) {
                                    if (SceneAccess.viewMode(StateAccess.primaryPanel()) == 0) {
                                        int offset;
                                        // The bottom margin is 15 px on screens taller than 300 px
                                        // and 10 px otherwise. For example, at height 320 with
                                        // panelTop 40 and panelHeight 200, y is 40 + 200 - 15 =
                                        // 225.
                                        if (StateAccess.screenHeight() > 300) {
                                            offset = 15;
                                        } else {
                                            offset = 10;
                                        }
                                        TutorialPointer.x = MainAccess.panelLeft(StateAccess.primaryPanel())
                                                + CoreAccess.panelWidth(StateAccess.primaryPanel()) / 2;
                                        TutorialPointer.y = ViewAccess.panelTop(StateAccess.primaryPanel())
                                                + ActionAccess.panelHeight(StateAccess.primaryPanel()) - offset;
                                    } else {
                                        TutorialPointer.x = SceneAccess.tabX(StateAccess.primaryPanel()) + 10;
                                        TutorialPointer.y = 65;
                                    }
                                } else if (!StateAccess.isLocked()) {
                                    TutorialPointer.x = PlayerAccess.leftOf(StateAccess.focusedWidget(StateAccess.primaryPanel()))
                                            + 5;
                                    TutorialPointer.y = MainAccess.topOf(StateAccess.focusedWidget(StateAccess.primaryPanel()))
                                            + 5;
                                } else {
                                    TutorialPointer.visible = false;
                                }
                                // A counter at or below zero overrides every position chosen above
                                // and points next to the counter instead.
                                if (SceneAccess.counterOf(PlayerAccess.profile()) <= 0) {
                                    TutorialPointer.x = PlayerAccess.counterX() + 5;
                                    TutorialPointer.y = PlayerAccess.counterY() + 13;
                                    TutorialPointer.highlighted = false;
                                }
                            }
                            // Sub-step 1 hides and disables the pointer.
                            if (stepIndex == 1) {
                                TutorialPointer.visible = false;
                                TutorialPointer.enabled = false;
                            }
                            break;
                        }
                        TutorialPointer.x = ViewAccess.screenWidth() / 2;
                        TutorialPointer.y = StateAccess.screenHeight() - 15;
                        break;
                    default:
                        // Only step type 9, sub-step 2 places the pointer here. It centres on the
                        // first widget whose top is at most 24, 30 px below that top. The labelled
                        // break leaves the switch early, so the hiding lines below do not run for
                        // it.
                        if (CoreAccess.stepType(ActionAccess.tutorialStep(PlayerAccess.profile())) == 9
                                && SceneAccess.stepIndex(ActionAccess.tutorialStep(PlayerAccess.profile())) == 2) {
                            for (int index = 0; index < StateAccess.sizeOf(ViewAccess.widgets()); index++) {
                                Widget widget;
                                if (MainAccess.topOf(widget = (Widget) ActionAccess.elementAt(ViewAccess.widgets(),
                                        index)) <= 24) {
                                    TutorialPointer.x = ActionAccess.widgetX(widget)
                                            + CoreAccess.widgetWidth(widget) / 2;
                                    TutorialPointer.y = MainAccess.topOf(widget) + 30;
                                    TutorialPointer.highlighted = true;
                                    TutorialPointer.visible = false;
                                    TutorialPointer.enabled = true;
                                    break tutorial;
                                }
                            }
                        }
                        TutorialPointer.visible = false;
                        TutorialPointer.enabled = false;
                        break;
                }
            } else {
                TutorialPointer.visible = false;
                TutorialPointer.enabled = false;
            }
            // The horizontal tap offset follows facing: +2 when facing() is 0, otherwise -2. The
            // shifted value (±4) is used for the larger moves.
            int shift;
            if (ActionAccess.facing() == 0) {
                shift = 2;
            } else {
                shift = -2;
            }
            // tapping animation of the pointer
            if (!PlayerAccess.isPointerActive()) {
                // While the pointer is not active, the frame counts up to 50, then resets to 0 and
                // sets tapping. This starts a tap about every 50 ticks.
                TutorialPointer.pressed = false;
                int frame;
                TutorialPointer.frame = frame = CoreAccess.pointerFrame() + 1;
                if (frame == 50) {
                    TutorialPointer.frame = 0;
                    TutorialPointer.tapping = true;
                }
            } else {
                // The frame checks below read CoreAccess.pointerFrame() after this increment. In
                // style 0, frame 2 presses up and to one side by 2×shift and 4 px. Frame 4 swings
                // to the other side, releases and ends the tap by resetting the frame.
                TutorialPointer.frame = CoreAccess.pointerFrame() + 1;
                if (ViewAccess.pointerStyle() == 0) {
                    if (CoreAccess.pointerFrame() == 2) {
                        TutorialPointer.x = StateAccess.pointerBaseX() + (shift << 1);
                        TutorialPointer.y = StateAccess.pointerBaseY() - 4;
                        TutorialPointer.pressed = true;
                    }
                    if (CoreAccess.pointerFrame() == 4) {
                        TutorialPointer.x = StateAccess.pointerBaseX() - (shift << 1);
                        TutorialPointer.y = StateAccess.pointerBaseY() + 4;
                        TutorialPointer.tapping = false;
                        TutorialPointer.pressed = false;
                        TutorialPointer.frame = 0;
                    }
                    // Makes sure a frame past 4 also ends tapping.
                    if (CoreAccess.pointerFrame() > 4) {
                        TutorialPointer.tapping = false;
                    }
                }
                // Style 1 is a double tap. Frames 2 and 6 press, frames 4 and 8 release, and frame
                // 10 ends the animation.
                if (ViewAccess.pointerStyle() == 1) {
                    if (CoreAccess.pointerFrame() == 2) {
                        if (ViewAccess.effectsEnabled()) {
                            // At the first press, if effects are enabled, a tap effect is drawn 10
                            // px below the pointer base.
                            CoreAccess.addEffect(ActionAccess.tapEffect(), StateAccess.pointerBaseX(),
                                    StateAccess.pointerBaseY() + 10, 20, 7);
                        }
                        TutorialPointer.pressed = true;
                        TutorialPointer.x = StateAccess.pointerBaseX() + (shift << 1);
                        TutorialPointer.y = StateAccess.pointerBaseY() - 4;
                    }
                    if (CoreAccess.pointerFrame() == 4) {
                        TutorialPointer.pressed = false;
                        TutorialPointer.x = StateAccess.pointerBaseX() - shift;
                        TutorialPointer.y = StateAccess.pointerBaseY() + 2;
                    }
                    if (CoreAccess.pointerFrame() == 6) {
                        TutorialPointer.pressed = true;
                        TutorialPointer.x = StateAccess.pointerBaseX() + shift;
                        TutorialPointer.y = StateAccess.pointerBaseY() - 2;
                    }
                    if (CoreAccess.pointerFrame() == 8) {
                        TutorialPointer.pressed = false;
                        TutorialPointer.x = StateAccess.pointerBaseX() - shift;
                        TutorialPointer.y = StateAccess.pointerBaseY() + 2;
                    }
                    if (CoreAccess.pointerFrame() == 10) {
                        TutorialPointer.x = StateAccess.pointerBaseX() - shift;
                        TutorialPointer.y = StateAccess.pointerBaseY() + 2;
                        TutorialPointer.tapping = false;
                        TutorialPointer.frame = 0;
                    }
                }
            }
            // Runs after every pointer field for this tick has been set.
            MainAccess.updatePointer();
        }
        // Runs on every tick, even when there is no current screen.
        MainAccess.postTick();
        // The screen switch comes last, so everything above worked on the old screen. The flag is
        // cleared before switchTo runs.
        if (isScreenChangePending(this)) {
            screenChangePending = false;
            ActionAccess.switchTo((AppScreen) MainAccess.nextScreen());
        }
    }
}
