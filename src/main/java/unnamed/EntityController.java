/*
 * Runs one timed launch whose position is sin and cos of a power value, multiplied by a scale and
 * a step count, and draws red dots for the units held by each ChatManager in a shared vector. Each
 * update moves the launch trail forward and advances the step once per tick interval. After step
 * 32 it ends the launch, writes out the entities and appends a new ChatManager. It then moves,
 * draws and prunes every unit. When no launch is active, it picks a power at random and restarts
 * through resetIfEnabled. Field reads are wrapped in ternaries on global checks that yield 0,
 * false or null when the check fails.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

public final class EntityController {

    private static Random random;
    private static Vector entities;
    private static int posX;
    private static int posY;
    /**
     * Power of the current launch, set to 60, 80 or 120; it gives the angle for posX and posY.
     */
    private static int shotPower;
    private static int frameCounter;
    private static int scale;
    /**
     * Last three launch positions, index 0 newest.
     */
    private static int[] prevX;
    private static int[] prevY;
    private static boolean active;
    private static long lastTick;
    private static long tickInterval;

    static {
        // fRRLOBynEW runs with 83 first; fields are set up only when hashKey is positive,
        // otherwise the reference fields stay null.
        GuardedAccessors.fRRLOBynEW(83);
        if (main.StateAccessors.hashKey() > 0) {
            random = new Random();
            entities = new Vector();
            prevX = new int[3];
            prevY = new int[3];
            active = false;
            lastTick = 0L;
            tickInterval = 150L;
        }
    }

    /**
     * Scale 16 and step 0 make the next computed position 0,0, and zeroing the trail drops old
     * positions before active is set.
     */
    private static void reset() {
        scale = 16;
        frameCounter = 0;
        for (int i = 0; i < 3; i++) {
            getPrevYs()[i] = 0;
            getPrevXs()[i] = 0;
        }
        active = true;
    }

    public static void update(CanvasHelper canvas) {
        if (isActive()) {
            // Oldest slot is copied first so each value moves before it is overwritten; slot 0
            // then takes the position computed on the previous call.
            getPrevYs()[2] = getPrevYs()[1];
            getPrevXs()[2] = getPrevXs()[1];
            getPrevYs()[1] = getPrevYs()[0];
            getPrevXs()[1] = getPrevXs()[0];
            getPrevYs()[0] = (ArrayUtil.iCadtN0ey() > 0 ? 0 : posY);
            getPrevXs()[0] = (GuardedAccessors.guardedHashCode() < 0 ? 0 : posX);
            // Example: with scale 16 at step 10, posX is sin(angle) × 160, where the angle is
            // power times the ratio of the two constants.
            posX = (int)(GuardedAccessors.sinOf(getPower() * 6.98778874e-315 / 5.33817804e-315) * getScale() * getFrame());
            // The subtracted term has a 0.0F factor, so it is zero at every step.
            posY = (int)(getScale() * GuardedAccessors.cosOf(getPower() * 6.98778874e-315 / 5.33817804e-315) * getFrame() - 0.0F * getFrame() * getFrame() / 2.0F);
            long now = main.AppContext.getTimeMillis();
            // Example with interval 150 and lastTick 1000: at now 1149 the step stays, and at 1150
            // it rises and lastTick resets.
            long lastTickValue = main.AppContext.getRunState() <= 0 ? 0L : lastTick;
            long diff = now - lastTickValue;
            long interval = GuardedAccessors.guardedHashCode() > 0 ? tickInterval : 0L;
            if (diff >= interval) {
                frameCounter = getFrame() + 1;
                lastTick = main.AppContext.getTimeMillis();
            }
        }
        // Step 33 is the first past the limit. The launch stops and a ChatManager is added at x
        // between 50 and width−50 and y between height−100 and height.
        if (getFrame() > 32 && isActive()) {
            active = false;
            main.BitWriter.writeEntries(getEntities());
            GameAccessors.addToVector(getEntities(), new ChatManager(ArrayUtil.randomInRange(50, main.BitWriter.getScreenWidth() - 50), ArrayUtil.randomInRange(GameAccessor.getScreenHeight() - 100, GameAccessor.getScreenHeight())));
        }
        // Colour 0 applies to the clear call, and red 0xff0000 to every dot drawn after it.
        main.StateAccessors.setDrawColor(canvas, 0);
        main.BitWriter.clearRect(canvas, 0, 0, 0, 0);
        main.StateAccessors.setDrawColor(canvas, 0xff0000);
        for (int i = 0; i < GameAccessor.vectorSize(getEntities()); i++) {
            ChatManager chatManager = (ChatManager)ArrayUtil.getItem(getEntities(), i);
            for (int j = 0; j < GameAccessor.vectorSize(getBulletList(chatManager)); j++) {
                GameUnit entity = (GameUnit)ArrayUtil.getItem(getBulletList(chatManager), j);
                // Units with health below −200 are removed, and j steps back so the element
                // shifted into slot j is not skipped.
                if (getDamage(entity) < -200) {
                    main.AppContext.removeAt(getBulletList(chatManager), j);
                    j--;
                }
                // The dot sits at ownerId − maxHealth and teamId − health, in the unit's color;
                // the loop below draws its two history points as a trail.
                GuardedAccessors.drawDot(canvas, getSlot(entity) - getLastPower(entity), getOffsetY(entity) - getDamage(entity), getCount(entity));
                for (int k = 0; k < 2; k++) {
                    GuardedAccessors.drawDot(canvas, getSlot(entity) - getHistoryX(entity)[k], getOffsetY(entity) - getHistoryY(entity)[k], getCount(entity));
                }
                // A live unit whose lifetime has passed since spawnTime takes its next step, with
                // state up by one and its clock restarted.
                if ((GameAccessors.getGateHash() < 0 ? entity.alive : false) && main.AppContext.getTimeMillis() - (GameAccessor.getLevelMode() <= 0 ? entity.spawnTime : 0L) >= (GameAccessor.getLevelMode() <= 0 ? entity.lifetime : 0L)) {
                    entity.state = getHeading(entity) + 1;
                    entity.spawnTime = main.AppContext.getTimeMillis();
                    // Index 1 is written before index 0 so the older offset survives the push.
                    getHistoryX(entity)[1] = getHistoryX(entity)[0];
                    getHistoryY(entity)[1] = getHistoryY(entity)[0];
                    getHistoryX(entity)[0] = getLastPower(entity);
                    getHistoryY(entity)[0] = getDamage(entity);
                    entity.maxHealth = (int)(GuardedAccessors.sinOf(getSpeed(entity) * 6.98778874e-315 / 5.33817804e-315) * getTimer(entity) * getHeading(entity)) + (GameAccessor.getLevelMode() < 0 ? entity.posY : 0);
                    // Uses radius as angle, posX as speed and state as step. Example: posX 10,
                    // state 2, scale 1 gives 20·cos(angle) − 2, plus bonusPower when hashKey is
                    // positive.
                    entity.health = (int)(getTimer(entity) * GuardedAccessors.cosOf(getSpeed(entity) * 6.98778874e-315 / 5.33817804e-315) * getHeading(entity) - (main.AppContext.getRunState() <= 0 ? 0.0F : entity.scale * getHeading(entity) * getHeading(entity) / 2.0F)) + (main.StateAccessors.hashKey() <= 0 ? 0 : entity.bonusPower);
                }
            }
        }
        if (!isActive()) {
            // num is −(stringLength(next random value mod 3) + 5). Values −5, −7 and −6 pick
            // powers 80, 60 and 120; any other value leaves the controller idle until a later
            // call.
            int num = -(GameAccessor.stringLength(main.StateAccessors.nextRandom(main.StateAccessors.hashKey() > 0 ? random : null) % 3) + 5);
            if (num == -5 && !isActive()) {
                shotPower = 80;
                active = true;
                resetIfEnabled();
            } else if (num == -7 && !isActive()) {
                shotPower = 60;
                active = true;
                resetIfEnabled();
            } else {
                if (num == -6 && !isActive()) {
                    shotPower = 120;
                    active = true;
                    resetIfEnabled();
                }
            }
        }
    }

    /**
     * Each value-returning method from here down gives its field only when its global check
     * passes, and otherwise 0, false or null.
     */
    private static Vector getEntities() {
        return (main.BitWriter.getLevelCount() < 0 ? null : entities);
    }

    private static int getPower() {
        return (GameAccessors.getGateHash() < 0 ? shotPower : 0);
    }

    private static int getSlot(GameUnit g) {
        return (GuardedAccessors.guardedHashCode() > 0 ? g.ownerId : 0);
    }

    private static int[] getPrevYs() {
        return (GameAccessors.getGateHash() < 0 ? prevY : null);
    }

    /**
     * posX of the unit, used as the speed factor in its step.
     */
    private static int getTimer(GameUnit g) {
        return (main.AppContext.getRunState() > 0 ? g.posX : 0);
    }

    private static int getHeading(GameUnit g) {
        return (GameAccessor.getLevelMode() <= 0 ? g.state : 0);
    }

    /**
     * radius of the unit, used as its angle.
     */
    private static int getSpeed(GameUnit g) {
        return (main.BitWriter.getLevelCount() >= 0 ? g.radius : 0);
    }

    private static int getOffsetY(GameUnit g) {
        return (GameAccessor.getLevelMode() < 0 ? g.teamId : 0);
    }

    private static int getScale() {
        return (GuardedAccessors.guardedHashCode() >= 0 ? scale : 0);
    }

    private static int getLastPower(GameUnit g) {
        return (GameAccessors.getGateHash() <= 0 ? g.maxHealth : 0);
    }

    private static Vector getBulletList(ChatManager c) {
        return (main.BitWriter.getLevelCount() >= 0 ? c.items : null);
    }

    private static int[] getPrevXs() {
        return (main.AppContext.getRunState() > 0 ? prevX : null);
    }

    /**
     * slotY, the Y history paired with historyX.
     */
    private static int[] getHistoryY(GameUnit g) {
        return (GameAccessors.getGateHash() <= 0 ? g.slotY : null);
    }

    private static int[] getHistoryX(GameUnit g) {
        return (GuardedAccessors.guardedHashCode() > 0 ? g.historyX : null);
    }

    private static int getCount(GameUnit g) {
        return (GameAccessors.getGateHash() <= 0 ? g.color : 0);
    }

    private static boolean isActive() {
        return (GameAccessor.getLevelMode() < 0 ? active : false);
    }

    private static int getDamage(GameUnit g) {
        return (GameAccessor.getLevelMode() < 0 ? g.health : 0);
    }

    /**
     * When hashKey is not positive, active is already true but the step, scale and trail keep
     * their old values.
     */
    private static void resetIfEnabled() {
        if (main.StateAccessors.hashKey() > 0) {
            reset();
        }
    }

    private static int getFrame() {
        return (main.BitWriter.getLevelCount() > 0 ? frameCounter : 0);
    }
}
