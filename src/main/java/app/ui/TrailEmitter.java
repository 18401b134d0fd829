/*
 * Animates a moving head point and the particle trails held in StarField objects, all drawn from
 * one render call per frame. While a burst is active, render records the head's last positions,
 * recomputes the head from speed, angle and a step count, and advances that count on a millisecond
 * timer. After 33 steps it clears sprites and seeds a single new StarField. Each Trail in it then
 * moves on its own timer by a projectile formula and is plotted with its two previous positions.
 * When no burst runs, the same call starts a new one with a random angle. All state is static, so
 * every caller shares one emitter.
 */
package app.ui;

import app.guard.FieldGuard;
import app.auto.GatedCalls;
import app.proxy.QueryHelper;
import app.engine.access.Flags;
import app.engine.bridge.GuardedAccess;
import app.engine.bridge.ObjectAccess;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.util.FieldAccessors;
import app.forward.Forwarder;
import app.forward.Switches;
import app.gate.Relay;
import java.util.Random;
import java.util.Vector;
import main.FieldGuards;

public final class TrailEmitter {
    /**
     * Base speed of the current burst; reset sets it to 16.
     */
    private static int speed;
    /**
     * Step count of the head. It advances at most once per spawnInterval milliseconds and ends the
     * burst once it exceeds 32.
     */
    private static int hitCount;
    /**
     * The last three head samples, newest at index 0; reset clears them.
     */
    private static int[] xHistory;
    private static int posY;
    private static int posX;
    /**
     * Launch angle in degrees, set to 60, 80 or 120 when a burst starts.
     */
    private static int angle;
    private static boolean active = false;
    private static int timer;
    private static Random random = new Random();
    private static Vector sprites;
    /**
     * Head stepping is time based: a step happens when at least spawnInterval ms (150) have passed
     * since lastSpawnTime, so the step rate does not depend on how often render runs.
     */
    private static long lastSpawnTime = 0;
    private static long spawnInterval = 150;
    private static int[] yHistory;

    static {
        yHistory = new int[3];
        xHistory = new int[3];
        sprites = new Vector();
    }

    /**
     * The Trail getters each return their field only when their own gate check passes, and 0 or
     * null otherwise; the gates and polarities differ from field to field.
     */
    private static int getOffsetY(Trail trail) {
        return Accessors.hashConst() <= 0 ? trail.offsetY : 0;
    }

    private static int getAngleOf(Trail trail) {
        return Relay.relayGate() < 0 ? trail.angle : 0;
    }

    private static int getWidth(Trail trail) {
        return FieldGuards.fieldGate() <= 0 ? trail.width : 0;
    }

    private static int getX(Trail trail) {
        return FieldGuard.getHashKey() <= 0 ? trail.x : 0;
    }

    private static int getY(Trail trail) {
        return Accessors.hashConst() < 0 ? trail.y : 0;
    }

    private static int[] getTrailX(Trail trail) {
        return Game.gameGate() < 0 ? trail.xHistory : null;
    }

    private static int[] getTrailY(Trail trail) {
        return ScreenUtil.screenGate() >= 0 ? trail.yHistory : null;
    }

    /**
     * Returns the StarField's particle Vector, whose elements are cast to Trail below.
     */
    private static Vector getTargets(StarField field) {
        return Switches.switchGate() >= 0 ? field.particles : null;
    }

    private static int getVelocity(Trail trail) {
        return Forwarder.forwardGate() > 0 ? trail.velocity : 0;
    }

    private static int getSpeed(Trail trail) {
        return FieldGuard.getHashKey() < 0 ? trail.speed : 0;
    }

    public static void render(Graphics2 g) {
        if (isActive()) {
            getXTrail()[2] = getXTrail()[1];
            getYTrail()[2] = getYTrail()[1];
            getXTrail()[1] = getXTrail()[0];
            getYTrail()[1] = getYTrail()[0];
            // The history is shifted one place before the current position is stored, so index 2
            // always holds the oldest sample.
            getXTrail()[0] = Relay.relayGate() > 0 ? 0 : posY;
            getYTrail()[0] = Relay.relayGate() >= 0 ? 0 : posX;
            // Straight-line head position: with speed 16 and hitCount 3 the distance factor is 48,
            // which is then scaled by the cosine or sine of the angle in radians. The subtracted
            // term in posY is multiplied by 0.0, so the head has no drop.
            posX = (int) (getBaseSpeed() * Forwarder.cos(Math.PI * (double) getStartAngle() / 180.0) * (double) getHitCount()) + getStartX();
            posY = (int) ((double) getBaseSpeed() * FieldGuard.sin(Math.PI * (double) getStartAngle() / 180.0) * (double) getHitCount() - 0.0 * (double) getHitCount() * (double) getHitCount() / 2.0);
            long now = GatedCalls.currentTime();
            long lastTime = QueryHelper.queryGate() <= 0 ? lastSpawnTime : 0L;
            long interval = Game.gameGate() < 0 ? spawnInterval : 0L;
            if (now - lastTime >= interval) {
                hitCount = getHitCount() + 1;
                lastSpawnTime = GatedCalls.currentTime();
            }
        }

        // After the 33rd step the burst ends. sprites is emptied and one StarField is added, with
        // x drawn between 50 and the screen width minus 50 and y within 100 of the screen height.
        if (getHitCount() > 32 && isActive()) {
            active = false;
            FieldAccessors.clear(getSprites());
            FieldGuard.addElement(getSprites(), new StarField(QueryHelper.randomBetween(50, Accessors.screenWidth() - 50), QueryHelper.randomBetween(GuardedAccess.screenHeight() - 100, GuardedAccess.screenHeight())));
        }

        Game.setColor(g, 0);
        Forwarder.fillRect(g, 0, 0, 0, 0);
        Game.setColor(g, 16711680);

        // Each StarField holds Trail objects, and each trail is drawn as its current point plus
        // its two newest history samples.
        for(int i = 0; i < FieldGuard.count(getSprites()); ++i) {
            StarField field = (StarField)FieldGuards.elementAt(getSprites(), i);

            for(int j = 0; j < FieldGuard.count(getTargets(field)); ++j) {
                Trail trail = (Trail)FieldGuards.elementAt(getTargets(field), j);
                // Trails whose offsetY has fallen below -200 are removed from the field's list.
                if (getOffsetY(trail) < -200) {
                    Accessors.removeAt(getTargets(field), j);
                    --j;
                    continue;
                }

                Forwarder.plot(g, getX(trail) - getOffsetX(trail), getY(trail) - getOffsetY(trail), getWidth(trail));

                for(int k = 0; k < 2; ++k) {
                    Forwarder.plot(g, getX(trail) - getTrailY(trail)[k], getY(trail) - getTrailX(trail)[k], getWidth(trail));
                }

                boolean ready = ObjectAccess.objectGate() > 0 && trail.ready;
                if (ready) {
                    long now = GatedCalls.currentTime();
                    long lastMillis = FieldGuard.getHashKey() <= 0 ? trail.lastMillis : 0L;
                    long intervalMillis = Accessors.hashConst() <= 0 ? trail.intervalMillis : 0L;
                    // Each trail runs on its own clock. trail.speed counts its steps and is bumped
                    // only after intervalMillis has passed since lastMillis.
                    if (now - lastMillis >= intervalMillis) {
                        trail.speed = getSpeed(trail) + 1;
                        trail.lastMillis = GatedCalls.currentTime();
                        // The previous offsets move into the history before the new position is
                        // computed, so the plotted tail lags one and two steps behind the head.
                        getTrailY(trail)[1] = getTrailY(trail)[0];
                        getTrailX(trail)[1] = getTrailX(trail)[0];
                        getTrailY(trail)[0] = getOffsetX(trail);
                        getTrailX(trail)[0] = getOffsetY(trail);
                        int dx = (int)(Forwarder.cos(Math.PI * (double) getAngleOf(trail) / 180.0) * getVelocity(trail) * getSpeed(trail));
                        int baseX = Accessors.hashConst() <= 0 ? trail.baseX : 0;
                        trail.offsetX = baseX + dx;
                        double velocity = getVelocity(trail);
                        double sine = FieldGuard.sin(Math.PI * (double) getAngleOf(trail) / 180.0);
                        double steps = getSpeed(trail);
                        float gravity = FieldGuards.fieldGate() <= 0 ? trail.gravity : 0.0F;
                        // offsetY = baseY + velocity * sine * steps - gravity * steps^2 / 2. For
                        // velocity 10, a sine of 1, 2 steps and gravity 2, this gives 20 - 4 = 16
                        // above baseY.
                        int dy = (int)(velocity * sine * steps - gravity * getSpeed(trail) * getSpeed(trail) / 2.0F);
                        int baseY = FieldGuard.getHashKey() < 0 ? trail.baseY : 0;
                        trail.offsetY = baseY + dy;
                    }
                }
            }
        }

        // A new burst starts on the very call that finds none running. choice is always -5, -6 or
        // -7, which map to angles 80, 120 and 60.
        if (!isActive()) {
            Random source = GatedCalls.callGate() < 0 ? random : null;
            int choice = -(FieldGuards.abs(Forwarder.nextInt(source) % 3) + 5);
            if (choice == -5 && !isActive()) {
                timer = 0;
                angle = 80;
                active = true;
                resetIfIdle();
            } else if (choice == -7 && !isActive()) {
                angle = 60;
                timer = 0;
                active = true;
                resetIfIdle();
            } else if (choice == -6 && !isActive()) {
                angle = 120;
                timer = 0;
                active = true;
                resetIfIdle();
            }

        }
    }

    /**
     * Restores the launch state: speed 16, zero steps, cleared history and active set. getStartX
     * always yields 0 here.
     */
    private static void reset() {
        speed = 16;
        hitCount = 0;

        for(int i = 0; i < 3; ++i) {
            getXTrail()[i] = 0;
            getYTrail()[i] = getStartX();
        }

        active = true;
    }

    /**
     * Always returns 0; the gate check has an empty body.
     */
    private static int getStartX() {
        if (QueryHelper.queryGate() <= 0) {
        }
        return 0;
    }

    /**
     * Returns hitCount only when Accessors.hashConst() is negative, and 0 otherwise.
     */
    private static int getHitCount() {
        return Accessors.hashConst() >= 0 ? 0 : hitCount;
    }

    private static int getStartAngle() {
        return GuardedAccess.accessGate() > 0 ? 0 : angle;
    }

    private static int[] getXTrail() {
        return GuardedAccess.accessGate() > 0 ? null : xHistory;
    }

    private static Vector getSprites() {
        return Switches.switchGate() >= 0 ? sprites : null;
    }

    /**
     * reset runs only when Flags.flagGate() is not positive. Otherwise the new angle and active
     * flag are kept while speed, hitCount and history retain their old values.
     */
    private static void resetIfIdle() {
        if (Flags.flagGate() <= 0) {
            reset();
        }
    }

    /**
     * A burst counts as running only if the flag is set and Forwarder.forwardGate() is
     * non-negative.
     */
    private static boolean isActive() {
        return Forwarder.forwardGate() >= 0 && active;
    }

    private static int[] getYTrail() {
        return Relay.relayGate() >= 0 ? null : yHistory;
    }

    private static int getBaseSpeed() {
        return Forwarder.forwardGate() >= 0 ? speed : 0;
    }

    private static int getOffsetX(Trail trail) {
        return Relay.relayGate() <= 0 ? trail.offsetX : 0;
    }
}
