/*
 * Static helpers that read a field, call a method, cast an Object argument, or build and send a
 * packet for other classes. Each one first checks a guard value read from another class. Each
 * helper compares its guard with zero using its own operator (<, <=, > or >=), so one guard value
 * can enable some helpers and disable others. When the test fails, the argument is never touched:
 * the helper returns false, 0, 0L or null, or does nothing. When it passes, a null argument or an
 * Object of the wrong type fails with the usual NullPointerException or ClassCastException. Only
 * the stream reader and the packet senders handle errors: they report them or pass them on through
 * rethrow.
 */
package app.proxy;

import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.access.guard.MenuButton;
import app.menu.AccessHelper;
import app.menu.MenuStrings;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.AutoPlayer;
import app.auto.AutoPlayer2;
import app.auto.play.FlagSet;
import app.auto.Frame;
import app.auto.GatedCalls;
import app.auto.play.Job;
import app.auto.play.JoinState;
import app.auto.PanelController;
import app.auto.TaskGroup;
import app.guard.FieldGuard;
import app.guard.Listener;
import app.guard2.ItemMenu;
import app.guard2.RouteAccess;
import app.guard2.RouteConfig;
import app.guard2.RouteStep;
import app.util.ActionSender;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import app.util.Node;
import app.util.PathWalker;

import app.ui.Actor;
import app.ui.Anchor;
import app.ui.BattleScreen;
import app.ui.CacheEntry;
import app.ui.Buffer;
import app.ui.Config;
import app.ui.Coordinate;
import app.ui.Countdown;
import app.ui.Counter;
import app.ui.Creature2;
import app.ui.Descriptor;
import app.ui.Dialog;
import app.ui.Enemy2;
import app.ui.EnemyType;
import app.ui.Font;
import app.ui.Formatter;
import app.ui.FrameData;
import app.ui.GraphicsSurface;
import app.ui.GraphicsUtil;
import app.ui.Hero;
import app.ui.Hud;
import app.ui.Inventory;
import app.ui.Item;
import app.ui.ItemInfo;
import app.ui.Labels2;
import app.ui.Layout;
import app.ui.LevelData2;
import app.ui.LevelRenderer;
import app.ui.MenuScreen;
import app.ui.Menu;
import app.ui.MenuScreen2;
import app.ui.MenuItem2;
import app.ui.MessageScreen;
import app.ui.Messages;
import app.ui.Monster;
import app.ui.Packet;
import app.ui.PanelPainter;
import app.ui.Particle;
import app.ui.Point;
import app.ui.PopupMenu;
import app.ui.Profile;
import app.ui.Record;
import app.ui.Scene;
import app.ui.Session;
import app.ui.Settings;
import app.ui.Slot;
import app.ui.Sprite2;
import app.ui.SpriteObject;
import app.ui.SpriteSet;
import app.ui.SpriteState2;
import app.ui.Strings;
import app.ui.SyncHashtable;
import app.ui.SyncVector;
import app.ui.Table;
import app.ui.TargetSelector;
import app.ui.Toggle;
import app.ui.Tracker;
import app.ui.TrackingUnit;
import app.ui.Unit;
import app.ui.Walker;
import app.ui.Waypoint;

import main.Controls;
import main.FieldGuards;
import main.GameMidlet;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Random;

import javax.microedition.lcdui.Image;

import jx.Base64;
import jx.Box;
import jx.Util;

/**
 * Static accessors; each one does its work only when its guard value is in range
 * and otherwise returns a default value.
 */
public final class QueryHelper
{
	/**
	 * Returns the result of Box.valueOf only when the guard is zero or negative; otherwise it
	 * returns null, so callers must accept null.
	 */
	public static Integer boxInt(int value)
	{
		if (MenuStrings.seedHash() <= 0)
			return Box.valueOf(value);
		return null;
	}

	/**
	 * Ignores its argument and returns false on every call.
	 */
	public static boolean never(Object ignored)
	{
		return false;
	}

	/**
	 * The sink must be a ByteArrayOutputStream, or the cast throws; the result is whatever that
	 * stream's toByteArray returns.
	 */
	public static byte[] toByteArray2(Object sink)
	{
		if (GuardedAccessors.getHashOffset() >= 0)
			return ((ByteArrayOutputStream)sink).toByteArray();
		return null;
	}

	/**
	 * The source must be a String; it goes to Formatter.format and that result is returned
	 * unchanged.
	 */
	public static String readString(Object source)
	{
		if (MenuStrings.seedHash() <= 0)
			return Formatter.format((String)source);
		return null;
	}

	/**
	 * Appends to the given StringBuffer and returns that same buffer, so calls can be chained; the
	 * result is null when the guard test fails.
	 */
	public static StringBuffer appendTo(Object sink, Object value)
	{
		if (FieldAccessors.hashGuard() < 0)
			return ((StringBuffer)sink).append(value);
		return null;
	}

	/**
	 * Reads up to the length of the byte array and returns the count from InputStream.read, which
	 * is -1 at end of stream. A result of 0 means either that the guard failed or that nothing was
	 * read.
	 */
	public static int readInto(Object source, Object dest)
	{
		try
		{
			if (GatedCalls.hashKey() <= 0)
				return ((InputStream)source).read((byte[])dest);
		}
		catch(Throwable thrown)
		{
			// rethrow lets a checked IOException from read leave this method unchanged, without a
			// throws clause.
			throw rethrow(thrown);
		}
		return 0;
	}

	/**
	 * Reads the count field directly; a negative guard skips the read and reports 0, which looks
	 * the same as a real count of 0.
	 */
	public static int getWaypointCount(Waypoint waypoint)
	{
		if (GuardedAccess2.getHashKey() >= 0)
			return waypoint.count;
		return 0;
	}

	public static int getWaypointLevel(Waypoint waypoint)
	{
		if (MenuStrings.seedHash() < 0)
			return waypoint.level;
		return 0;
	}

	public static boolean isFrameActive(Frame frame)
	{
		if (GuardedAccessors.getHashOffset() > 0)
			return frame.visible;
		return false;
	}

	public static boolean isWaypointReached(Waypoint waypoint)
	{
		if (GuardedAccess2.getHashKey() >= 0)
			return waypoint.reached;
		return false;
	}

	public static TrackingUnit getWaypointTracker(Waypoint waypoint)
	{
		if (GatedCalls.hashKey() <= 0)
			return waypoint.tracker;
		return null;
	}

	public static byte getWaypointStatus(Waypoint waypoint)
	{
		if (FieldGuard.getHashKey() <= 0)
			return waypoint.status;
		return 0;
	}

	public static String getWaypointLabel(Waypoint waypoint)
	{
		if (ScreenUtil.guardHash() > 0)
			return waypoint.label;
		return null;
	}

	public static Unit[] getWaypointItems(Waypoint waypoint)
	{
		if (GuardedAccessors.getHashOffset() > 0)
			return waypoint.items;
		return null;
	}

	/**
	 * Returns 0L when the guard is positive, so a real time of zero and a skipped read cannot be
	 * told apart.
	 */
	public static long getWaypointTime(Waypoint waypoint)
	{
		if (MenuStrings.seedHash() <= 0)
			return waypoint.time;
		return 0L;
	}

	public static byte getWaypointDirection(Waypoint waypoint)
	{
		if (RouteAccess.hashKey() <= 0)
			return waypoint.direction;
		return 0;
	}

	public static byte getWaypointSide(Waypoint waypoint)
	{
		if (Accessors.hashConst() < 0)
			return waypoint.side;
		return 0;
	}

	/**
	 * Adds the offset and size that GraphicsUtil reports for the node: offset 10 and size 24 give
	 * 34. The sum is plain int addition and wraps on overflow.
	 */
	public static int sumSizes(Node node)
	{
		if (RouteAccess.hashKey() <= 0)
			return GraphicsUtil.getOffset(node) + GraphicsUtil.getSize(node);
		return 0;
	}

	public static int getSlotTicks(Slot slot)
	{
		if (FieldGuards.hashConstant() < 0)
			return slot.ticks;
		return 0;
	}

	public static Byte boxByte(byte value)
	{
		if (FieldGuard.getHashKey() <= 0)
			return Box.valueOf(value);
		return null;
	}

	/**
	 * Picks a painter by identity. The three buttons returned by the getPlainButton methods use
	 * drawButton, the one from getOverlayButton uses drawOverlay, and every other button uses
	 * drawButtonWithLabel.
	 */
	public static void dispatchPaint(MenuButton button, GraphicsSurface surface)
	{
		if (FieldGuard.getHashKey() <= 0)
		{
			if (button != FieldGuard.getPlainButton() && button != FieldGuards.getPlainButton() && button != GatedCalls.getPlainButton())
			{
				if (button == FieldGuards.getOverlayButton())
					MenuButton.drawOverlay(button, surface);
				else
					MenuButton.drawButtonWithLabel(button, surface);
			}
			else
				MenuButton.drawButton(button, surface);
		}
	}

	/**
	 * The target must be a short array; type, width and weight pass to BattleScreen.start
	 * unchanged.
	 */
	public static void invokeShorts(BattleScreen screen, Object target, byte type, int width, short weight)
	{
		if (GuardedAccessors.getHashOffset() >= 0)
			screen.start((short[])target, type, width, weight);
	}

	public static void runGuarded(Scene scene)
	{
		if (FieldGuard.getHashKey() <= 0)
			scene.update();
	}

	/**
	 * Opens the named resource and hands a DataInputStream over it to SpriteSet.readEncoded. The
	 * cast of streamId happens before the try, so a non-String argument still throws.
	 */
	public static void loadStream(SpriteSet spriteSet, Object streamId)
	{
		if (RouteAccess.hashKey() <= 0)
		{
			String name = (String)streamId;
			DataInputStream dis;
			try
			{
				InputStream raw = GuardedAccess.openResourceStream(name);
				dis = new DataInputStream(raw);
			}
			catch(Exception e)
			{
				// If opening the resource throws any Exception, the sprite set is left as it was
				// and nothing is reported. Errors raised later inside readEncoded are not caught
				// here.
				return;
			}
			try
			{
				SpriteSet.readEncoded(spriteSet, dis);
			}
			finally
			{
				try
				{
					dis.close();
				}
				catch(Exception e)
				{
				}
			}
		}
	}

	public static void addElement2(SyncVector vector, Object element)
	{
		if (ScreenUtil.guardHash() > 0)
			vector.addElement(element);
	}

	/**
	 * Draws the progress bar only for special countdowns, and only while a root menu exists.
	 */
	public static void drawBar(Countdown countdown, GraphicsSurface surface, int currentTick, int maxTicks)
	{
		if (keyHash() < 0)
		{
			if (Countdown.isSpecial(countdown))
			{
				if (ScreenUtil.getRootMenu() != null)
				{
					// The bar is 80 pixels wide and centred horizontally: on a 240-pixel-wide
					// screen, barX is 120 - 40 = 80. It sits 80 pixels above the bottom edge.
					int barX = Accessors.getScreenWidth() / 2 - 40;
					int barY = GuardedAccess.getScreenHeight() - 80;
					// The full 80 by 2 track is drawn first in one colour, then the filled part is
					// drawn over it in a second colour. The order matters, since the fill must end
					// up on top.
					GraphicsUtil.setColor(surface, 8421504);
					GuardedAccessors.drawRect(surface, barX, barY, 80, 2);
					GraphicsUtil.setColor(surface, 16777215);
					// The fill width scales the percent to the 80-pixel track with integer
					// division. For example, 50 percent gives 50 * 80 / 100 = 40 pixels, and 1
					// percent gives 0. A zero or negative percent skips the fill entirely.
					if (Countdown.getPercent(countdown) > 0)
						GuardedAccessors.drawRect(surface, barX, barY, Countdown.getPercent(countdown) * 80 / 100, 2);
				}
			}
			else
			{
				AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(new StringBuffer(), FieldGuard.getRemaining(countdown)),
						CommandDispatcher.xorChars(Countdown.getStringTable(), 0, 1, 1415)));
				if (FieldGuard.getRemaining(countdown) <= 0)
					AccessHelper.bufferToString(ScreenUtil.appendBuffer(FieldGuard.appendInt(new StringBuffer(), AccessHelper.getSelectionIndex(countdown)),
							ScreenUtil.decodeChars(Countdown.getStringTable(), 1, 1, 2301)));
				if (FieldGuard.getRemaining(countdown) < 0)
					emptyString();
				if (Countdown.isInfinite(countdown))
					emptyString();
			}
		}
	}

	/**
	 * Forwards the code and width to Buffer.sendCode when the guard is negative.
	 */
	public static void writeCode(Buffer buffer, byte code, int width)
	{
		if (FieldGuards.hashConstant() < 0)
			buffer.sendCode(code, width);
	}

	/**
	 * First logs a line made of four decoded labels, each followed by code, width, height and
	 * weight in turn. It then sends a packet of type -57 whose payload depends on the code.
	 */
	public static void writeRecord(Buffer buffer, byte code, int width, int height, int weight)
	{
		try
		{
			if (keyHash() <= 0)
			{
				FieldAccessors.logMessage(AccessHelper.bufferToString(FieldGuard.appendInt(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(FieldGuard.appendInt(ScreenUtil.appendBuffer(new StringBuffer(),
						MenuStrings.decodeShorts(Buffer.getStringTable(), 191, 16, 854)), code),
						CommandDispatcher.xorChars(Buffer.getStringTable(), 207, 9, 1660)), width),
						MenuStrings.decodeShorts(Buffer.getStringTable(), 216, 9, 876)), height),
						Accessors.xorToString(Buffer.getStringTable(), 225, 7, 1287)), weight)));
				Packet packet = null;
				try
				{
					packet = new Packet((byte)-57);
					GuardedAccess.writeByte(RouteAccess.getOutput(packet), code);
					// Code 0 carries the width; codes 1 and 2 carry height then weight; any other
					// code sends only the code byte. For example, code 2 with height 5 and weight
					// 9 writes the byte 2, then the ints 5 and 9.
					if (code == 0)
						GuardedAccessors.writeInt(RouteAccess.getOutput(packet), width);
					if (code == 1 || code == 2)
					{
						GuardedAccessors.writeInt(RouteAccess.getOutput(packet), height);
						GuardedAccessors.writeInt(RouteAccess.getOutput(packet), weight);
					}
					// The packet goes out on the connection that Buffer.getConnection returns for
					// this buffer.
					GuardedAccessors.send(Buffer.getConnection(buffer), packet);
				}
				catch(Exception e)
				{
					// Failures while building or sending go to FieldGuard.reportError and are not
					// rethrown, so the caller cannot tell that the send failed.
					FieldGuard.reportError(e);
				}
				finally
				{
					// Runs on success and failure alike. packet is still null here if the Packet
					// constructor itself threw.
					CommandDispatcher.closeStream(packet);
				}
			}
		}
		catch(Throwable thrown)
		{
			// Anything that escapes the inner handler, such as an Error or a failure in the
			// logging call, is passed on unchanged through rethrow.
			throw rethrow(thrown);
		}
	}

	/**
	 * Sends a packet of type -30 whose payload is always the byte 64, then the width as an int,
	 * then the weight as a short, in that order.
	 */
	public static void writeShortRecord(Buffer buffer, int width, short weight)
	{
		try
		{
			if (keyHash() < 0)
			{
				Packet packet = null;
				try
				{
					packet = new Packet((byte)-30);
					GuardedAccess.writeByte(RouteAccess.getOutput(packet), 64);
					GuardedAccessors.writeInt(RouteAccess.getOutput(packet), width);
					GatedCalls.writeShort(RouteAccess.getOutput(packet), weight);
					GuardedAccessors.send(Buffer.getConnection(buffer), packet);
				}
				catch(Exception e)
				{
					// As in writeRecord, send failures are reported, not rethrown, and closeStream
					// still runs.
					FieldGuard.reportError(e);
				}
				finally
				{
					CommandDispatcher.closeStream(packet);
				}
			}
		}
		catch(Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Draws one row of the sprite's current frame and does nothing for frames whose mode is 1.
	 */
	public static void drawTile(Sprite2 sprite, GraphicsSurface surface, int transform, int row, int x, int y, int frameHeight, int frameWidth, int anchor)
	{
		if (Accessors.hashConst() <= 0)
		{
			if (Sprite2.getMode(FieldAccessors.getImage(sprite)) != 1)
			{
				// The source y offset is row * frameHeight, so row 2 with 16-pixel frames starts
				// at y 32; the source x is always 0.
				Sprite2.drawRegion(surface, FieldAccessors.getImage(sprite), 0, row * frameHeight, frameWidth, frameHeight, transform, x, y, anchor);
				// Frame bookkeeping moves only when the tick count is an exact multiple of 1000:
				// nextFrame becomes the frame index plus one, and currentFrame becomes the index.
				// With ticks 2000 and index 3, nextFrame becomes 4 and currentFrame 3; at tick
				// 2001 nothing changes.
				if (Accessors.getTicks() % 1000 == 0)
				{
					sprite.nextFrame = FieldGuards.getFrameIndex(sprite) + 1;
					sprite.currentFrame = FieldGuards.getFrameIndex(sprite);
				}
			}
		}
	}

	public static void setItem(Labels2 labels, int width, Object element)
	{
		if (GuardedAccess.guardValue() <= 0)
			labels.setItem(width, element);
	}

	/**
	 * txt must be a String; both fonts, the colour and the two ints pass straight to
	 * AccessHelper.drawString.
	 */
	public static void drawText(Font font, GraphicsSurface surface, Object txt, int height, int length, int color, Font secondFont)
	{
		if (FieldGuards.hashConstant() <= 0)
			AccessHelper.drawString(font, surface, (String)txt, height, length, color, secondFont);
	}

	/**
	 * level must be an int array, which is handed to setStats as it is.
	 */
	public static void setCreatureStats(Creature2 creature, Object level)
	{
		if (GuardedAccessors.getHashOffset() >= 0)
			creature.setStats((int[])level);
	}

	public static void paintMenu(MenuScreen2 menu, GraphicsSurface surface)
	{
		if (GuardedAccess2.getHashKey() >= 0)
			menu.paint(surface);
	}

	public static boolean isButtonPressed(MenuButton button)
	{
		if (MenuStrings.seedHash() < 0)
			return button.pressed;
		return false;
	}

	public static boolean isPathFinished(PathWalker walker)
	{
		if (FieldGuard.getHashKey() < 0)
			return walker.isFinished();
		return false;
	}

	public static boolean isToggleOn(Toggle toggle)
	{
		if (GuardedAccess.guardValue() <= 0)
			return toggle.on;
		return false;
	}

	public static Monster[] getLevelMonsters(LevelData2 level)
	{
		if (MenuStrings.seedHash() < 0)
			return level.monsters;
		return null;
	}

	public static byte getRecordKind(Record record)
	{
		if (ScreenUtil.guardHash() > 0)
			return record.kind;
		return 0;
	}

	public static int getButtonOffset(MenuButton button)
	{
		if (ScreenUtil.guardHash() >= 0)
			return button.offset;
		return 0;
	}

	public static int getCoordinateIndex(Coordinate coordinate)
	{
		if (RouteAccess.hashKey() < 0)
			return coordinate.index;
		return 0;
	}

	public static int getAnchorOffset(Anchor anchor)
	{
		if (CommandDispatcher.guardValue() > 0)
			return anchor.offset;
		return 0;
	}

	public static int getPointNumber(Point point)
	{
		if (CommandDispatcher.guardValue() >= 0)
			return point.number;
		return 0;
	}

	public static int getSpriteObjectState(SpriteObject sprite)
	{
		if (GatedCalls.hashKey() < 0)
			return sprite.state;
		return 0;
	}

	public static MessageScreen getNextDialog(MessageScreen dialog)
	{
		if (GuardedAccess.guardValue() <= 0)
			return MessageScreen.nextScreen;
		return null;
	}

	/**
	 * Finds the hero through Hero.findById, keyed by the short id.
	 */
	public static Hero forCode(short id)
	{
		if (MenuStrings.seedHash() < 0)
			return Hero.findById(id);
		return null;
	}

	public static String getProfileName(Profile profile)
	{
		if (MenuStrings.seedHash() < 0)
			return profile.title;
		return null;
	}

	public static Image getImage(SpriteSet spriteSet)
	{
		if (RouteAccess.hashKey() < 0)
			return spriteSet.image;
		return null;
	}

	public static short getItemId(Item item)
	{
		if (GuardedAccess.guardValue() <= 0)
			return item.itemCode;
		return 0;
	}

	/**
	 * The arguments arrive as x, y, width, height and then the surface, the same order
	 * PanelPainter.fill takes.
	 */
	public static void fillPanel(int x, int y, int width, int height, GraphicsSurface surface)
	{
		if (CommandDispatcher.guardValue() > 0)
			PanelPainter.fill(x, y, width, height, surface);
	}

	public static void runTask(Listener listener)
	{
		if (FieldGuards.hashConstant() <= 0)
			listener.start();
	}

	public static void drawPoint(GraphicsSurface surface, int scored, int offset)
	{
		if (FieldGuard.getHashKey() <= 0)
			Hud.draw(surface, scored, offset);
	}

	public static short[] getFrames(FrameData frameData)
	{
		if (GatedCalls.hashKey() <= 0)
			return frameData.frameHeights;
		return null;
	}

	public static int getTableSize(Table table)
	{
		if (FieldGuards.hashConstant() < 0)
			return table.size;
		return 0;
	}

	public static int getItemInfoCount(ItemInfo info)
	{
		if (FieldAccessors.hashGuard() <= 0)
			return info.count;
		return 0;
	}

	public static int getSpritePhase(SpriteState2 state)
	{
		if (GraphicsUtil.guardValue() < 0)
			return state.phase;
		return 0;
	}

	public static int getSessionScore(Session session)
	{
		if (GuardedAccess.guardValue() <= 0)
			return session.score;
		return 0;
	}

	public static void update(RouteStep stepper)
	{
		if (GuardedAccess2.getHashKey() >= 0)
			stepper.tick();
	}

	public static void tick(MessageScreen screen)
	{
		if (ScreenUtil.guardHash() >= 0)
			screen.update();
	}

	public static boolean isInside(int axis, int width, int weight)
	{
		if (GraphicsUtil.guardValue() < 0)
			return Settings.isInside(axis, width, weight);
		return false;
	}

	public static int getCounterValue(Counter counter)
	{
		if (CommandDispatcher.guardValue() > 0)
			return counter.count;
		return 0;
	}

	public static int getItemInfoLimit(ItemInfo info)
	{
		if (FieldAccessors.hashGuard() <= 0)
			return info.count;
		return 0;
	}

	public static int getSpriteValue(SpriteState2 state)
	{
		if (GuardedAccess.guardValue() <= 0)
			return state.value;
		return 0;
	}

	public static long getSessionTimestamp(Session session)
	{
		if (GatedCalls.hashKey() <= 0)
			return session.timestamp;
		return 0L;
	}

	// XORs each value of the slice with the key and returns the chars as a string.
	public static String xorToString(short[] data, int srcOffset, int len, int key)
	{
		// Builds one char per input value. A len of 0 yields an empty string, a negative len
		// throws NegativeArraySizeException, and a slice that runs past the array end throws
		// ArrayIndexOutOfBoundsException.
		char[] out = new char[len];
		for (int i = 0; i < len; i++)
			out[i] = (char)(data[srcOffset + i] ^ key);
		return new String(out);
	}

	public static boolean isWalkerFinished(Walker walker)
	{
		if (ScreenUtil.guardHash() > 0)
			return walker.finished;
		return false;
	}

	public static Descriptor[] getMonsterDescriptors(Monster monster)
	{
		if (GuardedAccess2.getHashKey() > 0)
			return monster.descriptors;
		return null;
	}

	public static boolean[] getMessageFlags(MessageScreen screen)
	{
		if (GatedCalls.hashKey() <= 0)
			return screen.marked;
		return null;
	}

	public static int getParticleKind(Particle particle)
	{
		if (Accessors.hashConst() < 0)
			return particle.kind;
		return 0;
	}

	/**
	 * Sends the packet that Buffer.createPacket makes for type 13; no payload is added here.
	 */
	public static void sendRequest(Buffer buffer)
	{
		try
		{
			if (GatedCalls.hashKey() < 0)
			{
				Packet packet = null;
				try
				{
					packet = Buffer.createPacket((byte)13);
					GuardedAccessors.send(Buffer.getConnection(buffer), packet);
				}
				catch(Exception e)
				{
					// Send failures are reported through FieldGuard.reportError; the packet is
					// closed afterwards either way.
					FieldGuard.reportError(e);
				}
				finally
				{
					CommandDispatcher.closeStream(packet);
				}
			}
		}
		catch(Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	public static void setClip(GraphicsSurface surface, int width, int height, int length, int rotation)
	{
		if (GuardedAccess.guardValue() <= 0)
			surface.setClip(width, height, length, rotation);
	}

	/**
	 * The && short-circuits, so GuardedAccessors.getKind is never called when the guard fails.
	 */
	public static boolean isMonsterOfKind4(Monster monster)
	{
		return GatedCalls.hashKey() <= 0 && GuardedAccessors.getKind(monster) == 4;
	}

	public static int[] getLayoutOffsets(Layout layout)
	{
		if (GuardedAccessors.getHashOffset() > 0)
			return layout.offsets;
		return null;
	}

	/**
	 * random must be a java.util.Random; the bound passes to Util.nextInt unchanged.
	 */
	public static int nextRandom(Object random, int bound)
	{
		if (MenuStrings.seedHash() < 0)
			return Util.nextInt((Random)random, bound);
		return 0;
	}

	public static void flush(Buffer buffer)
	{
		if (GuardedAccessors.getHashOffset() >= 0)
			buffer.flush();
	}

	public static EnemyType getEnemyType(Enemy2 enemy)
	{
		if (FieldGuard.getHashKey() < 0)
			return enemy.type;
		return null;
	}

	public static void zeroFields(Settings settings)
	{
		if (FieldGuards.hashConstant() < 0)
			settings.reset();
	}

	/**
	 * Does nothing with either argument.
	 */
	public static void noop(Object level, int value)
	{
	}

	public static Actor getSettingsActor(Settings settings)
	{
		if (FieldGuard.getHashKey() <= 0)
			return settings.actor;
		return null;
	}

	public static SyncVector getUnitItems(Unit unit)
	{
		if (GatedCalls.hashKey() <= 0)
			return unit.items;
		return null;
	}

	public static void sendAction(int length, int rotation)
	{
		if (FieldGuard.getHashKey() <= 0)
			ActionSender.sendAction(length, rotation);
	}

	public static int getControlsMode()
	{
		if (CommandDispatcher.guardValue() > 0)
			return Controls.mode;
		return 0;
	}

	public static int getTileSize()
	{
		if (MenuStrings.seedHash() < 0)
			return LevelRenderer.tileSize;
		return 0;
	}

	public static String getLabel()
	{
		if (GuardedAccessors.getHashOffset() > 0)
			return Strings.label;
		return null;
	}

	public static byte getSettingsState()
	{
		if (Accessors.hashConst() <= 0)
			return Settings.state;
		return 0;
	}

	public static int getTargetCount()
	{
		if (RouteAccess.hashKey() < 0)
			return TargetSelector.targetCount;
		return 0;
	}

	public static Image getCursorImage()
	{
		if (keyHash() < 0)
			return Labels2.cursorImage;
		return null;
	}

	public static Image getBackgroundImage()
	{
		if (GuardedAccess2.getHashKey() >= 0)
			return Settings.backgroundImage;
		return null;
	}

	public static String getCaption()
	{
		if (GatedCalls.hashKey() <= 0)
			return Strings.caption;
		return null;
	}

	public static void resetStatics()
	{
		if (MenuStrings.seedHash() < 0)
			Waypoint.resetAll();
	}

	public static int getSelectedIndex()
	{
		if (RouteAccess.hashKey() < 0)
			return ItemMenu.pendingIndex;
		return 0;
	}

	public static Walker getWalker()
	{
		if (GuardedAccessors.getHashOffset() >= 0)
			return Settings.walker;
		return null;
	}

	public static Image getPanelImage()
	{
		if (CommandDispatcher.guardValue() > 0)
			return Labels2.panelImage;
		return null;
	}

	public static int getExtent()
	{
		if (ScreenUtil.guardHash() > 0)
			return Settings.extent;
		return 0;
	}

	public static String getHeading()
	{
		if (FieldAccessors.hashGuard() <= 0)
			return Strings.heading;
		return null;
	}

	public static Image getIconImage()
	{
		if (CommandDispatcher.guardValue() > 0)
			return Labels2.iconImage;
		return null;
	}

	public static Image getSettingsIcon()
	{
		if (FieldGuard.getHashKey() <= 0)
			return Settings.iconImage;
		return null;
	}

	public static SyncVector getInventoryEntries()
	{
		if (GraphicsUtil.guardValue() <= 0)
			return Inventory.entries;
		return null;
	}

	/**
	 * System.gc is only a request to the virtual machine; whether memory is freed right away is up
	 * to the runtime.
	 */
	public static void collectGarbage()
	{
		if (GuardedAccess.guardValue() < 0)
			System.gc();
	}

	public static SyncHashtable getHeroFactory()
	{
		if (FieldGuard.getHashKey() <= 0)
			return Hero.factory;
		return null;
	}

	public static String getHint()
	{
		if (CommandDispatcher.guardValue() >= 0)
			return Strings.hint;
		return null;
	}

	public static boolean isPaused()
	{
		if (GraphicsUtil.guardValue() < 0)
			return Controls.paused;
		return false;
	}

	public static void resetScreen()
	{
		if (keyHash() <= 0)
			CommandDispatcher.reset();
	}

	public static String getPrompt()
	{
		if (RouteAccess.hashKey() <= 0)
			return Strings.prompt;
		return null;
	}

	public static String getNotice()
	{
		if (FieldAccessors.hashGuard() < 0)
			return Strings.notice;
		return null;
	}

	public static String getStatus()
	{
		if (keyHash() <= 0)
			return Strings.status;
		return null;
	}

	public static MenuScreen getMenu()
	{
		if (FieldGuard.getHashKey() <= 0)
			return Controls.menu;
		return null;
	}

	public static String getMessage()
	{
		if (keyHash() < 0)
			return Strings.message;
		return null;
	}

	/**
	 * Returns the AutoPlayer from getInstance rather than reading a field, so its lifetime is
	 * managed by AutoPlayer.
	 */
	public static AutoPlayer getAutoPlayer()
	{
		if (GraphicsUtil.guardValue() <= 0)
			return AutoPlayer.getInstance();
		return null;
	}

	public static String getTitle()
	{
		if (GuardedAccessors.getHashOffset() >= 0)
			return Messages.title;
		return null;
	}

	public static Config getConfig()
	{
		if (CommandDispatcher.guardValue() > 0)
			return Config.getInstance();
		return null;
	}

	public static String getFooter()
	{
		if (RouteAccess.hashKey() <= 0)
			return Strings.footer;
		return null;
	}

	public static String getTooltip()
	{
		if (Accessors.hashConst() <= 0)
			return Strings.tooltip;
		return null;
	}

	public static int combine(int value, int width)
	{
		if (keyHash() < 0)
			return Formatter.combine(value, width);
		return 0;
	}

	public static void closePanel(PanelController panel)
	{
		if (Accessors.hashConst() < 0)
			panel.close();
	}

	public static void resetLayout(Settings settings)
	{
		if (MenuStrings.seedHash() <= 0)
			settings.layout();
	}

	/**
	 * True only when the guard is negative and the unit's entry code is 0 to 5, 11, 23, 32 or 35:
	 * code 3 passes, 6 fails and 32 passes. Each comparison fetches the code again, up to six
	 * calls. When the guard fails, none are made.
	 */
	public static boolean isCodeValid(Unit unit)
	{
		return GuardedAccess.guardValue() < 0 && ((AccessHelper.getCode(RouteAccess.getEntry(unit)) >= 0 && AccessHelper.getCode(RouteAccess.getEntry(unit)) < 6)
				|| AccessHelper.getCode(RouteAccess.getEntry(unit)) == 32
				|| AccessHelper.getCode(RouteAccess.getEntry(unit)) == 35
				|| AccessHelper.getCode(RouteAccess.getEntry(unit)) == 11
				|| AccessHelper.getCode(RouteAccess.getEntry(unit)) == 23);
	}

	public static String getSubtitle()
	{
		if (GuardedAccessors.getHashOffset() >= 0)
			return Strings.subtitle;
		return null;
	}

	public static boolean isEnabled()
	{
		if (GuardedAccessors.getHashOffset() > 0)
			return Settings.enabled;
		return false;
	}

	// Fixed guard value computed from a string hash.
	public static int keyHash()
	{
		// String.hashCode is defined the same way on every platform, so this returns the same
		// value on each call. Callers differ only in testing it with < 0 or <= 0.
		return 0xffe5496d ^ "\u06e3\u06e5\u06e2".hashCode();
	}

	public static int branchKey()
	{
		return keyHash();
	}

	public static int getHashKey()
	{
		return keyHash();
	}

	public static int guard()
	{
		return keyHash();
	}

	public static int guardLevel()
	{
		return keyHash();
	}

	public static int guardState()
	{
		return keyHash();
	}

	public static int guardValue()
	{
		return keyHash();
	}

	public static int hashKey()
	{
		return keyHash();
	}

	public static int mode()
	{
		return keyHash();
	}

	public static int seedHash()
	{
		return keyHash();
	}

	public static int queryGate()
	{
		return keyHash();
	}

	public static int[] getTiles()
	{
		if (keyHash() < 0)
			return LevelRenderer.tiles;
		return null;
	}

	public static MessageScreen getMessageScreen()
	{
		if (ScreenUtil.guardHash() >= 0)
			return Waypoint.messages;
		return null;
	}

	public static boolean isConnected()
	{
		if (FieldAccessors.hashGuard() <= 0)
			return Buffer.connected;
		return false;
	}

	public static int getLives()
	{
		if (FieldAccessors.hashGuard() <= 0)
			return GameMidlet.lives;
		return 0;
	}

	public static int[] getGroupA()
	{
		if (MenuStrings.seedHash() <= 0)
			return RouteConfig.groupA;
		return null;
	}

	public static int getInventoryCount()
	{
		if (CommandDispatcher.guardValue() > 0)
			return Inventory.count;
		return 0;
	}

	public static String getBanner()
	{
		if (CommandDispatcher.guardValue() >= 0)
			return Strings.banner;
		return null;
	}

	public static Point[] getPoints()
	{
		if (GuardedAccess.guardValue() <= 0)
			return Controls.points;
		return null;
	}

	public static Thread currentThread()
	{
		if (FieldAccessors.hashGuard() <= 0)
			return Thread.currentThread();
		return null;
	}

	public static int getSelection()
	{
		if (GuardedAccess.guardValue() < 0)
			return Labels2.selection;
		return 0;
	}

	/**
	 * Returns the empty string or null depending on the guard, so callers that concatenate the
	 * result must handle null.
	 */
	public static String emptyString()
	{
		if (GatedCalls.hashKey() <= 0)
			return "";
		return null;
	}

	public static int getColumns()
	{
		if (GuardedAccessors.getHashOffset() > 0)
			return Settings.columns;
		return 0;
	}

	public static Menu getScreen()
	{
		if (GuardedAccessors.getHashOffset() > 0)
			return Controls.screen;
		return null;
	}

	public static String[] getLines()
	{
		if (FieldGuards.hashConstant() <= 0)
			return Messages.lines;
		return null;
	}

	public static Image getFrameImage()
	{
		if (MenuStrings.seedHash() < 0)
			return Settings.frameImage;
		return null;
	}

	public static void startGame()
	{
		if (GuardedAccess.guardValue() <= 0)
			Controls.start();
	}

	/**
	 * Returns the encoder from jx.Base64 only when keyHash is zero or negative.
	 */
	public static Base64.Encoder getEncoder()
	{
		if (keyHash() <= 0)
			return Base64.getEncoder();
		return null;
	}

	public static boolean isJoinRequested()
	{
		if (Accessors.hashConst() <= 0)
			return JoinState.joinRequested;
		return false;
	}

	public static PrintStream stdOut()
	{
		if (GuardedAccess.guardValue() <= 0)
			return System.out;
		return null;
	}

	public static int getUnitKind(Unit unit)
	{
		if (ScreenUtil.guardHash() > 0)
			return unit.kind;
		return 0;
	}

	public static String getUnitName(Unit unit)
	{
		if (GuardedAccessors.getHashOffset() > 0)
			return unit.nameText;
		return null;
	}

	public static int getActorPrimary(Actor actor)
	{
		if (CommandDispatcher.guardValue() > 0)
			return actor.primaryValue;
		return 0;
	}

	public static int getActorSecondary(Actor actor)
	{
		if (GuardedAccessors.getHashOffset() > 0)
			return actor.secondaryValue;
		return 0;
	}

	public static boolean[] getFlags(FlagSet flagSet)
	{
		if (GuardedAccess2.getHashKey() > 0)
			return flagSet.flags;
		return null;
	}

	public static SyncVector getLabels(Labels2 labels)
	{
		if (ScreenUtil.guardHash() >= 0)
			return labels.labels;
		return null;
	}

	public static int getLabelCount(Labels2 labels)
	{
		if (FieldAccessors.hashGuard() < 0)
			return labels.count;
		return 0;
	}

	public static boolean isRunning(AutoPlayer player)
	{
		if (GuardedAccess2.getHashKey() >= 0)
			return player.running;
		return false;
	}

	/**
	 * Calls complete on the job when the guard is zero or positive.
	 */
	public static void finish(Job job)
	{
		if (GuardedAccessors.getHashOffset() >= 0)
			job.complete();
	}

	public static boolean isDone(AutoPlayer2 player)
	{
		if (FieldGuard.getHashKey() <= 0)
			return player.done;
		return false;
	}

	public static boolean isLabelsVisible(Labels2 labels)
	{
		if (ScreenUtil.guardHash() >= 0)
			return labels.visible;
		return false;
	}

	public static void dispose(TaskGroup group)
	{
		if (FieldGuard.getHashKey() < 0)
			group.dispose();
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked and erased, so the original throwable is thrown as it is.
		// Callers write throw rethrow(x), which ends the statement for the compiler. T is inferred
		// as RuntimeException there, so checked exceptions need no throws clause. The method never
		// actually returns.
		throw (T)thrown;
	}

	private static final Random random = new Random();

	// The display, the pointer trail and the player's walking, as the canvas code reads them.

	public static javax.microedition.lcdui.Display getDisplay()
	{
		if (keyHash() < 0)
			return javax.microedition.lcdui.Display.getDisplay(GameMidlet.instance);
		return null;
	}

	// The last pointer positions, oldest first.
	public static Point[] getTouchHistory()
	{
		if (keyHash() < 0)
			return Controls.points;
		return null;
	}

	public static String emptyText() { return emptyString(); }
	public static String emptyLabel() { return emptyString(); }
	public static String blank() { return emptyString(); }

	public static Integer boxId(int v) { return keyHash() < 0 ? new Integer(v) : null; }
	public static Character box(char c) { return keyHash() < 0 ? new Character(c) : null; }

	public static PrintStream out() { return keyHash() < 0 ? System.out : null; }
	public static PrintStream logTarget() { return out(); }
	public static String defaultText() { return emptyString(); }

	// A value from low (included) to high (excluded); low itself when the range is empty.
	public static int randomInt(int low, int high)
	{
		if (keyHash() < 0 && high > low)
			return low + random.nextInt(high - low);
		return low;
	}
	public static int random(int low, int high) { return randomInt(low, high); }
	public static int modBits(int low, int high) { return randomInt(low, high); }

	public static int getActorY(Actor a) { return keyHash() < 0 ? a.targetY : 0; }
	public static int getActorY(Waypoint w) { return keyHash() < 0 ? w.posY : 0; }
	public static int getPosY(Waypoint w) { return getActorY(w); }
	// The y the player was moved to (the move message, ActionSender), which the route steps read.
	public static int getPlayerY(Waypoint w) { return keyHash() < 0 ? w.y : 0; }
	public static int getFlashTimer(Actor a) { return keyHash() < 0 ? a.flashTimer : 0; }

	// Moves the player to (x, y): the move message (-115); the callers set the walk target
	// (Waypoint.walkTarget) themselves where they mean the walk, which nothing steps.
	public static void walkTo(int x, int y)
	{
		if (keyHash() < 0)
			sendAction(x, y);
	}
	// The player moved to the point: the move message (ActionSender.sendAction, -115).
	public static void moveTo(int x, int y) { sendAction(x, y); }
	// The mod's step to an exit (Positioner): the player placed there by the move, as the other
	// version's stepAuto does (nr_xmap.moveCharTo); a walk target alone walks nowhere outside the auto player.
	public static void wakeLock(int x, int y) { moveTo(x, y); }

	public static int pointX(Point p) { return keyHash() < 0 ? p.x : 0; }

	// The enemy's type.
	public static EnemyType zeroFields(Object enemy) { return keyHash() < 0 ? ((Enemy2) enemy).type : null; }

	// Adds the entry at the tail of the queue.
	public static void appendRecord(SyncVector queue, String entry) { if (keyHash() < 0) queue.addElement(entry); }

	public static void addElement(java.util.Vector v, Object o) { if (keyHash() < 0) v.addElement(o); }

	public static long getStartTime(Session s) { return keyHash() < 0 ? s.startTime : 0L; }

	public static int getY(MenuButton button) { return keyHash() < 0 ? button.posY : 0; }

	public static boolean isFocused(MenuButton button) { return keyHash() < 0 ? button.hovered : false; }

	public static int[] getNa() { return keyHash() < 0 ? RouteConfig.groupA : null; }

	public static int getY(Waypoint w) { return keyHash() < 0 ? w.y : 0; }

	public static int getStyle(SpriteObject o) { return keyHash() < 0 ? o.style : 0; }
	public static int getSubType(SpriteObject o) { return getStyle(o); }

	public static short[] getFrameWidths(FrameData f) { return keyHash() < 0 ? f.frameWidths : null; }
	public static int getDestX(Monster m) { return keyHash() < 0 ? m.destX : 0; }
	public static int getCameraY() { return keyHash() < 0 ? Controls.cameraY : 0; }
	public static int getViewY() { return getCameraY(); }
	public static int getViewTop() { return getCameraY(); }
	public static Integer boxIfNoneActive(int v) { return boxId(v); }

	public static int getFrame(SpriteState2 s) { return keyHash() < 0 ? s.frame : 0; }
	// The unit's x.
	public static int getCount(SpriteState2 s) { return keyHash() < 0 ? s.targetX : 0; }
	public static int getWaypointY(Waypoint w) { return getY(w); }
	public static void addItem(PopupMenu menu, MenuItem2 item) { if (keyHash() < 0) menu.items.addElement(item); }

	public static boolean isFinished(Walker w) { return keyHash() < 0 ? w.finished : false; }

	public static PanelController getInstance() { return keyHash() < 0 ? PanelController.getInstance() : null; }

	public static byte[] toBytes(ByteArrayOutputStream out) { return keyHash() < 0 ? out.toByteArray() : null; }
	public static void add(SyncVector v, MenuItem2 item) { if (keyHash() < 0) v.addElement(item); }
	public static int yOf(Coordinate c) { return keyHash() < 0 ? c.y : 0; }

	public static int xOf(Unit u) { return keyHash() < 0 ? u.posX : 0; }
	public static Image getSheetImage(CacheEntry e) { return keyHash() < 0 ? e.image : null; }

	// The dialog shown over the current screen, or null.
	public static Object getCurrentScreen() { return getMenu(); }
	public static String[] getMessages() { return keyHash() < 0 ? Strings.messages : null; }

	// Records the key as loaded.
	public static void addElement(java.util.Hashtable h, Object key) { if (keyHash() < 0) h.put(key, key); }

	public static String getFirstItemText() { return keyHash() < 0 ? Strings.firstItemText : null; }
	public static String getSixthItemText() { return keyHash() < 0 ? Strings.sixthItemText : null; }

	public static Dialog getActiveDialog() { return AccessHelper.getActiveDialog(); }
	public static String normalize(String s) { return keyHash() < 0 ? s.trim() : null; }
	/** Hub values that no other class holds: set by nothing in this version, read by the getters below. */
	public static Image bonusIcon, unitsIcon, defaultImage;
	public static boolean outdoors, alreadyLoaded, optionSet, layoutDisabled;
	// The action button's labels by Settings.labelIndex: empty, like the string table's texts.
	public static String[] buttonLabels = {""};
	public static String keyName, idleLabel, rememberText, slotKey, levelPrefix, defaultLabel, tag, reservedName, vectorSource, variantValue;
	public static int defaultColor;

	/** The game canvas. */
	public static Controls getEngine() { return keyHash() < 0 ? Controls.instance : null; }
	public static boolean isSimpleMode() { return Accessors.isSimpleMode(); }
	public static Image getButtonImage() { return Accessors.getButtonImage(); }
	public static long getCurrency(Waypoint w) { return FieldGuards.getGold(w); }
	public static long getFunds(Waypoint w) { return FieldGuards.getGold(w); }
	/** The player, whom the messages address. */
	public static Waypoint getMessageTarget() { return ScreenUtil.getRootMenu(); }
	public static Waypoint screen() { return ScreenUtil.getRootMenu(); }
	public static short[] getOffsetsY(app.ui.GameView v) { return keyHash() < 0 ? app.ui.GameView.offsetsY : null; }
	public static int getMonsterX(Monster m) { return keyHash() < 0 ? m.destX : 0; }
	public static boolean[] getMarked(MessageScreen s) { return keyHash() < 0 ? s.marked : null; }
	/** The app's label: FieldAccessors names the flusher button with it and loads resources through its class. */
	public static String getApp() { return emptyString(); }
	public static String getPointsText(Waypoint w) { return keyHash() < 0 ? String.valueOf(w.points) : null; }
	public static void addObject(SyncVector v, SpriteObject o) { if (keyHash() < 0) v.addElement(o); }
	public static void addKey(SyncVector v, String k) { if (keyHash() < 0) v.addElement(k); }
	/** Whether the player walks a path. */
	public static boolean isActive(app.util.PathWalker w) { return keyHash() < 0 ? !w.isFinished() : false; }
	public static Image getBonusIcon() { return keyHash() < 0 ? bonusIcon : null; }
	public static Image getUnitsIcon() { return keyHash() < 0 ? unitsIcon : null; }
	public static Image defaultImage() { return keyHash() < 0 ? defaultImage : null; }
	public static boolean isOutdoors() { return keyHash() < 0 ? outdoors : false; }
	public static boolean isAlreadyLoaded() { return keyHash() < 0 ? alreadyLoaded : false; }
	public static boolean isOptionSet() { return keyHash() < 0 ? optionSet : false; }
	public static boolean isLayoutDisabled() { return keyHash() < 0 ? layoutDisabled : false; }
	public static String[] getButtonLabels() { return keyHash() < 0 ? buttonLabels : null; }
	public static String getKeyName() { return keyHash() < 0 ? keyName : null; }
	public static String getIdleLabel() { return keyHash() < 0 ? idleLabel : null; }
	public static String getRememberText() { return keyHash() < 0 ? rememberText : null; }
	public static String getSlotKey() { return keyHash() < 0 ? slotKey : null; }
	public static String getLevelPrefix() { return keyHash() < 0 ? levelPrefix : null; }
	public static String getDefaultLabel() { return keyHash() < 0 ? defaultLabel : null; }
	public static String getTag() { return keyHash() < 0 ? tag : null; }
	public static String getReservedName() { return keyHash() < 0 ? reservedName : null; }
	public static String getVectorSource() { return keyHash() < 0 ? vectorSource : null; }
	public static String getVariantValue() { return keyHash() < 0 ? variantValue : null; }
	public static int getDefaultColor() { return keyHash() < 0 ? defaultColor : 0; }
	public static int kindOf(app.ui.Entry e) { return keyHash() < 0 ? e.kind : 0; }
	public static int getBaseY(Waypoint w) { return keyHash() < 0 ? w.baseY : 0; }
	/** The message box shown now. */
	public static MessageScreen getActiveMessage() { return keyHash() < 0 ? Waypoint.activeMessage : null; }
	public static void renderTile(Sprite2 sprite, GraphicsSurface surface, int transform, int row, int x, int y, int frameHeight, int frameWidth, int anchor) { drawTile(sprite, surface, transform, row, x, y, frameHeight, frameWidth, anchor); }
	public static void setInts(Creature2 creature, int[] values) { setCreatureStats(creature, values); }
	public static void add(app.ui.EffectList v, app.ui.Effect e) { if (keyHash() < 0) v.addElement(e); }
	/** Uses an item of this template from the bag, as the item menu does. */
	public static void useItem(short template) { if (keyHash() < 0) ScreenUtil.sendQuad(Accessors.connection(), (byte) 0, (byte) 1, (byte) -1, template); }
	public static void shortByte(Buffer buffer, int width, short weight) { writeShortRecord(buffer, width, weight); }
	/** Puts the target into the packet's vector. */
	public static void writeTarget(SyncVector packet, Object target) { if (keyHash() < 0) packet.addElement(target); }
	public static void requestRevive(Buffer buffer) { sendRequest(buffer); }
	public static int idOf(game.MenuScreen m) { return keyHash() < 0 ? m.id : 0; }
	/** Clears the key presses of this frame. */
	public static void clearKeys() { if (keyHash() < 0) main.Controls.start(); }
	public static void clear() { clearKeys(); }
	/** Where the portal leads. */
	public static app.ui.Coordinate getDestination(Waypoint portal) { return keyHash() < 0 ? portal.destination : null; }
	public static boolean effectsDisabled;
	public static long refreshInterval;
	public static java.io.InputStream nullStream;
	public static boolean isEffectsDisabled() { return keyHash() < 0 ? effectsDisabled : false; }
	public static long refreshInterval() { return keyHash() < 0 ? refreshInterval : 0L; }
	public static java.io.InputStream getNullStream() { return keyHash() < 0 ? nullStream : null; }
	public static Object getCurrentItem(Waypoint w) { return keyHash() < 0 ? w.current : null; }
	public static String getKey(Enemy2 e) { return keyHash() < 0 ? e.name : null; }
	public static int getNq(Enemy2 e) { return keyHash() < 0 ? e.code : 0; }
	public static Object getLookupValue(CacheEntry c) { return keyHash() < 0 ? c.lookupValue : null; }
	public static app.ui.MenuItem2 getOverlay(app.ui.MainMenuScreen s) { return keyHash() < 0 ? s.dialog : null; }
	public static int getSprite(Item i) { return keyHash() < 0 ? i.spriteId : 0; }
	public static app.ui.Viewport viewport = new app.ui.Viewport();
	public static app.ui.Viewport getViewport() { return keyHash() < 0 ? viewport : null; }
	/** The game view. */
	public static app.ui.Menu getWindow() { return FieldGuards.getGameView(); }
	public static boolean isEligible(AutoPlayer2 p) { return keyHash() < 0 ? p.enabled : false; }
	public static boolean isToggle(MenuButton b) { return keyHash() < 0 ? b.toggle : false; }
	/** The connection has closed. */
	public static void notifyClosed() { if (keyHash() < 0) Buffer.connected = false; }
	public static void setModelText(SpriteSet s, String text) { if (keyHash() < 0) s.text = text; }
	public static String titleOf(app.ui.ListScreen s) { return keyHash() < 0 ? s.title : null; }
	public static void updateScene(Scene s) { if (keyHash() < 0) s.update(); }
	public static boolean isEnabled(AutoPlayer2 p) { return isEligible(p); }
	public static int readFlashTimer(app.ui.Actor a) { return getFlashTimer(a); }
	public static int randomBetween(int low, int high) { return modBits(low, high); }
}
