package main;

import javax.microedition.lcdui.Image;

import unnamed.Canvas2;
import unnamed.TouchInput;
import unnamed.BlockCopy;
import unnamed.StringDecoder;
import unnamed.Config;
import unnamed.Config2;
import unnamed.Clock2;

/**
 * Pad tactil en pantalla: posicion de la base, del mando y
 * conversion del angulo de arrastre en teclas de direccion.
 */
public final class GameSprite {

    // ========================================================
    // Variables de instancia
    // ========================================================

    public int frameCount;

    /** True si Clock2.getTime() es menor a 300 */
    public boolean visible;

    /** True si Clock2.getTime() esta entre 300 y 380 */
    public boolean exploding;

    /** True si Clock2.getTime() es mayor a 380 */
    public boolean dead;

    // Centro de la base del pad
    private int baseX;
    private int baseY;

    // Posicion del mando y ultima posicion valida
    private int knobX;
    private int knobY;
    private int lastKnobX;
    private int lastKnobY;

    // Radio del pad
    private int width;
    private int distance;

    // Punto de pulsacion
    private int pressX;
    private int pressY;

    // Desplazamiento respecto a la base
    private int deltaX;
    private int deltaY;
    private int distanceSq;
    private int angle;

    private int hitCount;

    // Limites verticales del area del pad
    private int areaTop;
    private int areaBottom;

    /** True mientras el pad esta pulsado */
    private boolean hit = false;

    // ========================================================
    // Constructor
    // Fija los indicadores segun Clock2.getTime() y el area
    // del pad segun Config.isReady.
    // ========================================================

    public GameSprite() {
        this.width = 28;

        // The three ranges below 300, 300 to 380 and above 380 do not overlap, so at most one flag
        // ends up true.
        if (Clock2.getTime() < 300) {
            this.visible = true;
            this.exploding = false;
            this.dead = false;
        }

        if (Clock2.getTime() >= 300 && Clock2.getTime() <= 380) {
            this.visible = false;
            this.exploding = true;
            this.dead = false;
        }

        if (Clock2.getTime() > 380) {
            this.visible = false;
            this.exploding = false;
            this.dead = true;
        }

        // Both branches share the same top edge, half of Config.getLimit() (for example 320 gives
        // 160). They differ only in the bottom edge and frameCount.
        if (!Config.isReady(this)) {
            this.hitCount = 0;
            this.frameCount = Config2.getLimit();
            this.areaTop = Config.getLimit() >> 1;
            this.areaBottom = BlockCopy.getHeight() - 80;
        } else {
            this.hitCount = 0;
            // With a limit of 240 this gives 240 / 4 * 3 - 20 = 160. The division happens before
            // the multiply, so remainders are dropped.
            this.frameCount = Config2.getLimit() / 4 * 3 - 20;
            this.areaTop = Config.getLimit() >> 1;
            this.areaBottom = BlockCopy.getHeight();
        }
    }

    // ========================================================
    // drawFrame
    // Dibuja una imagen en el canvas si BlockCopy.getCount() <= 0.
    // ========================================================

    /**
     * Dibuja la imagen en la posicion dada.
     * @param canvas  El canvas donde dibujar
     * @param image   La imagen
     * @param x       Coordenada X
     * @param y       Coordenada Y
     * @param anchor  Punto de anclaje de dibujo
     */
    public static void drawFrame(Object canvas, Object image, int x, int y, int anchor) {
        // Nothing is drawn while BlockCopy.getCount() is above 0.
        if (BlockCopy.getCount() <= 0) {
            ((Canvas2) canvas).drawSprite((Image) image, x, y, anchor);
        }
    }

    // ========================================================
    // Accesores estaticos: cada uno devuelve su campo solo si
    // se cumple su condicion de guarda, si no 0 / false.
    // ========================================================

    public static int getDeltaY(Object o) {
        // Every accessor returns 0 or false when its guard fails. update reads fields through
        // these, so a failed guard feeds 0 into its checks and arithmetic.
        return Config.count() > 0 ? ((GameSprite) o).deltaY : 0;
    }

    public static boolean isHit(Object o) {
        return TouchInput.countAlt() > 0 ? ((GameSprite) o).hit : false;
    }

    public static int getWidth(Object o) {
        return StringDecoder.getLeft() < 0 ? ((GameSprite) o).width : 0;
    }

    public static int getBaseY(Object o) {
        return TouchInput.countAlt() >= 0 ? ((GameSprite) o).baseY : 0;
    }

    public static int getAreaTop(Object o) {
        return Config.count() > 0 ? ((GameSprite) o).areaTop : 0;
    }

    public static int getPressX(Object o) {
        return Config2.getSpan() < 0 ? ((GameSprite) o).pressX : 0;
    }

    public static int getPressY(Object o) {
        return BlockCopy.getCount() <= 0 ? ((GameSprite) o).pressY : 0;
    }

    public static int getLastKnobX(Object o) {
        return Config2.getSpan() < 0 ? ((GameSprite) o).lastKnobX : 0;
    }

    public static int getBaseX(Object o) {
        return TouchInput.countAlt() >= 0 ? ((GameSprite) o).baseX : 0;
    }

    public static int getAngle(Object o) {
        return Config2.getSpan() <= 0 ? ((GameSprite) o).angle : 0;
    }

    public static int getDeltaX(Object o) {
        return StringDecoder.getLeft() <= 0 ? ((GameSprite) o).deltaX : 0;
    }

    public static int getKnobX(Object o) {
        return Config.count() > 0 ? ((GameSprite) o).knobX : 0;
    }

    public static int getDistanceSq(Object o) {
        return Clock2.getCount() <= 0 ? ((GameSprite) o).distanceSq : 0;
    }

    public static int getAreaBottom(Object o) {
        return BlockCopy.getCount() <= 0 ? ((GameSprite) o).areaBottom : 0;
    }

    public static int getKnobY(Object o) {
        return TouchInput.countAlt() > 0 ? ((GameSprite) o).knobY : 0;
    }

    public static int getLastKnobY(Object o) {
        return BlockCopy.getCount() < 0 ? ((GameSprite) o).lastKnobY : 0;
    }

    public static int getDistance(Object o) {
        return BlockCopy.getCount() <= 0 ? ((GameSprite) o).distance : 0;
    }

    // ========================================================
    // update
    // Actualiza el pad con la pulsacion actual y marca las
    // teclas de direccion segun el angulo de arrastre.
    // ========================================================

    /**
     * Actualiza el estado del pad.
     */
    public final void update() {
        // Any exception below is swallowed, so a failure partway through leaves the fields it had
        // already written for this frame and keeps the older values in the rest.
        try {
            if (Config2.getState() == 0) {
                return;
            }

            if (Config2.isActive() && !Config2.isPaused()) {
                this.pressX = TouchInput.getPressX();
                this.pressY = TouchInput.getPressY();

                // Solo se procesan pulsaciones dentro del area del pad
                if (getPressX(this) >= 0
                        && getPressX(this) <= TouchInput.getMaxX(this)
                        && getPressY(this) >= getAreaTop(this)
                        && getPressY(this) <= getAreaBottom(this)) {

                    // Al empezar la pulsacion la base se centra en el punto pulsado
                    if (!isHit(this)) {
                        // The base moves only on the first frame of a press. Deltas are then taken
                        // from the base, so the first delta is measured from the pressed point
                        // itself.
                        int i = getPressX(this);
                        this.knobX = i;
                        this.baseX = i;
                        int i1 = getPressY(this);
                        this.knobY = i1;
                        this.baseY = i1;
                    }

                    // Set after the first-press check so the base is not re-centred on later
                    // frames of the same press.
                    this.hit = true;
                    this.deltaX = Config.getX() - getBaseX(this);
                    this.deltaY = TouchInput.getY() - getBaseY(this);
                    // For example, deltaX 30 and deltaY 40 give distanceSq 2500 and distance 50.
                    this.distanceSq = BlockCopy.square(getDeltaX(this)) + BlockCopy.square(getDeltaY(this));
                    this.distance = Config2.sqrt(getDistanceSq(this));

                    // Dead zone: unless one axis moves more than 4, the angle, knob and keys keep
                    // their previous values while hit stays true.
                    if (Config2.abs(getDeltaX(this)) > 4 || Config2.abs(getDeltaY(this)) > 4) {
                        this.angle = Config.getSpeed(getDeltaX(this), getDeltaY(this));

                        if (!BlockCopy.contains(getBaseX(this) - getWidth(this),
                                getBaseY(this) - getWidth(this),
                                getWidth(this) * 2,
                                getWidth(this) * 2)) {
                            // Fuera del pad: el mando se lleva al borde del circulo
                            if (getDistance(this) != 0) {
                                // This scales the drag to the pad radius with integer division.
                                // With width 28, delta (30, 40) and distance 50, the knob offset
                                // is (16, 22).
                                this.knobY = getDeltaY(this) * getWidth(this) / getDistance(this);
                                this.knobX = getDeltaX(this) * getWidth(this) / getDistance(this);
                                // Offsets become absolute coordinates only after both are scaled.
                                this.knobX = getKnobX(this) + getBaseX(this);
                                this.knobY = getKnobY(this) + getBaseY(this);
                                // A clamped knob that still falls outside the pad square is
                                // replaced by the last accepted position.
                                if (!TouchInput.checkOverlap(getBaseX(this) - getWidth(this),
                                        getBaseY(this) - getWidth(this),
                                        getWidth(this) * 2,
                                        getWidth(this) * 2,
                                        getKnobX(this),
                                        getKnobY(this))) {
                                    this.knobX = getLastKnobX(this);
                                    this.knobY = getLastKnobY(this);
                                } else {
                                    this.lastKnobX = getKnobX(this);
                                    this.lastKnobY = getKnobY(this);
                                }
                            } else {
                                // A zero distance would divide by zero above, so the last accepted
                                // knob position is reused.
                                this.knobX = getLastKnobX(this);
                                this.knobY = getLastKnobY(this);
                            }
                        } else {
                            this.knobX = Config.getX();
                            this.knobY = TouchInput.getY();
                        }

                        // Clearing first means only the keys for the current angle stay set.
                        Config.clearKeys();

                        // El movimiento es estable si los ultimos puntos no saltan a la vez en X e Y
                        boolean stable;
                        if (Config2.getState() == 0) {
                            stable = false;
                        } else if (Clock2.getType(Config.getCurrent()) != 3) {
                            // This compares history entries 2 with 1 and 1 with 0, so the history
                            // must hold at least three points. The move counts as unstable only
                            // when one pair jumps more than 2 on both X and Y at once.
                            int i1 = 2;
                            while (true) {
                                if (i1 <= 0) {
                                    stable = true;
                                    break;
                                }
                                int pointX = Config2.getPointX(TouchInput.getHistory()[i1]);
                                int prevPointX = Config2.getPointX(TouchInput.getHistory()[i1 - 1]);
                                int pointY = BlockCopy.getPointY(TouchInput.getHistory()[i1]);
                                int prevPointY = BlockCopy.getPointY(TouchInput.getHistory()[i1 - 1]);
                                if (Config2.abs(pointX - prevPointX) > 2 && Config2.abs(pointY - prevPointY) > 2) {
                                    stable = false;
                                    break;
                                }
                                i1--;
                            }
                        } else {
                            stable = true;
                        }

                        // Each direction is written to both key arrays. The ranges are 340-360 or
                        // 0-20 for key 6, 20-70 for keys 6 and 8, 70-110 for key 8, 110-160 for
                        // keys 4 and 8, and 160-200 for key 4. 200-250 sets keys 2 and 4, 250-290
                        // sets key 2, and 290-340 sets keys 2 and 6.
                        if (stable) {
                            // Traduce el angulo en teclas de direccion
                            if (getAngle(this) <= 360 && getAngle(this) >= 340
                                    || getAngle(this) >= 0 && getAngle(this) <= 20) {
                                Clock2.getKeys()[6] = true;
                                BlockCopy.getKeys()[6] = true;
                            } else if (getAngle(this) > 20 && getAngle(this) < 70) {
                                Clock2.getKeys()[6] = true;
                                BlockCopy.getKeys()[6] = true;
                                Clock2.getKeys()[8] = true;
                                BlockCopy.getKeys()[8] = true;
                            } else if (getAngle(this) >= 70 && getAngle(this) <= 110) {
                                Clock2.getKeys()[8] = true;
                                BlockCopy.getKeys()[8] = true;
                            } else if (getAngle(this) > 110 && getAngle(this) < 160) {
                                Clock2.getKeys()[4] = true;
                                BlockCopy.getKeys()[4] = true;
                                Clock2.getKeys()[8] = true;
                                BlockCopy.getKeys()[8] = true;
                            } else if (getAngle(this) >= 160 && getAngle(this) <= 200) {
                                Clock2.getKeys()[4] = true;
                                BlockCopy.getKeys()[4] = true;
                            } else if (getAngle(this) > 200 && getAngle(this) < 250) {
                                Clock2.getKeys()[2] = true;
                                BlockCopy.getKeys()[2] = true;
                                Clock2.getKeys()[4] = true;
                                BlockCopy.getKeys()[4] = true;
                            } else if (getAngle(this) >= 250 && getAngle(this) <= 290) {
                                Clock2.getKeys()[2] = true;
                                BlockCopy.getKeys()[2] = true;
                            } else if (getAngle(this) > 290 && getAngle(this) < 340) {
                                Clock2.getKeys()[2] = true;
                                BlockCopy.getKeys()[2] = true;
                                Clock2.getKeys()[6] = true;
                                BlockCopy.getKeys()[6] = true;
                            }
                        } else {
                            Config.clearKeys();
                        }
                    }
                }
            } else {
                // Sin pulsacion: el pad vuelve a su posicion de reposo
                this.baseX = 45;
                this.knobX = 45;
                // Resting position: the base and knob are drawn together, at x 45 and 90 or 45
                // above the screen bottom. With a height of 320 that gives y 230 or 275.
                if (!Config.isReady(this)) {
                    int i = BlockCopy.getHeight() - 90;
                    this.baseY = i;
                    this.knobY = i;
                } else {
                    int i = BlockCopy.getHeight() - 45;
                    this.baseY = i;
                    this.knobY = i;
                }
                this.hit = false;
                Config.clearKeys();
            }
        } catch (Exception e) {
            // Ignoramos excepciones durante el update
        }
    }

    // ========================================================
    // paint
    // Dibuja la base y el mando del pad.
    // ========================================================

    /**
     * Pinta el pad en pantalla.
     * @param canvas El canvas donde dibujar
     */
    public final void paint(Canvas2 canvas) {
        if (Config2.getState() != 0) {
            drawFrame(canvas, Config2.getImage(), getBaseX(this), getBaseY(this), 3);
            drawFrame(canvas, Config2.getImage2(), getKnobX(this), getKnobY(this), 3);
        }
    }

    // ========================================================
    // isActive
    // ========================================================

    /**
     * Retorna true si el estado no es 0 y el pad esta pulsado.
     */
    public final boolean isActive() {
        // A state of 0 disables the pad even while hit is still true.
        return Config2.getState() == 0 ? false : isHit(this);
    }

    // ========================================================
    // isInBounds
    // ========================================================

    /**
     * Retorna true si el estado no es 0 y el puntero esta dentro
     * del area del pad o a menos de 50 del valor de Clock2.getTime().
     */
    public final boolean isInBounds() {
        try {
            if (Config2.getState() == 0) {
                return false;
            }
            // True inside the pad area. It is also true outside it whenever Config.getX() is at
            // least Clock2.getTime() minus 50. Any exception gives false.
            return !(Config.getX() < 0
                || Config.getX() > TouchInput.getMaxX(this)
                || TouchInput.getY() < getAreaTop(this)
                || TouchInput.getY() > getAreaBottom(this))
                || Config.getX() >= Clock2.getTime() - 50;
        } catch (Exception e) {
            return false;
        }
    }

}
