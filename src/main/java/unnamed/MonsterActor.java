/*
 * Places a speech bubble for a region given by four coordinates and registers itself as an event
 * listener. The constructor decodes the name, may return early depending on the level, position
 * and flags, and otherwise builds a SpeechBubble whose position depends on the reversed and
 * fromRight flags. It attaches a HudElement with code 1 or 2 to the actor from Platform.getActor,
 * pauses and disables that actor, adds it to ListUtil and adds itself to the ErrorLog stage.
 * onEvent handles codes 1 and 2, matching those HudElement codes. Both codes reset hasRespawned
 * and send the current actor toward a point from this object's coordinates, facing left or right
 * relative to its target.
 */
package unnamed;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class MonsterActor implements EventListener {

    /**
     * Set from the first four constructor arguments in order; bubble placement below works from
     * those raw arguments.
     */
    public short left;
    public short right;
    public short top;
    public short bottom;

    public boolean reversed;
    public boolean fromRight;
    public SpeechBubble bubble;

    public MonsterActor(short s, short s1, short s2, short s3, boolean flag, boolean flag1, String name) {
        left = s;
        right = s1;
        top = s2;
        bottom = s3;
        String s4 = StateAccessors.decodeName(name);
        reversed = flag;
        fromRight = flag1;
        // By precedence, levels 21 to 23 with posX in 0..24 return whatever fromRight is, while
        // the level 0, 7 and 14 flag checks return only when fromRight is set. Returning here
        // leaves bubble null and registers nothing.
        if ((GameAccessor.getLevel() == 21 || GameAccessor.getLevel() == 22 || GameAccessor.getLevel() == 23) && GameAccessor.getPosX(this) >= 0 && GameAccessor.getPosX(this) <= 24 || (GameAccessor.getLevel() == 0 && Platform.getFlagValue(Platform.getCurrentActor()) != 0 || GameAccessor.getLevel() == 7 && Platform.getFlagValue(Platform.getCurrentActor()) != 1 || GameAccessor.getLevel() == 14 && Platform.getFlagValue(Platform.getCurrentActor()) != 2) && fromRight) {
            return;
        }
        if (!Platform.isBusy() && GameAccessor.getLevel() != 47) {
            if (reversed || fromRight) {
                if (ErrorLog.isDebug()) {
                    bubble = new SpeechBubble(s4, s, s1 - 16);
                } else {
                    // x is midway between the first and third arguments, e.g. 10 and 50 give 30. y
                    // is s1 - 16, or 32 when s1 is 0.
                    bubble = new SpeechBubble(s4, s + (s2 - s) / 2, s1 - (s1 != 0 ? 16 : -32));
                }
                // Code 2 goes with the reversed or fromRight layout and code 1 with the plain one.
                Platform.getActor(this).debugEnabled = new HudElement(null, this, 2, this);
                Platform.getActor(this).paused = true;
                Platform.getActor(this).enabled = false;
                ListUtil.add(Platform.getActor(this));
            } else {
                bubble = new SpeechBubble(s4, s, s1 - 24);
                Platform.getActor(this).debugEnabled = new HudElement(null, this, 1, this);
                Platform.getActor(this).paused = true;
                Platform.getActor(this).enabled = false;
                ListUtil.add(Platform.getActor(this));
            }
            // Registers on the stage and returns so the fallback layout below is skipped.
            Platform.addElementTo(ErrorLog.getStage(), this);
            return;
        }
        // Reached when busy or at level 47; a busy state with s1 over 150 creates nothing.
        if (s1 > 150 && Platform.isBusy()) {
            return;
        }
        // Left edge at or under 100 lifts the bubble 48 above s3, else 24: s=80, s3=200 gives y
        // 152.
        bubble = new SpeechBubble(s4, (s2 - s) / 2 + s, s3 - (s <= 100 ? 48 : 24));
        Platform.getActor(this).debugEnabled = new HudElement(null, this, 1, this);
        Platform.getActor(this).paused = true;
        Platform.getActor(this).enabled = false;
        ListUtil.add(Platform.getActor(this));
        Platform.addElementTo(ErrorLog.getStage(), this);
    }

    /**
     * Code 2 first checks for a coin target, then a bomb target, and only then moves the actor;
     * code 1 always moves it and then dismisses.
     */
    @Override
    public final void onEvent(int flag, Object obj) {
        switch (flag) {
            default:
                break;

            case 2:
                AppContext.getStage().hasRespawned = 0;
                // A coin target wins over the bomb target; either branch ends the event without
                // moving the actor.
                if (StateAccessors.getCoinTarget(Platform.getCurrentActor()) != null) {
                    Platform.dismiss(AppContext.getRandom());
                    StateAccessors.stopGame();
                    ListUtil.remove(AppContext.getRandom());
                    Actor.attacked = true;
                    break;
                }
                if (BitWriter.getBombTarget(Platform.getCurrentActor()) != null) {
                    Platform.dismiss(AppContext.getRandom());
                    ErrorLog.setFlag(AppContext.getRandom());
                    // Only the bomb branch pauses Actor and calls hasOrders and readCyclesLong
                    // before stopping the game.
                    Actor.paused = true;
                    Actor.attacked = true;
                    AppContext.hasOrders();
                    AppContext.readCyclesLong();
                    StateAccessors.stopGame();
                    break;
                }
                // Average of the two values, e.g. 40 and 120 give 80.
                int centerX = ((int) GameAccessor.getPosX(this) + (int) BitWriter.getSpan(this)) / 2;
                int y = (int) ErrorLog.getPosY(this);
                final Actor currentActor = Platform.getCurrentActor();
                final IntPoint intPoint = new IntPoint(centerX, y);
                currentActor.currentPath = intPoint;
                final Actor currentActor2 = Platform.getCurrentActor();
                final short posX = Platform.getActorX(Platform.getCurrentActor());
                int direction;
                // Faces -1 when the actor's x exceeds the target's value and 1 otherwise, so equal
                // values give 1.
                if (posX - AppContext.getPosY(StateAccessors.getTarget(Platform.getCurrentActor())) > 0) {
                    direction = -1;
                } else {
                    direction = 1;
                }
                currentActor2.direction = direction;
                // Replaces the actor's bubble with a code 2 HudElement that has no final listener.
                Platform.getCurrentActor().bubble = new HudElement(null, this, 2, null);
                break;

            case 1:
                final int centerX2 = ((int) GameAccessor.getPosX(this) + (int) BitWriter.getSpan(this)) / 2;
                int n = (int) ErrorLog.getPosY(this);
                // If ErrorLog.getPosY is more than 24 past AppContext.getPosY, the target y is
                // their midpoint, e.g. 100 and 160 give 130.
                if (ErrorLog.getPosY(this) > AppContext.getPosY(this) + 24) {
                    n = (AppContext.getPosY(this) + ErrorLog.getPosY(this)) / 2;
                }
                AppContext.getStage().hasRespawned = 0;
                final Actor currentActor3 = Platform.getCurrentActor();
                final IntPoint intPoint2 = new IntPoint(centerX2, n);
                currentActor3.currentPath = intPoint2;
                final Actor currentActor4 = Platform.getCurrentActor();
                final short posX2 = Platform.getActorX(Platform.getCurrentActor());
                int direction2;
                if (posX2 - AppContext.getPosY(StateAccessors.getTarget(Platform.getCurrentActor())) > 0) {
                    direction2 = -1;
                } else {
                    direction2 = 1;
                }
                currentActor4.direction = direction2;
                Platform.dismiss(AppContext.getRandom());
                break;
        }
    }
}
