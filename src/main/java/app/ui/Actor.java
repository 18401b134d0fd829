/*
 * Base class of the mobs (Creature, Creature2, Monster2, BossActor): position and movement,
 * numbered states, health and stun, and the sprite data of the form the actor's counter picks.
 * targetX and targetY are the actor's current position; originX and originY the point it started
 * from. Subclasses override update, paint and the other behaviour; state 7 keeps the behaviour
 * written here.
 */
package app.ui;

import javax.microedition.lcdui.Image;

import app.util.FieldAccessors;

public class Actor {
    /**
     * Every actor in the scene, and the record slots shared by the actors' forms.
     */
    public static SyncVector all;
    public static Record[] slots;
    /**
     * Counters of the forms whose sprite data was loaded, oldest first (FieldAccessors.ensurePage).
     */
    public static SyncVector pageQueue = new SyncVector();
    /**
     * The image of the mobs' health bar.
     */
    public static Image healthBar;

    /**
     * Where an effect actor is drawn, and its depth; FieldGuard.advanceActor moves it by its
     * velocity each frame and counts frame up. sprite and overlay are its image strips, picked
     * per direction through frameMap and transforms.
     */
    public int x;
    public int y;
    public int z;
    public int frame;
    public int startFrame;
    public SpriteFrame sprite;
    public SpriteFrame overlay;
    public byte[] frameMap;
    public byte[] transforms;
    public byte direction;
    public byte type;
    public int level;
    public int health;
    public boolean busy;
    public boolean paused;

    public int state;
    public int kind;
    public int typeId;
    public int value;
    public int startPosX;
    public int startY;
    public int originX;
    public int originY;
    public int targetX;
    public int targetY;
    public int velocityX;
    public int velocityY;
    public int width;
    public int height;
    public int dashX;
    public int facing;
    public byte moveMode;
    public byte variant;
    public int stepCount;
    public int baseY;
    public int zoneId;
    public int jumpHeight;
    public int flashTimer;
    public int shownHealth;
    public long energy;
    public long timeout;
    public long lastTick;
    public short stunValue;
    public boolean stunned;
    public boolean visible = true;
    public boolean hidden;
    public boolean exposed;
    public boolean active;
    public boolean alerted;
    public boolean triggered;
    public boolean canMove = true;
    public boolean blocked;
    public boolean dead;
    public boolean needsUpdate;
    /**
     * An actor the automation must not pick as a target.
     */
    public boolean ignored;
    /**
     * Whether the actor's strip of choices is open (ListScreen); commit closes it.
     */
    public boolean open;
    public int primaryValue;
    public int secondaryValue;
    public Waypoint attackTarget;
    public Waypoint pursuitTarget;
    /**
     * What this actor has selected (the player's target).
     */
    public Object target;
    public Status status;
    /**
     * Copied from the form's sprite data by FieldAccessors.ensurePage.
     */
    public int frameCount;
    public FrameData[] frameData;
    /** Status effects the server turns on and off on a mob (message -124): the status of a link (32) and the one holding it, slow (40) and shield (41). */
    public int linkedStatus;
    public Waypoint heldBy;
    public boolean isSlowed, isShielded;

    /**
     * Blank placeholder: this encoded table is not in the first commit. Zeros, as long as the
     * largest slice its callers read.
     */
    public static short[] getLookupTable() {
        return new short[86];
    }

    public static Image loadImage(String path) {
        return ImageHelper.loadImage(path);
    }

    /**
     * Makes sure the sprite data of this actor's form is loaded.
     */
    public void refreshSprite() {
        FieldAccessors.ensurePage(this);
    }

    /**
     * The hit state: the flash counts down one per tick and the actor then goes back to idle
     * (state 2).
     */
    public void update() {
        if (flashTimer > 0) {
            flashTimer--;
        } else {
            state = 2;
        }
    }

    /** Accepts what was chosen in the open strip and closes it. */
    public void commit() {
        open = false;
    }

    public Status getStatus() {
        return status;
    }

    public void paint(GraphicsSurface g) {
    }

    public void place(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Back to idle (state 2), standing still. */
    public void reset() {
        state = 2;
        velocityX = 0;
        dashX = 0;
    }

    public void stop() {
        velocityX = 0;
        velocityY = 0;
    }

    public int speed() {
        return velocityX;
    }

    public final void draw(GraphicsSurface g) {
        paint(g);
    }

    /**
     * Has no effect here, as in the mobs that do not attack on their own.
     */
    public void startAttack() {
    }
}
