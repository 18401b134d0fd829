package app.ui;

/*
 * The effects that are playing, in the order they were added (see AccessHelper.addEffect,
 * removeEffect and drawEffects).
 */
public class EffectList extends SyncVector {
}
