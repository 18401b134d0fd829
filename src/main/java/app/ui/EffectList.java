package app.ui;

import java.util.Vector;

/*
 * The effects that are playing, in the order they were added (see AccessHelper.addEffect,
 * removeEffect and drawEffects).
 */
public class EffectList extends Vector {
}
