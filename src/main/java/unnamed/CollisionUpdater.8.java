package unnamed;

import main.Engine;

public final class CollisionUpdater extends GameScreen2 implements Renderable {
    private byte direction = 0;
    private byte channel;
    private int countMatches;
    private int angle;
    private int lives;
    private int offsetX;
    private int offsetY;
    private int hints;
    private int boolMode;
    private int alpha;
    private int generation;
    private int bonus;
    private int height;
    private int cursorY;
    private int bonusReady;
    private int failed;
    private int powerUpTimer = 0;
    private int enemyTimer = 0;
    private int bonusPoints;
    private int lastScore;
    private int[] samples;

    public final void loadSamples(short[] data, byte channel, int startOffset, short pitch) {
        // Empty data makes this a no-op: no field is reset and the screen is never shown.
        if (data.length > 0) {
            this.boolMode = Stage.getWidth(Platform.getCanvas()) - 10;
            this.countMatches = Platform.getScreenSize() / 3 + 10;
            // Caps countMatches at 50 once getSize reports more than 50.
            if (getSize(this) > 50) {
                this.countMatches = 50;
            }
            this.angle = 360;
            GlobalState.halfSpan = SlotTable.nextTimer() / 2;
            this.lives = Stage.getTop() + Platform.getScreenSize() / 3 + 30;
            this.hints = 175;
            this.offsetX = 0;
            // Spreads 360 degrees evenly over the samples, so 12 samples give 30 per step; the
            // sample count must not be zero.
            this.offsetY = 360 / getSampleCount(this);
            this.samples = new int[getSampleCount(this)];
            this.yPositions = new int[getSampleCount(this)];
            this.buffer = new int[getSampleCount(this)];
            this.colors = new int[getSampleCount(this)];
            // The circle layout is computed only while the stage is not ready.
            if (!Stage.isReady()) {
                // place each point on a circle, the quadrant decides the signs
                for (int i = 0; i < getSamples(this).length; i++) {
                    // Trig results are divided by 1024, so size 100 with a value of 512 gives 50;
                    // abs keeps only the magnitude and the quadrant branches below pick the sign.
                    getSamples(this)[i] = Engine.abs(getSize(this) * Trig.cos(getAngleOf(this)) / 1024);
                    getYPositions(this)[i] = Engine.abs(getSize(this) * Platform.sin(getAngleOf(this)) / 1024);
                    if (getAngleOf(this) < 90) {
                        getColors(this)[i] = getBase(this) + getYPositions(this)[i];
                        getBuffer(this)[i] = getCenter(this) - getSamples(this)[i];
                    }
                    else if (getAngleOf(this) >= 90 && getAngleOf(this) < 180) {
                        getColors(this)[i] = getBase(this) - getYPositions(this)[i];
                        getBuffer(this)[i] = getCenter(this) - getSamples(this)[i];
                    }
                    else if (getAngleOf(this) >= 180 && getAngleOf(this) < 270) {
                        getColors(this)[i] = getBase(this) - getYPositions(this)[i];
                        getBuffer(this)[i] = getCenter(this) + getSamples(this)[i];
                    }
                    else {
                        getColors(this)[i] = getBase(this) + getYPositions(this)[i];
                        getBuffer(this)[i] = getCenter(this) + getSamples(this)[i];
                    }
                    this.offsetX = getAngleOf(this) + getStep(this);
                }
            }
            this.slots = new Slot[data.length];
            int i = 0;
            while (true) {
                if (i >= getSlots(this).length) {
                    break;
                }
                getSlots(this)[i] = new Slot();
                getSlots(this)[i].value = data[i];
                // Slots sit 25 apart by index, so slot 3 starts at 75.
                getSlots(this)[i].position = i * 25;
                getSlots(this)[i].state = -999;
                getSlots(this)[i].score = Engine.randomRange(2, 5);
                getSlots(this)[i].speed = Engine.randomRange(-1, 2);
                Slot slot = getSlots(this)[i];
                slot.details = new SlotState();
                SlotTable.getSlot(slot).startY = Engine.randomRange(-999, -800);
                SlotTable.getSlot(slot).prevX = -1;
                SlotTable.getSlot(slot).prevY = -1;
                SlotTable.getSlot(slot).nextX = -1;
                SlotTable.getSlot(slot).nextY = -1;
                SlotTable.getSlot(slot).id = SlotTable.nextSlotId();
                SlotState details = SlotTable.getSlot(slot);
                SlotTable.getSlot(slot).timer = 20;
                details.duration = 20;
                i++;
            }
            this.finished = false;
            this.won = false;
            this.paused = false;
            this.nextEventTime = Platform.currentTime() + Engine.randomRange(1000, 2000);
            this.direction = 0;
            this.alpha = -1;
            this.generation = -1;
            this.channel = channel;
            this.bonusReady = startOffset;
            this.failed = 0;
            Stage.resize(Platform.getCanvas(), 470, 408, 1);
            Platform.getCanvas().mode = 2;
            Platform.getCanvas().style = 1;
            this.powerUpTimer = 0;
            this.enemyTimer = 0;
            this.bonusPoints = 0;
            this.lastScore = 0;
            this.height = -getTotalHeight(this);
            this.pitch = pitch;
            this.bonus = 0;
            // Runs after every field and slot is set, so reset sees the new slots, pitch and
            // channel.
            reset(this);
            Engine.show(this);
            Stage.refresh();
        }
    }

    @Override
    public final void stop() {
        // Both flags are raised before the parent stop runs, so they are already set while it
        // executes.
        GlobalState.flagReady = true;
        Engine.getState().pending = true;
        super.stop();
    }
}
