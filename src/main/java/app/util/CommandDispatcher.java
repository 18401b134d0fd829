/*
 * Gates access to fields and calls on many UI, battle, menu and network objects behind sign checks
 * on integers from other classes' hashKey, hashConstant or getHashOffset methods, or from this
 * class's own guardValue. When a check fails, a getter returns 0, false or null and a void wrapper
 * skips its call; the comparison used (>, >=, <, <=) differs from member to member and decides
 * which sign passes. The largest method, handleCommand, maps numeric menu command ids to actions:
 * going back, clearing the event's pending value, writing trigger, record or selection messages
 * into the shared buffer from Accessors.getBuffer(), and building or refreshing menus.
 * paintListItems draws a scrolling panel of Hero rows with names, scores or times and icons.
 * saveRecord and saveRecordIndexed build a Packet, fill its stream, send it over the buffer's
 * connection and close it in a finally block. Nothing here keeps its own state; all shared state
 * lives in the classes it calls.
 */
package app.util;

import app.access.guard.GuardedAccess2;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;

import app.auto.AutoBattle;
import app.auto.BoardRenderer;
import app.auto.CooldownTimer;
import app.auto.Entries;
import app.auto.GatedCalls;
import app.guard.ListenerRegistry;
import app.auto.MapView;
import app.auto.NotifyOwner;

import app.guard.FieldGuard;
import app.guard.Listener;
import app.auto.SessionController;

import app.guard2.RouteStep;
import app.guard2.ItemMenu;
import app.guard2.Positioner;
import app.guard2.RouteSegment;

import app.menu.AccessHelper;
import app.menu.MenuStrings;

import app.proxy.ProxyAddress;
import app.proxy.QueryHelper;

import app.ui.Actor;
import app.ui.BattleScreen;
import app.ui.Bitmap;
import app.ui.BossActor;
import app.ui.Bounds;
import app.ui.Bubble;
import app.ui.Buffer;
import app.ui.CachedImage;
import app.ui.CacheEntry;
import app.ui.Caption;
import app.ui.Category;
import app.ui.ChoiceHolderFont;
import app.ui.Coord;
import app.ui.Creature;
import app.ui.Dialog;
import app.ui.Enemy;
import app.ui.Enemy2;
import app.ui.Event;
import app.ui.EventEntry;
import app.ui.EventListener;
import app.ui.Flags;
import app.ui.Flusher;
import app.ui.Font;
import app.ui.Formatter;
import app.ui.Game;
import app.ui.GameView;
import app.ui.GraphicsSurface;
import app.ui.GuardActor;
import app.ui.Hero;
import app.ui.ImageCache;
import app.ui.InfoBox;
import app.ui.InfoPanel;
import app.ui.Keyed;
import app.ui.LabelGrid;
import app.ui.Labels2;
import app.ui.Level;
import app.ui.LevelRenderer;
import app.ui.Menu;
import app.ui.MenuButton;
import app.ui.MenuController;
import app.ui.MenuItem2;
import app.ui.MenuScreen2;
import app.ui.MessageScreen;
import app.ui.Options;
import app.ui.Packet;
import app.ui.Particle;
import app.ui.Point;
import app.ui.Record2;
import app.ui.RecordStoreUtil;
import app.ui.Request;
import app.ui.Scene;
import app.ui.Screen;
import app.ui.Settings;
import app.ui.ShowTextDialog1;
import app.ui.Slot;
import app.ui.SpriteObject;
import app.ui.SpriteSet;
import app.ui.Strings;
import app.ui.SyncVector;
import app.ui.Table;
import app.ui.TargetSelector;
import app.ui.TextDialog;
import app.ui.TextUtil;
import app.ui.Theme;
import app.ui.TrackingUnit;
import app.ui.TrapActor;
import app.ui.Unit;
import app.ui.Waypoint;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import jx.ArrayList;
import jx.HttpURLConnection;
import jx.Iterator;
import jx.Map;
import jx.Queue;
import jx.Set;
import jx.Str;

import main.ChoiceHolder;
import main.Controls;
import main.FieldGuards;
import main.TargetTracker;

/**
 * Every member is static; results depend only on the sign checks and on the objects passed in or
 * read from other classes.
 */
public final class CommandDispatcher {

    /**
     * Returns entries.getScale() only when getHashOffset() is strictly positive; zero or negative
     * yields 0f.
     */
    public static float getScale(Entries entries) {
		return (GuardedAccessors.getHashOffset() > 0) ? entries.getScale() : 0f;
	}

    /**
     * Reads battle.startIndex when GuardedAccess2.getHashKey() is positive, otherwise returns 0
     * without touching the battle object.
     */
    public static int getStartIndex(AutoBattle battle) {
		return (GuardedAccess2.getHashKey() > 0) ? battle.startIndex : 0;
	}

    /**
     * A positive QueryHelper key skips tile painting entirely; zero or negative lets
     * LevelRenderer.paintTiles run.
     */
    public static void paintTiles(GraphicsSurface g) {
		if (QueryHelper.hashKey() > 0) return;
		LevelRenderer.paintTiles(g);
	}

    public static void paintOverlay(GraphicsSurface g) {
		if (Accessors.hashConstant() > 0) return;
		Event.paintOverlay(g);
	}

    /**
     * Here the field is read on a zero or negative key, the reverse of getStartIndex, so a key of
     * 0 returns battle.paused.
     */
    public static boolean isPaused(AutoBattle battle) {
		return (app.guard2.GuardedAccess.hashKey() <= 0) ? battle.paused : false;
	}

    /**
     * Gated on this class's own guardValue(), so whether the title or null comes back depends on
     * the constant computed there.
     */
    public static String getTitle(Event event) {
		return (guardValue() > 0) ? event.title : null;
	}

    public static int getCount(Event event) {
		return (GatedCalls.hashKey() <= 0) ? event.count : 0;
	}

    /** The item's action id (0 for the list's header item). */
    public static int getCount(MenuItem2 item) { return (GatedCalls.hashKey() <= 0) ? item.itemId : 0; }

    /**
     * Uses >= 0, so an offset of exactly 0 still returns the timestamp, unlike getScale, which
     * needs a strictly positive offset.
     */
    public static long getTimestamp(Event event) {
		return (GuardedAccessors.getHashOffset() >= 0) ? event.timestamp : 0L;
	}

    public static GameView getOwner(Event event) {
		return (FieldAccessors.hashKey() <= 0) ? event.owner : null;
	}

    /**
     * Skips clearPending when guardValue() is zero or negative.
     */
    public static void clearPending(Event event) {
		if (guardValue() <= 0) return;
		event.clearPending();
	}

    /**
     * Only a strictly negative key returns a.alerted; zero gives false.
     */
    public static boolean isAlerted(Actor a) {
		return (app.guard2.GuardedAccess.hashKey() < 0) ? a.alerted : false;
	}

    public static boolean isActive(Actor a) {
		return (FieldAccessors.hashKey() < 0) ? a.active : false;
	}

    public static boolean isTriggered(Actor a) {
		return (FieldGuard.hashKey() < 0) ? a.triggered : false;
	}

    /**
     * A positive GuardedAccess2 key returns the facing; otherwise 0.
     */
    public static int getFacing(Actor a) {
		return (GuardedAccess2.getHashKey() > 0) ? a.facing : 0;
	}

    public static boolean canMove(Actor a) {
		return (app.access.guard.GuardedAccess.hashKey() <= 0) ? a.canMove : false;
	}

    public static long getTimeout(Actor a) {
		return (ScreenUtil.hashKey() > 0) ? a.timeout : 0L;
	}

    /**
     * True only when the constant is negative and the actor is a BossActor, GuardActor, TrapActor
     * or Creature; && short-circuits, so the instanceof tests run only after the sign check
     * passes. Example: a GuardActor with a negative constant gives true, while any other Actor
     * subtype gives false.
     */
    public static boolean isTwoLayers(Actor a) {
		return (Accessors.hashConstant() < 0 && (a instanceof BossActor ||
		        a instanceof GuardActor || a instanceof TrapActor
		        || a instanceof Creature));
	}

    /**
     * Returns cat.size() on a negative constant and 0 otherwise, so callers cannot tell an empty
     * category from a failed check.
     */
    public static int sizeOfCategory(Category cat) {
		return (Accessors.hashConstant() < 0) ? cat.size() : 0;
	}

    public static int getCoordHeight(Coord c) {
		return (Game.getHashKey() < 0) ? c.height : 0;
	}

    /**
     * Returns the tracking unit's listener table, or null when the key is zero or positive.
     */
    public static Table getListener(TrackingUnit w) {
		return (app.guard2.GuardedAccess.hashKey() < 0) ? w.listener : null;
	}

    /**
     * Draws only on a strictly negative FieldAccessors key; zero or positive returns without
     * drawing.
     */
    public static void drawEntry(BoardRenderer b, GraphicsSurface g, Unit entry, int x, int y) {
		if (FieldAccessors.hashKey() >= 0) return;
		b.drawEntry(g, entry, x, y);
	}

    /**
     * Skips when the key is positive; otherwise hands off to the static MapView.drawWaypoint.
     */
    public static void drawWaypoint(MapView v, GraphicsSurface g, Waypoint wp, int x, int y) {
		if (app.access.guard.GuardedAccess.hashKey() > 0) return;
		MapView.drawWaypoint(g, wp, x);
	}

    /**
     * Resets the battle screen when the GuardedAccess2 key is zero or positive.
     */
    public static void reset(BattleScreen c) {
		if (GuardedAccess2.getHashKey() < 0) return;
		c.reset();
	}

    // Handles a menu command issued for the given event.
    public static void handleCommand(Event event, int command, Object data) {
		// The whole dispatch is skipped on a positive constant, so nothing is logged or written
		// for that command.
		if (FieldGuards.hashConstant() > 0) return;
		// Logs a message built from a table string followed by the command number, so every id
		// that reaches here is logged, including ones that fall to default.
		FieldAccessors.logMessage(AccessHelper.bufferToString(FieldGuard.appendInt(
		        ScreenUtil.appendBuffer(new StringBuffer(),
		        Accessors.xorToString(Event.getTable(), 2425, 18, 912)), command)));
		// Most cases return directly; only 2007 and 12006 break out of the switch and reach the
		// show call at the end, while unknown ids return through default without showing anything.
		switch (command) {
		case 1: {
			FieldGuards.goBack();
			return;
		}

		case 2: {
			// Clears the dirty flag on the shared state object; case 110004 does the same.
			Accessors.getState().dirty = false;
			return;
		}

		case 2000: {
			// The pending value is cleared before the waypoint is checked, so it is gone even when
			// data is null.
			event.pending = null;
			if ((Waypoint) data == null) {
				// With no waypoint, writes trigger action (1, 3) with -1 as the id and returns
				// without flushing.
				GuardedAccessors.writeTriggerAction(Accessors.getBuffer(),
				        (byte) 1, (byte) 3, -1);
				return;
			}
			GuardedAccessors.writeTriggerAction(Accessors.getBuffer(),
			        (byte) 1,
			        (byte) 3,
			        app.access.guard.GuardedAccess.getId((Waypoint) data));
			// Only the non-null path of 2000 flushes the buffer after writing the waypoint's id.
			app.guard2.GuardedAccess.flushOut(Accessors.getBuffer());
			return;
		}

		case 2001: {
			FieldGuards.goBack();
			return;
		}

		case 2003: {
			// Goes back and refreshes first, then reads the root menu's selection and writes
			// trigger action (0, 3) with its id.
			FieldGuards.goBack();
			app.guard2.GuardedAccess.refresh();
			GuardedAccessors.writeTriggerAction(Accessors.getBuffer(),
			        (byte) 0, (byte) 3,
			        app.access.guard.GuardedAccess.getId(
			                Accessors.getSelected(ScreenUtil.getRootMenu())));
			return;
		}

		case 2004: {
			// Same as 2003 with second byte 4 and no refresh before the selection is read.
			FieldGuards.goBack();
			GuardedAccessors.writeTriggerAction(
					Accessors.getBuffer(),
					(byte) 0,
					(byte) 4,
					app.access.guard.GuardedAccess.getId(
							Accessors.getSelected(ScreenUtil.getRootMenu())));
			return;
		}

		case 2005: {
			// Goes back, clears pending, then writes (1, 4) with the waypoint id or -1 for null;
			// unlike 2000, neither path flushes.
			FieldGuards.goBack();
			event.pending = null;
			if ((Waypoint) data == null) {
				GuardedAccessors.writeTriggerAction(Accessors.getBuffer(),
				        (byte) 1, (byte) 4, -1);
				return;
			}
			GuardedAccessors.writeTriggerAction(Accessors.getBuffer(),
			        (byte) 1,
			        (byte) 4,
			        app.access.guard.GuardedAccess.getId((Waypoint) data));
			return;
		}

		case 2006: {
			// Writes trigger action (2, 4) with the id of the root menu's current selection after
			// going back.
			FieldGuards.goBack();
			GuardedAccessors.writeTriggerAction(
					Accessors.getBuffer(),
					(byte) 2,
					(byte) 4,
					app.access.guard.GuardedAccess.getId(Accessors.getSelected(ScreenUtil.getRootMenu())));
			return;
		}

		case 2007: {
			// The only goBack case that breaks instead of returning, so
			// GuardedAccessors.show(Game.getScreen()) runs afterwards.
			FieldGuards.goBack();
			break;
		}

		case 2009: {
			event.pending = null;
			return;
		}

		case 8002: {
			// Updates the event with the flags false and true, then clears QueryHelper and resets
			// GatedCalls, in that order.
			Event.update(event, false, true);
			QueryHelper.clear();
			GatedCalls.reset();
			return;
		}

		case 11000: {
			// Clears and then redraws the active unit; case 110001 has the same body.
			Game.clear(ScreenUtil.getActiveUnit());
			Game.redraw(ScreenUtil.getActiveUnit());
			return;
		}

		case 11001: {
			app.access.guard.GuardedAccess.open(ScreenUtil.getRootMenu());
			return;
		}

		case 11002: {
			FieldAccessors.open(ScreenUtil.getActiveUnit());
			return;
		}

		case 11038: {
			// Builds a menu titled with the idle label whose three items carry ids made by
			// appending 1, 2 and 3 to this command id: 110381, 110382 and 110383. Only the last
			// two have cases below; 110381 reaches default. Labels are read at indices 1 to 3, so
			// the labels array needs at least four entries.
			SyncVector menu = new SyncVector(QueryHelper.getIdleLabel());
			QueryHelper.add(menu, new MenuItem2(GuardedAccessors.getLabels()[1], 110381));
			QueryHelper.add(menu, new MenuItem2(GuardedAccessors.getLabels()[2], 110382));
			QueryHelper.add(menu, new MenuItem2(GuardedAccessors.getLabels()[3], 110383));
			app.access.guard.GuardedAccess.showMenu(Accessors.getState(), menu);
			return;
		}

		case 11057: {
			// Hides both panels before looking at the enemy passed in data.
			GuardedAccess2.hide(GatedCalls.getPanel());
			GuardedAccess2.hide(GuardedAccess2.getPanel());
			Enemy2 en = (Enemy2) data;
			// With zero items, ensures room using the width of the enemy's key and the current
			// mode narrowed to a byte. With items, writes the count only in mode 0. Example: 3
			// items in mode 1 writes nothing.
			if (AccessHelper.getItemCount(en) == 0) {
				FieldGuards.callEnsureRoom(Accessors.getBuffer(), (short) GuardedAccessors.getWidth(QueryHelper.getKey(en)),
				        (byte) ScreenUtil.getMode(Accessors.getState()));
			} else if (ScreenUtil.getMode(Accessors.getState()) == 0) {
				FieldAccessors.writeIndex(Accessors.getBuffer(), AccessHelper.getItemCount(en));
			}
			return;
		}

		case 11059: {
			// Assigns the slot at the event's selected slot index with false as the last argument,
			// then clears selectedItem; the index must lie inside the slots array or the access
			// throws.
			Event.assignItem(event, FieldGuards.getSlots()[Event.getSelectedSlot(event)], false);
			event.selectedItem = null;
			return;
		}

		case 11067: {
			// A non-zero status sends status 0 and refreshes; a zero status instead sets the
			// caption to Strings.labelText, or to null when QueryHelper.hashKey() is zero or
			// positive.
			if (Accessors.getStatus() != 0) {
				Game.sendStatus(Accessors.getBuffer(), 0);
				app.guard2.GuardedAccess.refresh();
				return;
			}
			AccessHelper.setCaption(QueryHelper.getCaption(),
			        (QueryHelper.hashKey() < 0) ? Strings.labelText : null, 0);
			return;
		}

		case 11111: {
			// Does nothing when the root menu has no selection.
			if (Accessors.getSelected(ScreenUtil.getRootMenu()) != null) {
				app.guard2.GuardedAccess.refresh();
				// When the active unit has no items, the event's first entry is selected before
				// the root menu's selection is copied onto the active unit.
				if (Accessors.sizeOf(AccessHelper.getItems(ScreenUtil.getActiveUnit())) <= 0) {
					ScreenUtil.getRootMenu();
					Event.selectFirst(event);
				}
				FieldGuards.setSelected(ScreenUtil.getActiveUnit(), Accessors.getSelected(ScreenUtil.getRootMenu()));
				Game.redraw(ScreenUtil.getActiveUnit());
				// Selection and target messages are written back to back with the same id, after
				// the redraw.
				ScreenUtil.sendSelection(Accessors.getBuffer(),
				        app.access.guard.GuardedAccess.getId(Accessors.getSelected(ScreenUtil.getRootMenu())));
				app.access.guard.GuardedAccess.sendTarget(Accessors.getBuffer(),
				        app.access.guard.GuardedAccess.getId(Accessors.getSelected(ScreenUtil.getRootMenu())));
			}
			return;
		}

		case 11112: {
			Waypoint wp = (Waypoint) data;
			// Writes code 1 with the waypoint's id into the shared buffer.
			QueryHelper.writeCode(Accessors.getBuffer(), (byte) 1,
			        app.access.guard.GuardedAccess.getId(wp));
			return;
		}

		case 11113: {
			Waypoint wp = (Waypoint) data;
			// A null waypoint writes nothing; otherwise drawGlyph receives mode byte 0, the id,
			// byte -1 and -1.
			if (wp != null) {
				AccessHelper.drawGlyph(Accessors.getBuffer(),
				        (byte) 0,
				        app.access.guard.GuardedAccess.getId(wp), (byte) -1,
				        -1);
			}
			return;
		}

		case 11114: {
			// Same as 11113 with mode byte 1, except that pending is cleared first, even when data
			// is null.
			event.pending = null;
			Waypoint w2 = (Waypoint) data;
			if (w2 != null) {
				AccessHelper.drawGlyph(Accessors.getBuffer(),
				        (byte) 1,
				        app.access.guard.GuardedAccess.getId(w2), (byte) -1,
				        -1);
			}
			return;
		}

		case 11115: {
			// Refreshes, then writes the selection's id and quantity as a short.
			if (Accessors.getSelected(ScreenUtil.getRootMenu()) != null) {
				app.guard2.GuardedAccess.refresh();
				Buffer buffer = Accessors.getBuffer();
				int id = app.access.guard.GuardedAccess.getId(Accessors.getSelected(ScreenUtil.getRootMenu()));
				Waypoint selected = Accessors.getSelected(ScreenUtil.getRootMenu());
				// Quantity is read only when Game.getHashKey() is zero or negative, else 0; the
				// short cast wraps values above 32767, so 40000 is sent as -25536.
				int quantity = (Game.getHashKey() <= 0) ? selected.quantity : 0;
				QueryHelper.shortByte(buffer, id, (short) quantity);
			}
			return;
		}

		case 11120: {
			// Data is an array of the record and its target index as a string.
			Object[] args = (Object[]) data;
			Record2 record = (Record2) args[0];
			int index = Accessors.parseIndex((String) args[1]);
			// Clears every slot holding this same record by identity, then stores it at the parsed
			// index, so it ends in exactly one slot. Example: a record in slot 2 moved to index 5
			// leaves slot 2 null. Whatever was at the target index is overwritten, and an index
			// outside the array throws.
			for (int i = 0; i < FieldGuards.getSlots().length; i++) {
				if (FieldGuards.getSlots()[i] == record) {
					FieldGuards.getSlots()[i] = null;
				}
			}
			FieldGuards.getSlots()[index] = record;
			Event.refreshSlots();
			return;
		}

		case 11121: {
			Object[] args = (Object[]) data;
			Record2 record = (Record2) args[0];
			int index = Accessors.parseIndex((String) args[1]);
			// Same move as 11120, applied to the AccessHelper records array and followed by a
			// records refresh.
			for (int i = 0; i < AccessHelper.getRecords().length; i++) {
				if (AccessHelper.getRecords()[i] == record) {
					AccessHelper.getRecords()[i] = null;
				}
			}
			AccessHelper.getRecords()[index] = record;
			Event.refreshRecords();
			return;
		}

		case 12000: {
			// Sends request type 1 with -1 and a null payload.
			FieldGuard.sendRequest(Accessors.getBuffer(),
			        (byte) 1, -1, null);
			return;
		}

		case 12001: {
			FieldGuards.goBack();
			return;
		}

		case 12002: {
			// Goes back before writing record type 1 with the coord's index and height, then
			// clears pending. The height comes from getCoordHeight, which is 0 unless
			// Game.getHashKey() is negative.
			FieldGuards.goBack();
			Coord coord = (Coord) data;
			QueryHelper.writeRecord(
					Accessors.getBuffer(),
					(byte) 1,
					-1,
					app.guard2.GuardedAccess.coordIndex(coord),
					getCoordHeight(coord));
			event.pending = null;
			return;
		}

		case 12003: {
			// Same as 12002 with record type 2; here the coord is taken from data before going
			// back.
			Coord coord = (Coord) data;
			FieldGuards.goBack();
			QueryHelper.writeRecord(
					Accessors.getBuffer(),
					(byte) 2,
					-1,
					app.guard2.GuardedAccess.coordIndex(coord),
					getCoordHeight(coord));
			event.pending = null;
			return;
		}

		case 12004: {
			// Assigns the record from data with true as the last argument, where 11059 passes
			// false.
			Event.assignItem(event, (Record2) data, true);
			ScreenUtil.getRootMenu();
			return;
		}

		case 12005: {
			// When no options are available, a new Options object is stored in Controls.options
			// before options are applied and the screen goes back.
			if (app.guard2.GuardedAccess.getOptions() == null) {
				Controls.options = new Options();
			}
			GuardedAccess2.apply(app.guard2.GuardedAccess.getOptions());
			FieldGuards.goBack();
			return;
		}

		case 12006: {
			// Does no work of its own; breaking here leads to the show call after the switch.
			break;
		}

		case 110001: {
			Game.clear(ScreenUtil.getActiveUnit());
			Game.redraw(ScreenUtil.getActiveUnit());
			return;
		}

		case 110004: {
			Accessors.getState().dirty = false;
			return;
		}

		case 110382: {
			// Reached from the second item of the menu built for 11038; flushes the shared buffer.
			QueryHelper.flush(Accessors.getBuffer());
			return;
		}

		case 110383: {
			// Goes through resetBuffer, which clears the buffer only when FieldAccessors.hashKey()
			// is negative.
			resetBuffer(Accessors.getBuffer());
			return;
		}

		case 110391: {
			// Writes record type 0 with the selection's id followed by two -1 values.
			QueryHelper.writeRecord(
					Accessors.getBuffer(),
					(byte) 0,
					app.access.guard.GuardedAccess.getId(
							Accessors.getSelected(ScreenUtil.getRootMenu())),
					-1, -1);
			return;
		}

		case 888351: {
			// Notifies the backend with code 5 before going back.
			GuardedAccessors.notifyBackend(Accessors.getBuffer(), (byte) 5);
			FieldGuards.goBack();
			return;
		}

		default:
			return;
		}
		// Reached only from cases 2007 and 12006.
		GuardedAccessors.show(Game.getScreen());
	}

    public static void setItem(Event event, Record2 item, boolean fromPageSlots) {
		// Skips on a negative guardValue(); zero and positive both pass.
		if (guardValue() < 0) return;
		event.setItem(item);
	}

    public static void showDialog(ShowTextDialog1 d, Object title, MenuItem2 yesAction,
			MenuItem2 noAction, MenuItem2 softLeft) {
		// Shows the dialog only on a negative constant; title must be a String or the cast throws.
		if (FieldGuards.hashConstant() >= 0) return;
		d.show((String) title, yesAction, noAction, softLeft);
	}

    public static void writeFields(Buffer x, Object joiner, Object fmt, Object suffix,
			byte sep) {
		// Casts the three text arguments to String and writes them with the separator byte, unless
		// the GatedCalls key is positive.
		if (GatedCalls.hashKey() > 0) return;
		x.write((String) joiner, (String) fmt, (String) suffix, sep);
	}

    public static void paintListItems(InfoPanel dlg, GraphicsSurface g) {
		// A positive constant skips all painting for the panel.
		if (Accessors.hashConstant() > 0) return;
		// Shifts the surface left by panelX when the GuardedAccess2 key is zero or positive;
		// otherwise no shift is applied.
		int panelXOff = (GuardedAccess2.getHashKey() >= 0) ? dlg.panelX : 0;
		FieldGuards.translate(g, -panelXOff, 0);
		// The box starts 17 pixels above the panel and is 17 taller, leaving a header strip.
		// Example: y 40 and height 100 give a box from 23 with height 117.
		app.guard2.GuardedAccess.drawPanelBox(g, InfoPanel.getX(dlg), InfoPanel.getY(dlg)
		        - 17, InfoPanel.getWidth(dlg), InfoPanel.getHeight(dlg) + 17, -1, true);
		Font headerFont = FieldGuards.getHeaderFont();
		String title = (Accessors.hashConstant() <= 0) ? Strings.titleText : null;
		int left = InfoPanel.getX(dlg);
		// The title is centred at left plus half the width and drawn 7 pixels above the panel top
		// with anchor 2.
		ScreenUtil.drawText(headerFont, g, title, InfoPanel.getWidth(dlg) / 2 + left,
		        InfoPanel.getY(dlg) - 7, 2);
		// The hero's icons are drawn only for a selected index between 0 and the entry count minus
		// 1, so -1 means nothing is selected.
		if ((InfoPanel.getSelectedIndex(dlg) >= 0) && (InfoPanel.getSelectedIndex(dlg) <= Accessors
		        .sizeOf(FieldGuards.getEntries()) - 1)) {
			Hero entry = (Hero) GatedCalls.elementAt(FieldGuards.getEntries(), InfoPanel.getSelectedIndex(dlg));
			if (FieldGuards.getIcons(entry) != null) {
				app.guard2.GuardedAccess.drawLabelBg(
				        ScreenUtil.getRootMenu(),
				        g,
				        FieldGuards.getIcons(entry),
				        Accessors.getScreenWidth() / 2,
				        InfoPanel.getY(dlg) + 45, 1, false);
			}
		}
		// The status icon row is always drawn at the same centre point as the selected hero's
		// icons.
		GuardedAccessors.drawIconRow(ScreenUtil.getRootMenu(), g,
		        Accessors.getScreenWidth() / 2, InfoPanel.getY(dlg) + 45, 1,
		        FieldGuard.getStatusIcons(ScreenUtil.getRootMenu()), false);
		// The list's clip starts below the header and is shorter by the header height plus 10.
		GatedCalls.strokeRect(g, InfoPanel.getX(dlg), InfoPanel.getY(dlg) + InfoPanel.getHeaderHeight(dlg),
		        InfoPanel.getWidth(dlg),
		        InfoPanel.getHeight(dlg) - InfoPanel.getHeaderHeight(dlg) - 10);
		// The surface moves up by the scroller's offset, so row y values below are in unscrolled
		// list space.
		if (Game.getScroller() != null) {
			FieldGuards.translate(g, 0, -app.guard2.GuardedAccess.scrollOf(Game.getScroller()));
		}
		for (int i = 0; i < GatedCalls.getRowCount(dlg); i++) {
			int x = InfoPanel.getX(dlg) + 10;
			// Row i starts at panelY + rowHeight * i + headerHeight. Example: 40 + 20 * 3 + 15 =
			// 115.
			int y = InfoPanel.getY(dlg) + InfoPanel.getRowHeight(dlg) * i + InfoPanel.getHeaderHeight(dlg);
			int rowHeight = InfoPanel.getRowHeight(dlg);
			// Example: y 40, header 15, row height 20 and scroll 60 give row 0 at 55; 20 + 55 - 60
			// = 15 is above 55, so row 0 is skipped.
			int scroll = (Game.getScroller() != null)
			        ? app.guard2.GuardedAccess.scrollOf(Game.getScroller()) : 0;
			// Only rows inside the visible list area are drawn.
			if (rowHeight + y - scroll < InfoPanel.getY(dlg) + InfoPanel.getHeaderHeight(dlg)) {
				continue;
			}
			int scrollBottom = (Game.getScroller() != null)
			        ? app.guard2.GuardedAccess.scrollOf(Game.getScroller()) : 0;
			// Rows starting below the panel's bottom edge after scrolling are skipped as well.
			if (y - scrollBottom > InfoPanel.getY(dlg) + InfoPanel.getHeaderHeight(dlg) + InfoPanel.getHeight(dlg)) {
				continue;
			}
			Hero entry = (Hero) GatedCalls.elementAt(FieldGuards.getEntries(), i);
			Font f = Game.getDefaultFont();
			// The selected row uses getSelectedFont(), which is null unless guardValue() is
			// positive.
			if (i == InfoPanel.getSelectedIndex(dlg)) {
				f = getSelectedFont();
			}
			// The name is drawn 20 pixels right of the row's x with anchor 0.
			if (FieldGuard.getName(entry) != null) {
				ScreenUtil.drawText(f, g,
				        FieldGuard.getName(entry), x + 20, y, 0);
			}
			// A positive score takes priority, and the time is shown only when the score is zero
			// or less; either is the number, a table string and a suffix, right-aligned at x +
			// width - 20 with anchor 1.
			if (app.access.guard.GuardedAccess.getScore(entry) > 0) {
				ScreenUtil.drawText(
				        f,
				        g,
				        AccessHelper.bufferToString(ScreenUtil.appendBuffer(
				                ScreenUtil.appendBuffer(FieldGuard.appendInt(
				                        new StringBuffer(),
				                        app.access.guard.GuardedAccess.getScore(entry)),
				                GuardedAccessors.xorChars(InfoPanel.getTable(), 6, 1, 3258)),
				                app.guard2.GuardedAccess.getScoreSuffix())),
				        InfoPanel.getWidth(dlg) + x - 20, y, 1);
			} else if (FieldGuard.getTime(entry) > 0) {
				ScreenUtil.drawText(
				        f,
				        g,
				        AccessHelper.bufferToString(ScreenUtil.appendBuffer(
				                ScreenUtil.appendBuffer(FieldGuard.appendInt(
				                        new StringBuffer(),
				                        FieldGuard.getTime(entry)),
				                AccessHelper.readXorChars(InfoPanel.getTable(), 7, 1, 2797)),
				                FieldGuard.getTimeSuffix())),
				        InfoPanel.getWidth(dlg) + x - 20, y, 1);
			}

			// The first icon is drawn at the row's top-left position.
			if (FieldGuards.getIcons(entry) != null) {
				app.access.guard.GuardedAccess.drawRect(g, FieldGuards.getIcons(entry)[0], x, y, 0, 0);
			}
		}
		// Translates by minus the current y translation, returning the surface's y origin to 0
		// before the frame and scroll bar are drawn.
		FieldGuards.translate(g, panelXOff, -Game.getTranslateY(g));
		GatedCalls.strokeRect(g, 0, 0, Accessors.getScreenWidth(),
				app.access.guard.GuardedAccess.getScreenHeight());
		GatedCalls.drawLabel(g, InfoPanel.getScrollBar(dlg), null, InfoPanel.getScrollOffset(dlg));
	}

    public static void cacheImage(CachedImage c, int mode) {
		if (FieldAccessors.hashKey() > 0) return;
		// Adds the image to ImageCache when the FieldAccessors key is zero or negative.
		ImageCache.add(c);
	}

    public static void moveWaypoint(Waypoint w, long now, long minWaitMs, boolean resetProgress,
			boolean skipRequestTimerCheck) {
		if (FieldGuard.hashKey() > 0) return;
		// Forwards the timing and flag arguments unchanged to moveTo, skipped on a positive key.
		w.moveTo(now, minWaitMs, resetProgress, skipRequestTimerCheck);
	}

    public static void paintUnitIcon(Waypoint w, GraphicsSurface g, int x,
			int y, int anchor) {
		if (ScreenUtil.hashKey() < 0) return;
		// The sprite is chosen by getTileType(w), which is 0 unless getHashOffset() is positive.
		Level bx = FieldAccessors.getSprites()[getTileType(w)];
		short frameId = GuardedAccess2.getFrameId(Game.getFrames(bx)[GuardedAccessors.getFrameTable()[0][0][0]]);
		int frameXOffset = GuardedAccessors.getFrameTable()[0][0][1];
		// x is the frame's x offset plus the table offset plus x, minus 3, and y is shifted down 3.
		// Example: frame offset 16, offset 2 and x 100 give 115.
		app.access.guard.GuardedAccess.drawRect(g, frameId,
		        FieldGuard.getOffsetX(Game.getFrames(bx)[GuardedAccessors.getFrameTable()[0][0][0]])
		                + (frameXOffset + x) - 3,
		        y + 3, anchor, 36);
	}

    public static void updateSoftKeysOf(MenuScreen2 m, int selectedCount) {
		if (Game.getHashKey() >= 0) return;
		m.updateSoftKeys(selectedCount);
	}

    public static void showTwoButtons(Object message, MenuItem2 yesAction,
			MenuItem2 noAction) {
		if (FieldGuards.hashConstant() >= 0) return;
		Controls.showTwoButtons((String) message, yesAction, noAction);
	}

    public static boolean addNode(Object tree, Node node) {
		// The tree is cast to jx.ArrayList; a failed check returns false without adding.
		return (QueryHelper.hashKey() < 0) ? ((ArrayList) tree).add(node) : false;
	}

    public static boolean enqueueRoute(Object q, RouteSegment routeSegment) {
		// Inverted gate: a positive constant returns false, anything else adds the segment to the
		// queue.
		return (FieldGuards.hashConstant() > 0) ? false : ((Queue) q).add(routeSegment);
	}

    public static Object nextItem(Object iterator) {
		return (MenuStrings.hashKey() < 0) ? ((Iterator) iterator).next() : null;
	}

    public static boolean hasEntry(Object name) {
		return (GuardedAccessors.getHashOffset() > 0) ? SpriteObject.exists((String) name) : false;
	}

    public static short readShortFrom(Object din) throws IOException {
		// When the check fails, no bytes are consumed and 0 is returned, so the stream position
		// stays unchanged.
		return (Accessors.hashConstant() < 0) ? ((DataInputStream) din).readShort() : 0;
	}

    public static Object getKeyOf(Object entry) {
		// Null on a positive key, otherwise the map entry's key.
		return (FieldGuard.hashKey() > 0) ? null : ((Map.Entry) entry).getKey();
	}

    public static void removeStores(Object name) {
		if (FieldGuard.hashKey() > 0) return;
		Bitmap.remove((String) name);
	}

    public static byte[] readBytesFrom(Object in) {
		// Reads a byte array only when guardValue() is positive; otherwise nothing is read and
		// null is returned.
		return (guardValue() > 0) ? TextUtil.readByteArray((DataInputStream) in) : null;
	}

    public static void flushText(Object msg) {
		// Flushes output when the GuardedAccess2 key is zero or positive.
		if (GuardedAccess2.getHashKey() < 0) return;
		Flusher.flushOutput();
	}

    public static boolean isBlocked(Actor a) {
		return (Game.getHashKey() <= 0) ? a.blocked : false;
	}

    public static int getStartPosX(Actor a) {
		return (ScreenUtil.hashKey() > 0) ? a.startPosX : 0;
	}

    public static String intToString(int n) {
		// Null unless getHashOffset() is positive; formatItemCount returns this value for whole
		// thousands.
		return (GuardedAccessors.getHashOffset() > 0) ? String.valueOf(n) : null;
	}

    public static String formatCount(int raw) {
		return (FieldAccessors.hashKey() < 0) ? Formatter.formatNumber(raw) : null;
	}

    public static String getLabelFor(int kind) {
		// Kind 0 gives the tag, 1 the item label, 2 the active label, and any other value,
		// negative included, the idle label. The result is null when the GuardedAccess2 key is not
		// positive, and kind 1 also yields null on a positive GuardedAccess key.
		String result = null;

		if (GuardedAccess2.getHashKey() > 0) {
			if (kind == 0) {
				result = QueryHelper.getTag();
			} else if (kind == 1) {
				result = (app.access.guard.GuardedAccess.hashKey() > 0) ? null
						: Strings.itemLabel;
			} else if (kind == 2) {
				result = Game.getActiveLabel();
			} else {
				result = QueryHelper.getIdleLabel();
			}
		}

		return result;
	}

    public static void selectTargetOf(int index) {
		if (GuardedAccessors.getHashOffset() > 0) {
			// Selects the target index only on a positive offset.
			TargetSelector.selectTarget(index);
		}
	}

    public static int getLabelPosition(Labels2 lb2) {
		return (FieldGuards.hashConstant() < 0) ? lb2.position : 0;
	}

    public static void selectSlot(int index) {
		if (guardValue() < 0) return;
		// Skips only on a negative guardValue().
		TargetSelector.selectTarget(index);
	}

    public static int getLabelCount(Labels2 lb2) {
		return (Accessors.hashConstant() <= 0) ? lb2.count : 0;
	}

    public static int getLabelOffset(Labels2 lb2) {
		return (app.guard2.GuardedAccess.hashKey() < 0) ? lb2.offset : 0;
	}

    public static int getLabelTotal(Labels2 lb2) {
		return (GuardedAccess2.getHashKey() >= 0) ? lb2.total : 0;
	}

    public static SyncVector getLabelNames(Labels2 lb2) {
		return (ScreenUtil.hashKey() > 0) ? lb2.labels : null;
	}

    public static int getSpeed(Labels2 lb2) {
		return (GatedCalls.hashKey() < 0) ? lb2.speed : 0;
	}

    public static boolean containsText(Object haystack, Object needle) {
		// Both arguments are passed to Str.contains; false is returned when the QueryHelper key is
		// zero or positive.
		return (QueryHelper.hashKey() < 0) ? Str.contains((String) haystack, (Object) needle) : false;
	}

    public static boolean setContains(Object set, Object key) {
		return (ScreenUtil.hashKey() > 0) ? ((Set) set).contains(key) : false;
	}

    public static void saveRecord(Buffer buf, short recordId) {
		if (Accessors.hashConstant() >= 0) return;
		// Builds a packet of type -66, writes into its stream, and sends it over the buffer's
		// connection. Any exception is logged and not rethrown, and the finally block passes the
		// packet to closeStream on success and on failure.
		Packet packet = null;
		try {
			packet = new Packet((byte) -66);
			GatedCalls.recycleNodes(app.guard2.GuardedAccess.getOutput(packet), recordId);
			GuardedAccessors.send(Buffer.getConnection(buf), packet);
		} catch (Exception e) {
			FieldGuard.logError(e);
		} finally {
			closeStream(packet);
		}
	}

    public static void drawText(Font font, GraphicsSurface gfx, Object text, int x, int y,
			int anchor) {
		if (Accessors.hashConstant() > 0) return;
		// Casts the text to String before drawing.
		ScreenUtil.drawText(font, gfx, (String) text, x, y, anchor);
	}

    public static boolean isRegistryActive(ListenerRegistry registry) {
		return (GatedCalls.hashKey() <= 0) ? registry.active : false;
	}

    public static boolean isWaypointTriggered(Waypoint w) {
		return (FieldAccessors.hashKey() <= 0) ? w.triggered : false;
	}

    public static void resetArmed(Waypoint w) {
		if (app.access.guard.GuardedAccess.hashKey() >= 0) return;
		w.resetArmedFlag();
	}

    public static int getDelay(Waypoint w) {
		return (FieldGuard.hashKey() < 0) ? w.getDelay() : 0;
	}

    public static short[] getShortTable(Waypoint w) {
		// Inverted gate: a positive MenuStrings key gives null, anything else the waypoint's short
		// table.
		return (MenuStrings.hashKey() > 0) ? null : w.shortTable;
	}

    public static int getWaitLeft(Waypoint w) {
		return (GuardedAccessors.getHashOffset() > 0) ? w.waitLeft : 0;
	}

    public static boolean isReadyFlag(Waypoint w) {
		return (GatedCalls.hashKey() <= 0) ? w.ready : false;
	}

    public static long getLastTick(Waypoint w) {
		return (Accessors.hashConstant() > 0) ? 0L : w.lastTick;
	}

    public static String[] getNames(Waypoint w) {
		return (GuardedAccessors.getHashOffset() > 0) ? w.names : null;
	}

    public static int getStepCounter(Waypoint w) {
		return (app.guard2.GuardedAccess.hashKey() > 0) ? 0 : w.stepCounter;
	}

    public static short getCode(Waypoint w) {
		return (MenuStrings.hashKey() > 0) ? 0 : w.code;
	}

    public static boolean isLocked(Waypoint w) {
		return (FieldGuard.hashKey() > 0) ? false : w.locked;
	}

    public static boolean hasPendingUrl(Waypoint w) {
		return (MenuStrings.hashKey() > 0) ? false : w.pendingUrlFlag;
	}

    public static int getSlotIndex(Waypoint w) {
		return (FieldGuard.hashKey() < 0) ? w.slotIndex : 0;
	}

    public static boolean isHiddenWp(Waypoint w) {
		return (FieldGuard.hashKey() < 0) ? w.hidden : false;
	}

    public static boolean isVisibleWp(Waypoint w) {
		return (Accessors.hashConstant() > 0) ? false : w.visible;
	}

    public static int getPhaseWp(Waypoint w) {
		return (app.guard2.GuardedAccess.hashKey() > 0) ? 0 : w.phase;
	}

    public static int getTileType(Waypoint w) {
		return (GuardedAccessors.getHashOffset() > 0) ? w.tileType : 0;
	}

    public static int getUiState(Waypoint w) {
		// Inverted gate: a positive constant gives 0, so the ui state is returned for zero and
		// negative values.
		return (Accessors.hashConstant() > 0) ? 0 : w.uiState;
	}

    public static boolean isArmedFlag(Waypoint w) {
		return (GuardedAccess2.getHashKey() > 0) ? TargetSelector.isSelectable(w) : false;
	}

    public static float getAmount(CooldownTimer ct) {
		return (GuardedAccessors.getHashOffset() >= 0) ? ct.amount : 0f;
	}

    public static InfoBox findInfoBox(SyncVector items, int id) {
		return (ScreenUtil.hashKey() > 0) ? InfoBox.findById(items, id) : null;
	}

    public static void loadBytesInto(Event event, Object source) {
		if (GuardedAccess2.getHashKey() < 0) return;
		Event.loadBytes((byte[]) source);
	}

    public static String[][] getLabelTable(LabelGrid host) {
		return (QueryHelper.hashKey() < 0) ? host.labels : null;
	}

    public static void setDrawCode(Waypoint n) {
		// Variants 0 and 2 both set draw code 57 and variant 1 sets 59; any other variant leaves
		// drawCode unchanged. Nothing changes unless getHashOffset() is positive.
		if (GuardedAccessors.getHashOffset() <= 0) return;
		if (ScreenUtil.getVariant(n) == 0) {
			n.drawCode = 57;
		} else if (ScreenUtil.getVariant(n) == 1) {
			n.drawCode = 59;
		} else if (ScreenUtil.getVariant(n) == 2) {
			n.drawCode = 57;
		}
	}

    public static long getDeadline(Waypoint w) {
		return (GuardedAccess2.getHashKey() > 0) ? w.deadline : 0L;
	}

    public static int getSize(Waypoint w) {
		return (Game.getHashKey() < 0) ? w.size : 0;
	}

    public static int getBoundsY(Bounds bounds) {
		return (MenuStrings.hashKey() < 0) ? bounds.y : 0;
	}

    public static void closeStream(Packet packet) {
		if (FieldGuard.hashKey() > 0) return;
		// Closes the packet unless the FieldGuard key is positive; saveRecord and
		// saveRecordIndexed rely on it in their finally blocks.
		packet.close();
	}

    public static void resetState(Creature c) {
		if (app.access.guard.GuardedAccess.hashKey() > 0) return;
		// Sets the creature's state to 0 unless the key is positive.
		c.state = 0;
	}

    public static void writeBool(Object out, boolean val) {
		try {
			// The write is skipped on a positive constant; an IOException leaves through rethrow
			// unchecked, so callers need not declare it.
			if (Accessors.hashConstant() <= 0) {
				((DataOutputStream) out).writeBoolean(val);
			}
		} catch (IOException e) {
			throw rethrow(e);
		}
	}

    public static String[] splitByDelim(Object text, Object delim, int max) {
		// Splits with Formatter.splitText on a negative key; otherwise null.
		return (app.access.guard.GuardedAccess.hashKey() < 0) ? Formatter.splitText((String) text,
		        (String) delim, max) : null;
	}

    public static int getMode(SpriteSet s) {
		return (Accessors.hashConstant() < 0) ? s.mode : 0;
	}

    public static int getStepValue(Slot step) {
		return (FieldGuards.hashConstant() > 0) ? 0 : step.step;
	}

    public static int getPanelX(Point dlg) {
		return (app.access.guard.GuardedAccess.hashKey() < 0) ? dlg.panelX : 0;
	}

    public static int getY(SpriteObject s) {
		return (ScreenUtil.hashKey() > 0) ? s.y : 0;
	}

    public static MenuItem2 getSoftLeftKey(Menu menu) {
		return (app.guard2.GuardedAccess.hashKey() < 0) ? menu.softLeftKey : null;
	}

    public static ChoiceGroup getChoiceGroup(ChoiceHolder s) {
		return (ScreenUtil.hashKey() >= 0) ? s.group : null;
	}

    public static short getRight(MenuButton b) {
		return (Game.getHashKey() > 0) ? 0 : b.right;
	}

    public static String[] splitParts(Object source, Object delim, int position) {
		// Every part, placed from index position on; the slots before it stay null, so a split
		// with position 1 gives its first part at index 1.
		if (MenuStrings.hashKey() >= 0) return null;
		String[] parts = Str.split((String) source, (String) delim, -1);
		String[] result = new String[position + parts.length];
		System.arraycopy(parts, 0, result, position, parts.length);
		return result;
	}

    public static short getTextCount(TextUtil host) {
		return (FieldGuards.hashConstant() < 0) ? host.count : 0;
	}

    public static void updateBubble(Bubble host) {
		if (Game.getHashKey() > 0) return;
		Bubble.update(host);
	}

    public static void setRequestProp(Object conn, Object name, Object value) {
		// Sets the header only on a negative FieldAccessors key; name and value are cast to
		// String.
		if (FieldAccessors.hashKey() >= 0) return;
		((HttpURLConnection) conn).setRequestProperty((String) name, (String) value);
	}

    public static short getKind(TextUtil host) {
		return (FieldGuards.hashConstant() > 0) ? 0 : host.kind;
	}

    public static byte getPadLeft(InfoBox box) {
		return (Game.getHashKey() > 0) ? 0 : box.padLeft;
	}

    public static boolean hasUsernameOf(ProxyAddress addr) {
		// Asks the proxy address whether it has a username, false when the MenuStrings key is zero
		// or positive.
		return (MenuStrings.hashKey() < 0) ? addr.hasUsername() : false;
	}

    public static int getPosY(RouteStep p) {
		return (app.guard2.GuardedAccess.hashKey() < 0) ? p.posY : 0;
	}

    public static String getHost(ProxyAddress addr) {
		return (MenuStrings.hashKey() > 0) ? null : addr.getHost();
	}

    public static int getPosX(RouteStep p) {
        return (guardValue() > 0) ? p.posX : 0;
    }

    /** The menu the step opens, -1 for none. */
    public static int getMenuId(RouteStep p) {
        return (guardValue() > 0) ? p.row : 0;
    }

    /** The first entry the step picks in that menu, -1 for none. */
    public static int getFirstChoice(RouteStep p) {
        return (guardValue() > 0) ? p.column : 0;
    }

    public static int getLane(RouteStep p) {
		return (app.guard2.GuardedAccess.hashKey() > 0) ? 0 : p.lane;
	}

    public static int getDestY(Enemy enemy) {
		return (app.access.guard.GuardedAccess.hashKey() < 0) ? enemy.destY : 0;
	}

    public static String getLabel(Keyed k) {
		return (Accessors.hashConstant() > 0) ? null : k.getLabel();
	}

    public static int getRow(RouteStep p) {
		return (app.guard2.GuardedAccess.hashKey() < 0) ? p.row : 0;
	}

    public static String formatItemCount(Record2 item) {
		// Null unless the QueryHelper key is negative.
		if (QueryHelper.hashKey() >= 0) return null;
		// Exact thousands become a whole number, so 3000 gives "3".
		if (Game.getValue(item) % 1000 == 0) {
			return intToString(Game.getValue(item) / 1000);
		}
		int remainder = Game.getValue(item) % 1000;
		StringBuffer buffer = ScreenUtil.appendBuffer(FieldGuard.appendInt(new StringBuffer(),
		        Game.getValue(item) / 1000),
		        app.guard2.GuardedAccess.xorToString(Record2.getTable(), 0, 1, 1485));
		// The fraction is the hundreds digit when the remainder is a multiple of 100, otherwise
		// the remainder divided by 10. Example: 2500 gives "2", the separator, then 5; 2340 gives
		// "2", the separator, then 34.
		int fraction = (remainder % 100 == 0) ? remainder / 100 : remainder / 10;
		if (remainder < 100) {
			buffer.append('0');
		}
		return AccessHelper.bufferToString(FieldGuard.appendInt(buffer, fraction));
	}

    public static void notifyNow(NotifyOwner n) {
		if (MenuStrings.hashKey() >= 0) return;
		n.notifyNow();
	}

    // Builds a string from the given values, each XOR-ed with the key.
    public static String xorChars(short[] data, int off, int len, int key) {
		// Reads data[off] through data[off + len - 1], so off + len must not exceed the array
		// length; len 0 gives an empty string and a negative len throws.
		char[] result = new char[len];
		for (int i = 0; i < len; i++) {
			// The XOR result is narrowed to char, keeping its low 16 bits.
			result[i] = (char) (data[off + i] ^ key);
		}
		return new String(result);
	}

    public static int getItemId(MenuItem2 s) {
		return (QueryHelper.hashKey() < 0) ? s.itemId : 0;
	}

    public static void resetBuffer(Buffer b) {
		if (FieldAccessors.hashKey() >= 0) return;
		// Clears the buffer only on a negative key.
		b.clearAll();
	}

    public static int getSortKey(Particle p) {
		return (QueryHelper.hashKey() > 0) ? 0 : p.sortKey;
	}

    public static boolean isTouchable(MenuItem2 item) {
		return (app.access.guard.GuardedAccess.hashKey() < 0) ? Menu.isTouchTarget(item) : false;
	}

    public static int getLifeTicks(Particle p) {
		return (guardValue() >= 0) ? p.lifeTicks : 0;
	}

    public static Object getPayload(MenuItem2 item) {
		return (GatedCalls.hashKey() < 0) ? item.payload : null;
	}

    public static void saveRecordIndexed(Buffer buf, int idx) {
		if (FieldGuards.hashConstant() > 0) return;
		// Logs a table string before building a packet of type -63; apart from that and the index
		// argument, the steps match saveRecord.
		FieldAccessors.logMessage(FieldGuard.decodeString(Buffer.getTable(), 764, 17, 3150));
		Packet packet = null;
		try {
			packet = new Packet((byte) -63);
			GatedCalls.recycleNodes(app.guard2.GuardedAccess.getOutput(packet), idx);
			GuardedAccessors.send(Buffer.getConnection(buf), packet);
		} catch (Exception e) {
			FieldGuard.logError(e);
		} finally {
			closeStream(packet);
		}
	}

    public static boolean isActiveParticle(Particle p) {
		return (app.access.guard.GuardedAccess.hashKey() > 0) ? false : p.active;
	}

    public static int getMetricX() {
		return (app.access.guard.GuardedAccess.hashKey() < 0) ? Settings.offsetX : 0;
	}

    public static byte getMapFlags() {
		return (FieldGuards.hashConstant() > 0) ? 0 : LevelRenderer.flags;
	}

    public static void flushAll() {
		// Flushes everything only on a negative constant.
		if (Accessors.hashConstant() >= 0) return;
		Flusher.flushAll();
	}

    public static String getEmptyText() {
		return (QueryHelper.hashKey() > 0) ? null : Strings.emptyText;
	}

    public static String[] getWrappedLines(TextDialog h) {
		return (app.access.guard.GuardedAccess.hashKey() > 0) ? null : h.wrappedLines;
	}

    public static int getSlotCount() {
		return (app.access.guard.GuardedAccess.hashKey() > 0) ? 0 : Event.slotCount;
	}

    public static EventEntry[] getItems() {
		// Returns the event entries unless getHashOffset() is negative, so zero passes.
		return (GuardedAccessors.getHashOffset() < 0) ? null : Event.entries;
	}

    public static SyncVector getSceneItems() {
		return (app.guard2.GuardedAccess.hashKey() < 0) ? Scene.items : null;
	}

    public static Image getPanelImage() {
		return (QueryHelper.hashKey() < 0) ? Event.panelImage : null;
	}

    public static boolean isReady() {
		return (FieldAccessors.hashKey() > 0) ? false : Controls.ready;
	}

    public static boolean isSelectKeyEnabled() {
		return (ScreenUtil.hashKey() > 0) ? TargetSelector.isSelectKeyEnabled() : false;
	}

    public static String[] getOptionNames() {
		return (Game.getHashKey() > 0) ? null : Strings.optionNames;
	}

    public static ListenerRegistry getListenerRegistry() {
		return (FieldAccessors.hashKey() < 0) ? ListenerRegistry.getInstance() : null;
	}

    public static void resetPosition() {
		if (app.guard2.GuardedAccess.hashKey() >= 0) return;
		// Sets positioner mode 2 on a negative key.
		Positioner.update(2);
	}

    public static int getBorderWidth() {
		return (ScreenUtil.hashKey() >= 0) ? Theme.borderWidth : 0;
	}

    public static String getHintText() {
		return (app.guard2.GuardedAccess.hashKey() > 0) ? null : Strings.hintText;
	}

    public static String getWarnText() {
		return (FieldGuard.hashKey() < 0) ? Strings.warnText : null;
	}

    public static int getSpacing() {
        return (Game.getHashKey() > 0) ? 0 : Event.spacing;
    }

    public static String getMenuText() {
		return (FieldGuard.hashKey() <= 0) ? Strings.menuText : null;
	}

    public static boolean isFlagEnabled() {
		return (MenuStrings.hashKey() > 0) ? false : MenuController.flagEnabled;
	}

    public static String[] getCaptionNames() {
		return (app.guard2.GuardedAccess.hashKey() > 0) ? null : Strings.captionNames;
	}

    public static boolean isDrawEnabled() {
		return (MenuStrings.hashKey() > 0) ? false : LevelRenderer.drawEnabled;
	}

    public static Image getIconImage() {
		return (FieldGuards.hashConstant() > 0) ? null : Event.iconImage;
	}

    public static Font getSelectedFont() {
		// Null unless guardValue() is positive, and paintListItems uses it for the selected row's
		// font.
		return (guardValue() > 0) ? Font.selected : null;
	}

    public static String getTipText() {
		return (GatedCalls.hashKey() > 0) ? null : Strings.tipText;
	}

    public static String getFooterText() {
		return (GatedCalls.hashKey() >= 0) ? null : Strings.footerText;
	}

    public static Font getNormalFont() {
		return (FieldAccessors.hashKey() < 0) ? Font.normal : null;
	}

    public static Image getCursorImage() {
		return (guardValue() > 0) ? Event.cursorImage : null;
	}

    public static boolean isFlagSet() {
		if (GatedCalls.hashKey() <= 0) {
			return Flags.enabled;
		}
		return false;
	}

    public static String getSubtitleText() {
		return (FieldGuards.hashConstant() > 0) ? null : Strings.subtitleText;
	}

    public static Image[] getImages() {
		return (FieldGuard.hashKey() > 0) ? null : Controls.images;
	}

    public static int getMaxSize() {
        return (MenuStrings.hashKey() < 0) ? Flusher.maxSize : 0;
    }

    public static int getScreenTop() {
        return (Accessors.hashConstant() > 0) ? 0 : LevelRenderer.screenTop;
    }

    public static int getMetricY() {
		return (FieldAccessors.hashKey() > 0) ? 0 : Settings.offsetY;
	}

    public static SyncVector getActorList() {
		return (FieldGuard.hashKey() > 0) ? null : Actor.all;
	}

    public static String getHelpText() {
		return (GuardedAccessors.getHashOffset() >= 0) ? Strings.helpText : null;
	}

    public static Font getTitleFont() {
		return (Game.getHashKey() >= 0) ? null : Font.title;
	}

    public static boolean isFlagged() {
		return (FieldAccessors.hashKey() > 0) ? false : ItemMenu.flagged;
	}

    public static SessionController getSessionInstance() {
		// Null on a positive constant, otherwise the session controller's shared instance.
		return (FieldGuards.hashConstant() > 0) ? null : SessionController.getInstance();
	}

    public static int[] getColumns() {
        return (GuardedAccess2.getHashKey() >= 0) ? Event.columns : null;
    }

    public static int getRows() {
        return (app.guard2.GuardedAccess.hashKey() < 0) ? Event.rows : 0;
    }

    public static String getFlushPrefix() {
		return (Game.getHashKey() > 0) ? null : Flusher.prefix;
	}

    public static void resetInput() {
		if (QueryHelper.hashKey() > 0) return;
		TargetSelector.resetInput();
	}

    public static String getExtraText() {
		return (GuardedAccessors.getHashOffset() > 0) ? Strings.extraText : null;
	}

    public static int getOrigin() {
        return (ScreenUtil.hashKey() >= 0) ? Event.origin : 0;
    }

    public static Image getMarkerImage() {
		return (app.access.guard.GuardedAccess.hashKey() >= 0) ? null : Event.markerImage;
	}

    public static String getSuffixText() {
		return (FieldGuards.hashConstant() >= 0) ? null : Strings.suffixText;
	}

    public static int getMinSize() {
        return (guardValue() > 0) ? Flusher.minSize : 0;
    }

    public static void selectFirstItem() {
		if (QueryHelper.hashKey() >= 0) return;
		TargetSelector.selectFirstItem();
	}

    public static String getPrefixText() {
        return (guardValue() >= 0) ? Strings.prefixText : null;
    }

    public static int readTotal() {
        return (Accessors.hashConstant() > 0) ? 0 : Event.total();
    }

    public static int guardValue() {
		// XORs a fixed integer with String.hashCode of a constant string; String.hashCode is fixed
		// by the Java language, so the value is the same on every call and every run, and many
		// members here branch on its sign.
		return 0x1ac189 ^ "\u06e6\u06e1\u06df".hashCode();
	}

    // Other names under which callers test guardValue's sign.
    public static int countPending() { return guardValue(); }
    public static int getHashKey() { return guardValue(); }
    public static int statusFlag() { return guardValue(); }
    public static int getActiveCount() { return guardValue(); }
    public static int guardLevel() { return guardValue(); }
    /** The label in front of a detail line's amount. */
    public static String prefix() { return guardValue() > 0 ? Strings.detailPrefix : null; }
    public static int getDispatchCount() { return guardValue(); }
    public static int getEventIndex() { return guardValue(); }
    public static int getFlag() { return guardValue(); }
    public static int getGate() { return guardValue(); }
    public static int getGuardLevel() { return guardValue(); }
    public static int getLayerDepth() { return guardValue(); }
    public static int getLoadState() { return guardValue(); }
    public static int getPending() { return guardValue(); }
    public static int guard() { return guardValue(); }
    public static int guardKey() { return guardValue(); }
    public static int hashCheck() { return guardValue(); }
    public static int hashState() { return guardValue(); }
    public static int mode() { return guardValue(); }
    public static int readState() { return guardValue(); }
    public static int readyCheck() { return guardValue(); }
    public static int stateCode() { return guardValue(); }

    public static boolean isSmallScreen(TargetTracker tt) {
		return (ScreenUtil.hashKey() >= 0) ? tt.smallScreen : false;
	}

    public static void writeCharTo(Object out, int val) throws IOException {
		// Skips on a positive key; writeChar writes the low 16 bits of val as two bytes, high byte
		// first.
		if (Game.getHashKey() > 0) return;
		((DataOutputStream) out).writeChar(val);
	}

    public static void refreshMap(MapView b) {
		if (FieldAccessors.hashKey() >= 0) return;
		b.refresh();
	}

    public static boolean isMapVisible(MapView b) {
		return (GatedCalls.hashKey() < 0) ? b.visible : false;
	}

    public static void flushPending(PathWalker j) {
		if (Accessors.hashConstant() > 0) return;
		j.flushPending();
	}

    public static int combine(int mX, int mY) {
		// Combines the two values with Formatter.combineInts on a negative key, else 0.
		return (app.guard2.GuardedAccess.hashKey() < 0) ? Formatter.combineInts(mX, mY) : 0;
	}

    public static int getWidth(Unit t) {
		return (GuardedAccessors.getHashOffset() >= 0) ? t.width : 0;
	}

    public static short getLastIndex(Unit t) {
		return (Accessors.hashConstant() > 0) ? 0 : t.lastIndex;
	}

    public static boolean isPairValid(int bits, int mul) {
		// Delegates to Controls.isPairValid only on a negative constant; otherwise false.
		return (Accessors.hashConstant() < 0) ? Controls.isPairValid(bits, mul) : false;
	}

    // Other names under which callers reach the members above.
    public static short getPos(MenuButton b) { return getRight(b); }
    public static short buttonX(MenuButton b) { return getRight(b); }
    public static int getCommandId(MenuItem2 s) { return getItemId(s); }
    public static Object getCommandArg(MenuItem2 item) { return getPayload(item); }
    public static String readHost(ProxyAddress addr) { return getHost(addr); }
    public static boolean hasCredentials(ProxyAddress addr) { return hasUsernameOf(addr); }
    public static ListenerRegistry registry() { return getListenerRegistry(); }
    public static float remainingOf(CooldownTimer ct) { return getAmount(ct); }
    public static boolean isWide(TargetTracker tt) { return isSmallScreen(tt); }
    public static int computeAngle(int dx, int dy) { return atan2(dx, dy); }
    public static short readShort(DataInputStream din) throws IOException { return readShortFrom(din); }
    public static Object next(Object iterator) { return nextItem(iterator); }
    public static Object getKey(Object entry) { return getKeyOf(entry); }
    public static void release(Packet packet) { closeStream(packet); }
    public static boolean isMatch(String text, String pattern) { return containsText(text, pattern); }
    public static void showChoice(String message, MenuItem2 yesAction, MenuItem2 noAction) { showTwoButtons(message, yesAction, noAction); }
    public static void showConfirm(String message, MenuItem2 yesAction, MenuItem2 noAction) { showTwoButtons(message, yesAction, noAction); }
    public static String[] split(String text, String delim, int max) { return splitByDelim(text, delim, max); }
    public static String toKey(int n) { return intToString(n); }
    public static boolean isKnown(String name) { return hasEntry(name); }
    public static void login(Buffer x, String user, String pass, String version, byte flag) { writeFields(x, user, pass, version, flag); }
    public static String keyFor(int n) { return intToString(n); }
    public static boolean isBusy(Actor a) { return isActive(a); }
    public static void activateWaypoint(Waypoint w, long a, long b, boolean c, boolean d) { moveWaypoint(w, a, b, c, d); }
    public static void scheduleWaypoint(Waypoint w, long a, long b, boolean c, boolean d) { moveWaypoint(w, a, b, c, d); }
    public static void dispatchStep(Waypoint w, long a, long b, boolean c, boolean d) { moveWaypoint(w, a, b, c, d); }
    public static void hitActor(Waypoint w, long a, long b, boolean c, boolean d) { moveWaypoint(w, a, b, c, d); }
    public static String getText(Keyed k) { return textOf(k); }
    public static String getFieldText(Keyed k) { return textOf(k); }
    public static String findCommand(Keyed k) { return textOf(k); }
    public static int countOf(Category cat) { return sizeOfCategory(cat); }
    public static Font getHighlightFont() { return getSelectedFont(); }
    public static String formatLabel(String label) { return (guardValue() > 0) ? label : null; }
    public static void dismissBattle(BattleScreen c) { reset(c); }
    public static void dispatchBattleEnd(BattleScreen c) { reset(c); }
    public static Object getController() { return getRestartText(); }
    public static boolean isRegistered(String name) { return hasEntry(name); }
    public static boolean isVisible(MenuItem2 item) { return isTouchable(item); }
    public static boolean isTriggered(MenuItem2 item) { return isTouchable(item); }
    public static Object lookupRow(int n) { return intToString(n); }
    public static void close(Packet packet) { closeStream(packet); }
    public static void reset() { reset(BattleScreen.instance); }

    /**
     * The name of the sender of the newest request in the shared history, the label handed to
     * the text-entry dialog.
     */
    public static String getLabel() {
        return (guardValue() > 0)
                ? ((Request) Labels2.getEntries(ScreenUtil.getLabels()).elementAt(0)).callback.name : null;
    }

    /**
     * Shows the confirm dialog over the owner screen, which becomes the screen to go back to: the
     * canvas's text dialog (showDialog) with ok on the left key, centre on the fire key and cancel
     * on the right key.
     */
    public static void showConfirm(Menu owner, String text, MenuItem2 ok, MenuItem2 centre, MenuItem2 cancel) {
        if (guardValue() <= 0) return;
        Controls.lastScreen = owner;
        showDialog(Controls.textDialog, text, ok, centre, cancel);
    }

    public static int getScrollOffset(game.MenuScreen menu) {
        return (guardValue() > 0) ? menu.scrollOffset : 0;
    }

    /** The player's inventory stack of the item with this template id, or null. */
    public static Unit findStack(short template) {
        if (guardValue() <= 0) return null;
        Unit[] units = FieldGuard.getUnits(ScreenUtil.player());
        for (int i = 0; units != null && i < units.length; i++) {
            if (units[i] != null && GuardedAccess2.getItem(units[i]) != null
                    && ScreenUtil.getId(GuardedAccess2.getItem(units[i])) == template) {
                return units[i];
            }
        }
        return null;
    }

    public static int getFrame(Actor a) {
        return (guardValue() > 0) ? a.frame : 0;
    }

    /** The way the actor faces, which picks the drawing transform. */
    public static int getDirection(Actor a) {
        return (guardValue() > 0) ? a.facing : 0;
    }

    public static int getId(Slot slot) {
        return (guardValue() > 0) ? slot.id : 0;
    }

    public static int getHeight(game.MenuScreen menu) {
        return (guardValue() > 0) ? menu.height : 0;
    }

    /** Whether the character can be parked on an enemy: it is on the map. */
    public static boolean acceptsTarget(Waypoint w) {
        return (guardValue() > 0) ? w.isPresent() : false;
    }

    /** The quest's id, state, offset and number of step names (GuardedAccessors.getQuest/getStyle). */
    public static int questId(QuestInfo q) { return (guardValue() > 0) ? q.id : 0; }
    public static int getState(QuestInfo q) { return (guardValue() > 0) ? q.state : 0; }
    public static int getOffset(QuestInfo q) { return (guardValue() > 0) ? q.offset : 0; }
    public static int sizeOf(QuestInfo q) { return (guardValue() > 0) ? q.names.length : 0; }

    /** Adds the bubble to the shown bubbles. */
    public static void addBubble(Bubble b) {
        if (guardValue() > 0) ScreenUtil.bubbles().addElement(b);
    }

    /** Clears the stored data: every record store goes. */
    public static void clearData() {
        if (guardValue() > 0) RecordStoreUtil.deleteAllRecordStores();
    }

    /**
     * Angle of the offset (x, y) in whole degrees, 0 to 359, counter-clockwise from the positive x
     * axis: (5, -8) gives 302.
     */
    public static int combineOffsets(int x, int y) {
        return (guardValue() > 0) ? ((int) Math.toDegrees(Math.atan2(y, x)) + 360) % 360 : 0;
    }

    /** Hands the command to the screen when it listens for events. */
    public static void dispatchCommand(Menu screen, int command, Object data) {
        if (guardValue() > 0 && screen instanceof EventListener) ((EventListener) screen).onEvent(command, data);
    }

    /** Sends the command to the screen now shown. */
    public static void queueKey(int command) {
        dispatchCommand(Controls.screen, command, null);
    }

    public static int countItems() {
        return (guardValue() > 0) ? Accessors.sizeOf(ScreenUtil.bubbles()) : 0;
    }

    /** Items are drawn centred on their point. */
    public static int getItemFlags() {
        return (guardValue() > 0) ? Graphics.HCENTER | Graphics.VCENTER : 0;
    }

    /** The arrows are drawn centred on their point. */
    public static int getArrowAnchor() {
        return (guardValue() > 0) ? Graphics.HCENTER | Graphics.VCENTER : 0;
    }

    /** The popup stands on its point: bottom centre. */
    public static int getPaletteIndex() {
        return (guardValue() > 0) ? Graphics.BOTTOM | Graphics.HCENTER : 0;
    }

    public static Font getBrushImage() {
        return (guardValue() > 0) ? Font.normal : null;
    }

    public static int getRank(RouteStep p) {
        return (guardValue() > 0) ? p.level : 0;
    }

    public static int getCost(RouteStep p) {
        return (guardValue() > 0) ? p.lane : 0;
    }

    public static String[] getOptions(Dialog d) {
        return (guardValue() > 0) ? d.options : null;
    }

    public static long getLevel(Actor a) {
        return (guardValue() > 0) ? a.level : 0L;
    }

    public static int getMinFreeSlots(AutoBattle battle) {
        return (guardValue() > 0) ? battle.startIndex : 0;
    }

    public static boolean isFirstStopEnabled(AutoBattle battle) {
        return (guardValue() > 0) ? battle.autoTarget : false;
    }

    public static boolean isOnScreen(int x, int y) {
        return (guardValue() > 0) ? x >= 0 && y >= 0 && x <= Settings.screenWidth && y <= Settings.screenHeight : false;
    }

    /** The item itself, as the pointer target to test. */
    public static MenuItem2 toQueue(MenuItem2 item) {
        return (guardValue() > 0) ? item : null;
    }

    public static int getMaxWidth() {
        return (guardValue() > 0) ? Settings.screenWidth : 0;
    }

    public static int getPadding() {
        return (guardValue() > 0) ? Settings.padding : 0;
    }

    public static int getLabelIndex() {
        return (guardValue() > 0) ? Settings.labelIndex : 0;
    }

    public static int getResultCode() {
        return (guardValue() > 0) ? Settings.resultCode : 0;
    }

    /** The server slot chosen. */
    public static int getSlot() {
        return (guardValue() > 0) ? Settings.slot : 0;
    }

    public static int getStatus() {
        return (guardValue() > 0) ? Settings.status : 0;
    }

    public static boolean isAllowed() {
        return (guardValue() > 0) ? Settings.allowed : false;
    }

    public static boolean isExtended() {
        return (guardValue() > 0) ? Settings.extended : false;
    }

    public static Image getSlotIcon() {
        return (guardValue() > 0) ? Event.slotIcon : null;
    }

    public static String[] getRowLabels() {
        return (guardValue() > 0) ? Strings.rowLabels : null;
    }

    public static String getNinthItemText() {
        return (guardValue() > 0) ? Strings.ninthItemText : null;
    }

    public static int codeOf(CacheEntry entry) {
        return (guardValue() > 0) ? entry.spriteId : 0;
    }

    public static boolean isMoving(Waypoint w) {
        return (guardValue() > 0) ? w.isMoving() : false;
    }

    public static boolean isNull(Waypoint w) {
        return (guardValue() > 0) ? w == null : false;
    }

    public static int getScore(Waypoint w) {
        return (guardValue() > 0) ? w.score : 0;
    }

    public static int getId(Waypoint w) {
        return (guardValue() > 0) ? w.id : 0;
    }

    /** The text typed into the field. */
    public static String textOf(Keyed k) {
        return (guardValue() > 0) ? k.value : null;
    }

    /** The image of a focused button: the background of the selected ListScreen cell (loaded by ListScreen). */
    public static Image getFocusedImage() {
        return (guardValue() > 0) ? app.ui.ListScreen.rightArrow : null;
    }

    /** The height of the list's visible part. */
    public static int getViewHeight(Screen s) {
        return (guardValue() > 0) ? s.viewHeight : 0;
    }

    public static String getRestartText() {
        return (guardValue() > 0) ? Strings.restartText : null;
    }

    public static String getUserMissingText() {
        return (guardValue() > 0) ? Strings.userMissingText : null;
    }

    public static String getInfoLabel() {
        return (guardValue() > 0) ? Strings.infoLabel : null;
    }

    public static boolean isDead(Actor a) {
        return (guardValue() > 0) ? a.dead : false;
    }

    public static int getId(Actor a) {
        return (guardValue() > 0) ? a.typeId : 0;
    }

    /** The x of each floating text slot, beside Settings.values and Settings.labels. */
    public static int[] getSlotXs() {
        return (guardValue() > 0) ? Settings.slotXs : null;
    }

    public static int getHudRow() {
        return (guardValue() > 0) ? Settings.screenWidth : 0;
    }

    /** The transform that draws a piece mirrored. */
    public static int getMaskFlag() {
        return (guardValue() > 0) ? javax.microedition.lcdui.game.Sprite.TRANS_MIRROR : 0;
    }

    public static boolean isDead(Waypoint w) {
        return (guardValue() > 0) ? w.hp <= 0 : false;
    }

    public static int getViewWidth() {
        return (guardValue() > 0) ? Settings.screenWidth : 0;
    }

    public static int getSpanWidth() {
        return (guardValue() > 0) ? Settings.screenWidth : 0;
    }

    public static boolean isPointerDown() {
        return (guardValue() > 0) ? Controls.pointerDown : false;
    }

    public static boolean isPointerReleased() {
        return (guardValue() > 0) ? Controls.pointerReleased : false;
    }

    public static boolean isHidden(Actor a) {
        return (guardValue() > 0) ? a.hidden : false;
    }

    /** True while the controller's own check is active, so a new check is not started. */
    public static boolean isManual(SessionController c) {
        return (guardValue() >= 0) ? c.active : false;
    }

    /**
     * Angle of the offset in whole degrees, 0 to 359, measured from the positive y axis toward
     * positive x, so that sin gives the x part and cosTable the y part: (1, 1) gives 45.
     */
    public static int atan2(int dx, int dy) {
        return (guardValue() > 0) ? ((int) Math.toDegrees(Math.atan2(dx, dy)) + 360) % 360 : 0;
    }

    /** Sine of an angle in degrees, scaled by 1024. */
    public static int sin(int degrees) {
        return (guardValue() > 0) ? (int) (Math.sin(Math.toRadians(degrees)) * 1024) : 0;
    }

    /** Cosine of an angle in degrees, scaled by 1024. */
    public static int cosTable(int degrees) {
        return (guardValue() > 0) ? (int) (Math.cos(Math.toRadians(degrees)) * 1024) : 0;
    }

    public static String[] getLines(MessageScreen s) {
        return (guardValue() >= 0) ? s.wrappedLines : null;
    }

    public static int getBaseY(SpriteObject s) {
        return (guardValue() > 0) ? s.y : 0;
    }

    /** The queue of loaded sprite slots, oldest first, each entry the slot index as a String. */
    public static SyncVector pendingQueue() {
        return (guardValue() > 0) ? Actor.pageQueue : null;
    }

    // The listener this hub registers with ListenerRegistry, once set.
    public static Listener listener = SessionController.getInstance();

    public static Listener listener() {
        return (guardValue() > 0) ? listener : null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable is thrown unchanged;
		// the RuntimeException return type only lets callers write throw rethrow(e), and no value
		// is ever returned.
		throw (T) thrown;
	}

    public static void applyDelay(Waypoint w, long a, long b, boolean c, boolean d) { moveWaypoint(w, a, b, c, d); }
    public static boolean isInvincible(Actor a) { return isActive(a); }
    public static int getRange() { return getViewWidth(); }
}
