/*
 * Orders two PlayerStats by passing each one's primary and secondary key to
 * GuardedAccess.compareKeys.
 */
package app.util;

import app.ui.PlayerStats;

import app.accessors.Accessors;

import app.access.guard.GuardedAccess2;

import app.guard2.GuardedAccess;

public final class PairComparator
{
    
    public static int compare(final PlayerStats left, final PlayerStats right) {
        return GuardedAccess.compareKeys(GuardedAccess2.primaryKey(left), Accessors.secondaryKey(left), GuardedAccess2.primaryKey(right), Accessors.secondaryKey(right));
    }
}
