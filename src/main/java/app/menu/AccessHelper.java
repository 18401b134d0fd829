/*
 * Wraps field reads, static lookups and method calls on many other classes in small static
 * methods, each of which first reads an int from one of several guard classes and compares it with
 * zero. When the comparison passes, the method casts any Object arguments to their real types and
 * performs the access. When it fails, the method returns a fixed default (null, 0, 0L, 0.0F or
 * false) or does nothing. The sign test differs from method to method, so two accessors over the
 * same data can be open and closed under the same guard value. Real logic beyond the gate is
 * limited to the particle table lookup, the menu button drawing, the XOR character reader and the
 * checked-exception rethrow.
 */
package app.menu;

import app.access.guard.GuardedAccess;
import app.access.guard.GuardedAccess2;
import app.access.guard.Lock;
import app.accessors.Accessors;
import app.accessors.ScreenUtil;
import app.auto.AutoBattle;
import app.auto.BoardRenderer;
import app.auto.AutoPlayer;
import app.auto.AutoState;
import app.auto.AutoTarget;
import app.auto.AutoTask;
import app.auto.CooldownTimer;
import app.auto.GatedCalls;
import app.auto.HudSettings;
import app.ui.Session;
import app.auto.TaskOwner;
import app.core.MainHandler;
import app.guard.Callback;
import app.guard.Dispatcher;
import app.guard.FieldGuard;
import app.proxy.QueryHelper;
import app.guard2.RouteConfig;
import app.route.RouteGuard;
import app.route.Sound;
import app.ui.Actor;
import app.ui.Animation;
import app.ui.Board;
import app.ui.Bubble;
import app.ui.Buffer;
import app.ui.ButtonSlot;
import app.ui.Cache;
import app.ui.Cell;
import app.ui.Category;
import app.ui.SpriteFrame;
import app.ui.ClientState;
import app.ui.Clock;
import app.ui.Countdown;
import app.ui.Dialog;
import app.ui.Dialogs;
import app.ui.Effect;
import app.ui.EffectList;
import app.ui.Enemy;
import app.ui.Font;
import app.ui.Frame2;
import app.ui.GameView;
import app.ui.GraphicsSurface;
import app.ui.ImageCache;
import app.ui.Item;
import app.ui.Keyed;
import app.ui.ItemData;
import app.ui.ItemRegistry;
import app.ui.Layer;
import app.ui.Layout;
import app.ui.Level;
import app.ui.LevelRenderer;
import app.ui.ListView;
import app.ui.MenuButton;
import app.ui.MenuItem2;
import app.ui.MenuScreen;
import app.ui.MenuScreen2;
import app.ui.MessageScreen;
import app.ui.Meter;
import app.ui.Monster;
import app.ui.Notice;
import app.ui.Overlay;
import app.ui.Particle;
import app.ui.Profile;
import app.ui.Range;
import app.ui.Request;
import app.ui.RecordEntry;
import app.ui.Scene;
import app.ui.ScrollPhysics;
import app.ui.Selector;
import app.ui.Settings;
import app.ui.Slot;
import app.ui.SlotItem;
import app.ui.Sprite;
import app.ui.Stage;
import app.ui.Stats;
import app.ui.Status;
import app.ui.Strings;
import app.ui.SyncHashtable;
import app.ui.SyncVector;
import app.ui.Target;
import app.ui.TargetSelector;
import app.ui.TextCodec;
import app.ui.TextSource;
import app.ui.TextUtil;
import app.ui.TokenGenerator;
import app.ui.UiGuard;
import app.ui.Unit;
import app.ui.Walker;
import app.ui.Waypoint;
import app.ui.WaypointModel;
import app.util.CommandDispatcher;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import app.util.PathWalker;
import main.Controls;
import main.FieldGuards;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import jx.Box;
import jx.List;
import jx.Map;
import jx.Scanner;

/**
 * Static accessors for fields and calls of other classes, each gated by a guard check.
 */
public final class AccessHelper {

   /**
    * Returns a token from TokenGenerator only when the guard key is negative; zero or positive
    * yields null, so callers must accept a null result.
    */
   public static String lookupText(int code) {
      return GuardedAccess.hashKey() < 0 ? TokenGenerator.randomToken(code) : null;
   }

   /**
    * Uses the same gate style as lookupText but reads Accessors.hashConst; a zero or positive
    * value returns null without searching Settings.
    */
   public static Waypoint fetchRecord(int code) {
      return Accessors.hashConst() < 0 ? Settings.findRecord(code) : null;
   }

   /**
    * The argument is cast to Exception once the strictly positive gate opens, so an Error or any
    * other non-Exception object throws ClassCastException instead of returning a message.
    */
   public static String getErrorMessage(Object exception) {
      return ScreenUtil.guardHash() > 0 ? ((Exception)exception).getMessage() : null;
   }

   /**
    * The gate here is inverted: a positive key returns null, and zero or a negative key converts
    * the StringBuffer.
    */
   public static String bufferToString(Object sb) {
      return GatedCalls.hashKey() > 0 ? null : ((StringBuffer)sb).toString();
   }

   /**
    * Forwards the index to Controls.handleAction when the key is zero or negative; a skipped call
    * is not reported to the caller.
    */
   public static void dispatchIndex(int index) {
      if(FieldGuard.getHashKey() <= 0) {
         Controls.handleAction(index);
      }

   }

   /**
    * When the gate blocks, 0 is returned without consuming any bytes, so the stream position is
    * unchanged and a skipped read looks the same as a stored zero.
    */
   public static int readIntFrom(Object in) throws IOException {
      return GatedCalls.hashKey() > 0 ? 0 : ((DataInputStream)in).readInt();
   }

   public static void closeScanner(Object sc) {
      // Closes only when the guard value is zero or negative; otherwise the scanner stays open and
      // remains the caller's to close.
      if(RouteGuard.guardValue() <= 0) {
         ((Scanner)sc).close();
      }

   }

   public static String transformText(Object text) {
      // The text is cast to String before the mapping, and a zero or positive key returns null
      // instead of the mapped text.
      return UiGuard.getHashKey() < 0 ? TextCodec.mapChars((String)text) : null;
   }

   public static void setCalendarTime(Object cal, Object date) {
      // Both arguments are cast before the call, so a wrong type for either throws
      // ClassCastException once the gate is open.
      if(UiGuard.getHashKey() <= 0) {
         ((Calendar)cal).setTime((Date)date);
      }

   }

   public static boolean valuesEqual(Object a, Object b) {
      // Calls equals on the first argument, so a null first argument throws NullPointerException
      // when the gate is open; a positive guard returns false even for the same object. drawWidget
      // relies on this to detect the default image.
      return FieldGuards.hashConstant() > 0?false:a.equals(b);
   }

   public static boolean containsEntry(Object map, Object key) {
      // A closed gate returns false, which callers cannot tell apart from a missing key.
      return GuardedAccess.hashKey() < 0?((Map)map).containsKey(key):false;
   }

   public static void writeUtfString(Object out, Object str) {
      // The try block lets an IOException from writeUTF leave through rethrow unchanged, even
      // though this method declares no checked exception.
      try {
         // Only a negative key writes; otherwise nothing is written and no error is raised.
         if(QueryHelper.keyHash() < 0) {
            ((DataOutputStream)out).writeUTF((String)str);
         }

      } catch (Throwable thrown) {
         // rethrow always throws, so this throw never executes; it only tells the compiler that
         // the path ends here.
         throw rethrow(thrown);
      }
   }

   public static boolean stringStartsWith(Object str, Object prefix) {
      // Both arguments are cast to String, and a positive guard returns false without testing the
      // prefix.
      return RouteGuard.guardValue() > 0?false:((String)str).startsWith((String)prefix);
   }

   /**
    * Accessors for instance fields follow. Each returns the field when its own guard passes, and
    * 0, false or null otherwise.
    */
   public static int getTickCount(Waypoint btn) {
      return GuardedAccess2.getHashKey() >= 0?btn.tickCount:0;
   }

   public static float getHeightRatio(CooldownTimer meter) {
      // Returns whatever getRemaining reports; no ratio is computed here, and a negative key gives
      // 0.0F.
      return GuardedAccess2.getHashKey() >= 0?meter.getRemaining():0.0F;
   }

   public static int getFrameIndex(HudSettings hud) {
      return GuardedAccessors.getHashOffset() >= 0?hud.maxWidth:0;
   }

   public static int lookupTableValue(Particle particle, int index) {
      // Maps an index to one entry of the particle's table. Indexes 16 through 345 fall into
      // buckets of 15, each bucket one slot further along; every other index gives the constant
      // 12, and a zero or positive guard gives 0.
      if(FieldGuards.hashConstant() < 0) {
         if(index > 15 && index <= 345) {
            // Worked values: index 16 gives 1/15+1 = 1, index 30 gives 15/15+1 = 2, and index 345
            // gives 330/15+1 = 23, so the table from Particle.getTable must hold at least 24
            // entries for the top of the range to stay in bounds.
            int offset = (index - 15) / 15 + 1;
            if(offset > 24) {
               offset = 24;
            }

            return Particle.getTable(particle)[offset];
         } else {
            // Indexes of 15 or less and above 345 share this value without touching the table.
            return 12;
         }
      } else {
         return 0;
      }
   }

   public static Level getOwnerItem(Cell cell) {
      // Returns the cell's image field; the guard value must be zero or negative.
      return RouteGuard.guardValue() <= 0?cell.image:null;
   }

   public static Keyed getPanel(MenuScreen2 screen) {
      return FieldGuard.getHashKey() <= 0?screen.menuModel:null;
   }

   public static MenuItem2 getPanel(MessageScreen screen) {
      return FieldGuard.getHashKey() <= 0?screen.helpPanel:null;
   }

   public static Object peekLast(SyncVector vec) {
      return QueryHelper.keyHash() < 0?vec.lastElement():null;
   }

   public static void dispatchEvent(int eventId, Actor actor, int extra) {
      if(GuardedAccess.hashKey() <= 0) {
         // Starts Animation.playOnce for the event on the actor when the key is zero or negative.
         Animation.playOnce(eventId, actor);
      }

   }

   public static void setScale(CooldownTimer obj, float v) {
      if(RouteGuard.guardValue() <= 0) {
         obj.setAmount(v);
      }

   }

   public static void putEntry(TaskOwner list, Object label, Waypoint anchor) {
      // The label is cast to String, so a non-String label throws ClassCastException once the gate
      // opens.
      if(FieldAccessors.hashGuard() < 0) {
         list.attach((String)label, anchor);
      }

   }

   public static void registerHandler(Dispatcher dispatcher, MainHandler handler) {
      // The handler is cast to Callback, so a handler that does not implement it throws
      // ClassCastException when the gate is open.
      if(FieldGuards.hashConstant() <= 0) {
         dispatcher.register((Callback)handler);
      }

   }

   public static void selectPath(PathWalker walker, int index) {
      if(FieldGuards.hashConstant() <= 0) {
         PathWalker.select(index);
      }

   }

   public static void removeEffect(EffectList effects, int index) {
      // Removal needs a strictly positive guard, while addEffect opens at zero or above, so at a
      // zero guard effects can be added but not removed.
      if(CommandDispatcher.guardValue() > 0) {
         effects.removeElementAt(index);
      }

   }

   public static void addEffect(EffectList effects, Effect effect) {
      if(ScreenUtil.guardHash() >= 0) {
         effects.addElement(effect);
      }

   }

   public static void drawEffects(EffectList effects, GraphicsSurface surface) {
      if(MenuStrings.seedHash() <= 0) {
         // Reads the size again on every pass, so the loop bound follows any change made to the
         // list while drawing.
         for(int i = 0; i < Accessors.size(effects); ++i) {
            Effect effect = (Effect)Accessors.elementAt(effects, i);
            // only effects that are still running are drawn
            if(effect != null && effect.lifetime > 0) {
               ((Effect)Accessors.elementAt(effects, i)).render(surface);
            }
         }
      }

   }

   public static void layoutItems(ListView comp, SyncVector items, int groupIndex, int index) {
      if(FieldAccessors.hashGuard() <= 0) {
         comp.open(items, groupIndex, index);
      }

   }

   public static void setLabel(Walker view, Object text, int duration) {
      if(FieldGuards.hashConstant() < 0) {
         view.showText((String)text, duration);
      }

   }

   public static void drawGlyph(Buffer buf, byte x, int y, byte width, int height) {
      // x and width are bytes, so values outside -128 to 127 must be narrowed by the caller before
      // they reach writeGlyph.
      if(MenuStrings.seedHash() <= 0) {
         buf.writeGlyph(x, y, width, height);
      }

   }

   public static void fillTile(Buffer buffer, int x, int y, int size) {
      if(GatedCalls.hashKey() <= 0) {
         buffer.fillTile(x, y, size);
      }

   }

   public static void bindHandler(Waypoint component, Target target, int action) {
      if(FieldGuards.hashConstant() < 0) {
         component.bindTo(target, action);
      }

   }

   /**
    * Draws a menu button in one of two styles. If the button has an image, it draws that image, a
    * focus marker and text centred on the image. If it has no image, it draws a three-piece bar
    * (left, middle and right parts) spanning the button width, with an optional icon and text.
    * Focus picks the focused bar pieces and the selection font.
    */
   public static void drawWidget(MenuItem2 button, GraphicsSurface surface) {
      // Anchor for bar-style text when there is no icon; with an icon, the text is drawn with
      // anchor 0 instead.
      int align = 2;
      if(ScreenUtil.guardHash() >= 0) {
         if(FieldGuard.imageOf(button) != null) {
            MenuItem2.drawImage(surface, FieldGuard.imageOf(button), GuardedAccessors.xOf(button), ScreenUtil.yOf(button), 0);
            if(FieldGuard.isFocused(button)) {
               // The focus decoration is either the button's own overlay image at its origin or,
               // when there is none, the shared selection image.
               if(FieldGuards.overlayOf(button) == null) {
                  // The compact field is read only when the GuardedAccessors offset is positive;
                  // otherwise the button is treated as not compact.
                  boolean compact = GuardedAccessors.getHashOffset() > 0?button.compact:false;
                  if(compact) {
                     // Compact buttons get the selection image 8 pixels right of and below the
                     // button origin, with anchor 3.
                     MenuItem2.drawImage(surface, UiGuard.getSelectionImage(), GuardedAccessors.xOf(button) + 8, ScreenUtil.yOf(button) + 8, 3);
                  } else {
                     Image image = UiGuard.getSelectionImage();
                     int x = GuardedAccessors.xOf(button);
                     // the marker moves left when the button shows the default image
                     int shift = valuesEqual(FieldGuard.imageOf(button), QueryHelper.defaultImage())?10:0;
                     // With x at 40 and the default image, the marker is drawn at 30; any other
                     // image leaves it at 40.
                     MenuItem2.drawImage(surface, image, x - shift, ScreenUtil.yOf(button), 0);
                  }
               } else {
                  MenuItem2.drawImage(surface, FieldGuards.overlayOf(button), GuardedAccessors.xOf(button), ScreenUtil.yOf(button), 0);
               }
            }

            // The text is compared by reference with the empty label, so only that exact String
            // object counts as empty; an equal but separate string is still drawn. Null text is
            // skipped.
            if(getButtonText(button) != QueryHelper.emptyLabel() && getButtonText(button) != null) {
               if(!FieldGuard.isFocused(button)) {
                  // Centres the text on the image: x is the origin plus half the image width, and
                  // y is the origin plus half the height, less 5. For a 60 by 20 image at (10, 30)
                  // that gives (40, 35) with anchor 2.
                  ScreenUtil.drawText(FieldGuards.defaultFont(), surface, getButtonText(button), GuardedAccessors.xOf(button) + MenuItem2.imageWidth(FieldGuard.imageOf(button)) / 2, ScreenUtil.yOf(button) + MenuItem2.imageHeight(FieldGuard.imageOf(button)) / 2 - 5, 2);
               } else {
                  ScreenUtil.drawText(UiGuard.getSelectionFont(), surface, getButtonText(button), GuardedAccessors.xOf(button) + MenuItem2.imageWidth(FieldGuard.imageOf(button)) / 2, ScreenUtil.yOf(button) + MenuItem2.imageHeight(FieldGuard.imageOf(button)) / 2 - 5, 2);
               }
            }
         } else {
            // In the bar style, the empty label only suppresses the bar; the icon and text below
            // are still drawn.
            if(getButtonText(button) != QueryHelper.emptyLabel()) {
               if(!FieldGuard.isFocused(button)) {
                  MenuItem2.drawTiledBar(MenuItem2.getBarLeft(), MenuItem2.getBarStart(), MenuItem2.getBarMiddle(), GuardedAccessors.xOf(button), ScreenUtil.yOf(button), GuardedAccess2.widthOf(button), surface);
               } else {
                  MenuItem2.drawTiledBar(MenuItem2.getBarEnd(), MenuItem2.getIconCheck(), MenuItem2.getIconArrow(), GuardedAccessors.xOf(button), ScreenUtil.yOf(button), GuardedAccess2.widthOf(button), surface);
               }
            }

            // Without an icon the text is centred on the bar, so a button at x 10 with width 80
            // puts it at 50.
            int textX = GuardedAccessors.xOf(button) + GuardedAccess2.widthOf(button) / 2;
            int iconWidth;
            // With an icon the text starts right after it, so a 16-pixel icon at x 10 moves the
            // text to 26 and switches its anchor to 0.
            if(FieldGuard.iconOf(button) != null) {
               iconWidth = MenuItem2.imageWidth(FieldGuard.iconOf(button));
               textX = GuardedAccessors.xOf(button) + iconWidth;
               if(!FieldGuard.isFocused(button)) {
                  MenuItem2.drawImage(surface, FieldGuard.iconOf(button), GuardedAccessors.xOf(button), ScreenUtil.yOf(button), 0);
               } else {
                  // A focused icon is drawn one pixel lower than an unfocused one.
                  MenuItem2.drawImage(surface, FieldGuard.iconOf(button), GuardedAccessors.xOf(button), ScreenUtil.yOf(button) + 1, 0);
               }
            } else {
               iconWidth = 0;
            }

            if(!FieldGuard.isFocused(button)) {
               // The text sits 7 pixels below the button's top edge in both states; only the font
               // changes with focus.
               ScreenUtil.drawText(FieldGuards.defaultFont(), surface, getButtonText(button), textX, ScreenUtil.yOf(button) + 7, iconWidth != 0?0:align);
            } else {
               ScreenUtil.drawText(UiGuard.getSelectionFont(), surface, getButtonText(button), textX, ScreenUtil.yOf(button) + 7, iconWidth != 0?0:align);
            }
         }
      }

   }

   public static int getOffsetX(Waypoint obj) {
      // The Waypoint accessors that follow each use a different guard class and sign test, so a
      // single guard state can open some of them and close others.
      return MenuStrings.seedHash() < 0?obj.offsetX:0;
   }

   public static int getRowHeight(Waypoint obj) {
      return FieldGuards.hashConstant() > 0?0:obj.rowHeight;
   }

   public static int getScrollX(Waypoint obj) {
      return GuardedAccess2.getHashKey() > 0?obj.scrollX:0;
   }

   public static int getCellZ(Waypoint obj) {
      return QueryHelper.keyHash() < 0?obj.cellZ:0;
   }

   public static int getViewStyle(Waypoint obj) {
      return GuardedAccessors.getHashOffset() >= 0?obj.viewStyle:0;
   }

   public static boolean isEnabledFlag(Waypoint obj) {
      return QueryHelper.keyHash() < 0?obj.enabledFlag:false;
   }

   public static WaypointModel getModel(Waypoint obj) {
      // Unlike the surrounding accessors, this one calls buildModel, so every open-gate call runs
      // that method rather than reading a stored field.
      return MenuStrings.seedHash() > 0?null:obj.buildModel();
   }

   public static SyncVector getChildList(Waypoint obj) {
      return GuardedAccessors.getHashOffset() > 0?obj.childList:null;
   }

   public static boolean isHidden(Waypoint obj) {
      return FieldGuards.hashConstant() < 0?obj.hidden:false;
   }

   public static int getFrameOffset(HudSettings obj) {
      return MenuStrings.seedHash() < 0?obj.lineHeight:0;
   }

   public static int getSelectionIndex(Selector obj) {
      return UiGuard.getHashKey() < 0?obj.selectedIndex:0;
   }

   public static MenuButton getWidgetTarget(ButtonSlot obj) {
      return Accessors.hashConst() < 0?obj.button:null;
   }

   public static void flushPending(PathWalker obj) {
      if(GuardedAccess2.getHashKey() > 0) {
         obj.flushPending();
      }

   }

   public static void loadBytes(Settings obj, Object data) {
      if(FieldGuards.hashConstant() < 0) {
         // Passes the bytes to the static Settings.applyBytes, so data must be a byte array once
         // the gate is open.
         Settings.applyBytes((byte[])data);
      }

   }

   public static void drawText(Font font, GraphicsSurface surface, Object text, int x, int y, int anchor, Font outline) {
      if(GuardedAccess2.getHashKey() > 0) {
         // Passes the second font to drawString as its final argument, after the anchor.
         font.drawString(surface, (String)text, x, y, anchor, outline);
      }

   }

   public static void drawBox(GraphicsSurface obj, int x, int y, int size) {
      if(Accessors.hashConst() < 0) {
         LevelRenderer.drawTile(obj, x, y, size);
      }

   }

   public static String[] getOptionNames(TextUtil obj) {
      return FieldAccessors.hashGuard() > 0?null:obj.keys;
   }

   public static byte getStyleCode(Status obj) {
      return MenuStrings.seedHash() < 0?obj.code:0;
   }

   public static byte getItemKind(Item obj) {
      return Accessors.hashConst() <= 0?obj.category:0;
   }

   public static int getDepth(Layer obj) {
      return QueryHelper.keyHash() > 0?0:obj.depth;
   }

   public static int getSlotCount(SlotItem obj) {
      return UiGuard.getHashKey() > 0?0:obj.count;
   }

   public static int getPixelExtent(Range obj) {
      return GuardedAccessors.getHashOffset() >= 0?obj.maxValue:0;
   }

   public static Item findByCode(short code) {
      // Looks up the item by its short code in ItemRegistry when the key is negative; otherwise it
      // returns null.
      return GatedCalls.hashKey() < 0?ItemRegistry.getItem(code):null;
   }

   public static StringBuffer appendLong(Object buffer, long value) {
      // Returns the same buffer after appending, since StringBuffer.append returns its receiver; a
      // positive key returns null and leaves the buffer unchanged.
      return MenuStrings.seedHash() <= 0?((StringBuffer)buffer).append(value):null;
   }

   public static boolean isLocked(Lock obj) {
      return GuardedAccess.hashKey() <= 0?obj.isLocked():false;
   }

   public static boolean isListVisible(ListView obj) {
      return ScreenUtil.guardHash() >= 0?obj.visible:false;
   }

   public static byte getFlagByte(Item obj) {
      return RouteGuard.guardValue() < 0?obj.tier:0;
   }

   public static int getAnchorBase(Sprite obj) {
      return GatedCalls.hashKey() < 0?obj.targetX:0;
   }

   public static int getVerticalUnits(Stats obj) {
      return GuardedAccess2.getHashKey() > 0?obj.units:0;
   }

   public static int getWeightY(Enemy obj) {
      return GatedCalls.hashKey() > 0?0:obj.y;
   }

   public static SlotItem getSlotItem(Slot obj) {
      return CommandDispatcher.guardValue() >= 0?obj.item:null;
   }

   public static String[] getPathNames(Bubble obj) {
      return Accessors.hashConst() > 0?null:obj.lines;
   }

   public static int getMaxWidth(MessageScreen obj) {
      return UiGuard.getHashKey() < 0?obj.maxWidth:0;
   }

   public static short getRecordKind(RecordEntry obj) {
      return GuardedAccess2.getHashKey() >= 0?obj.kind:0;
   }

   public static void relayoutAll(Layout obj) {
      if(GuardedAccessors.getHashOffset() > 0) {
         obj.relayoutAll();
      }

   }

   public static int getMeterLevel(Meter obj) {
      return FieldGuards.hashConstant() > 0?0:obj.level;
   }

   public static int getZOrder(ScrollPhysics obj) {
      return GuardedAccess.hashKey() < 0?obj.offsetX:0;
   }

   public static int getTimeoutTicks(MessageScreen obj) {
      return FieldGuards.hashConstant() > 0?0:obj.timeoutTicks;
   }

   public static String getButtonText(MenuItem2 obj) {
      // drawWidget calls this for every text check. When this gate is closed the text is null, and
      // the image style then draws no text.
      return GuardedAccess.hashKey() < 0?obj.text:null;
   }

   // decodes characters that were XOR-ed with the given key
   public static String readXorChars(short[] table, int start, int length, int xorKey) {
      // No guard is checked here; the result depends only on the arguments. A negative length
      // throws NegativeArraySizeException, and a table shorter than start plus length throws
      // ArrayIndexOutOfBoundsException.
      char[] chars = new char[length];

      for(int i = 0; i < length; ++i) {
         // The char cast keeps only the low 16 bits of the XOR; for example, an entry of 5 with a
         // key of 3 gives the character with code 6.
         chars[i] = (char)(table[start + i] ^ xorKey);
      }

      return new String(chars);
   }

   public static boolean isHighlighted(GameView obj) {
      return MenuStrings.seedHash() > 0?false:obj.active;
   }

   public static boolean isActive(Particle obj) {
      return UiGuard.getHashKey() > 0?false:obj.visible;
   }

   public static int getVelocityX(ScrollPhysics obj) {
      return CommandDispatcher.guardValue() > 0?obj.velocityX:0;
   }

   public static Layer getLayer(Particle obj) {
      return ScreenUtil.guardHash() >= 0?obj.layer:null;
   }

   public static MenuButton getMessageButton(MessageScreen obj) {
      return GuardedAccess.hashKey() < 0?obj.button:null;
   }

   public static String getCaption(GameView obj) {
      return GuardedAccessors.getHashOffset() > 0?obj.label:null;
   }

   public static String getCaptionText(ItemData obj) {
      return FieldAccessors.hashGuard() < 0?obj.name:null;
   }

   public static void clearBuffer(Buffer obj) {
      if(GatedCalls.hashKey() < 0) {
         obj.clearAll();
      }

   }

   public static void setCursor(Buffer obj, int position) {
      if(ScreenUtil.guardHash() > 0) {
         obj.seek(position);
      }

   }

   public static int getStageStep(Stage obj) {
      return FieldGuards.hashConstant() < 0?obj.step:0;
   }

   public static int getOffsetY(MessageScreen obj) {
      return QueryHelper.keyHash() < 0?obj.offsetY:0;
   }

   public static void flushBuffer(Buffer obj) {
      if(CommandDispatcher.guardValue() >= 0) {
         obj.flush();
      }

   }

   public static void markStream(Object obj, int readLimit) {
      if(FieldAccessors.hashGuard() < 0) {
         ((DataInputStream)obj).mark(readLimit);
      }

   }

   public static AutoPlayer getAutoPlayer() {
      // The remaining accessors return singletons, static fields or static calls on other classes,
      // with the same defaults when the gate is closed.
      return ScreenUtil.guardHash() >= 0?AutoPlayer.getInstance():null;
   }

   public static String getTitleText() {
      return GuardedAccessors.getHashOffset() > 0?Strings.title:null;
   }

   public static SyncVector getEntryList() {
      return ScreenUtil.guardHash() >= 0?Settings.entries:null;
   }

   public static int getMode() {
      return CommandDispatcher.guardValue() > 0?Settings.mode:0;
   }

   public static boolean isSoundEnabled() {
      // Returns false either when the guard is positive or when Sound reports that it is disabled,
      // so callers cannot tell the two cases apart.
      return GuardedAccess.hashKey() > 0?false:Sound.isEnabled();
   }

   public static Font getNormalFont() {
      return ScreenUtil.guardHash() > 0?Font.normal:null;
   }

   public static String getPromptText() {
      return ScreenUtil.guardHash() > 0?Strings.prompt:null;
   }

   public static String getLabelText() {
      return GuardedAccessors.getHashOffset() >= 0?Strings.label:null;
   }

   public static int getEventCount() {
      return CommandDispatcher.guardValue() > 0?Settings.eventCount:0;
   }

   public static void initWidgets() {
      if(FieldAccessors.hashGuard() < 0) {
         TargetSelector.init();
      }

   }

   public static String getSourceText() {
      return FieldGuards.hashConstant() < 0?TextSource.getText():null;
   }

   public static int getActionCount() {
      return FieldGuard.getHashKey() > 0?0:Controls.actionCount;
   }

   public static Image getBackgroundImage() {
      return FieldAccessors.hashGuard() < 0?Settings.backgroundImage:null;
   }

   public static String getNoticeText() {
      return CommandDispatcher.guardValue() >= 0?Strings.notice:null;
   }

   public static int getHighlightColor() {
      return QueryHelper.keyHash() > 0?0:LevelRenderer.highlightColor;
   }

   public static boolean isSettingsEnabled() {
      return FieldGuards.hashConstant() > 0?false:Settings.enabled;
   }

   public static int[] getGroupWidths() {
      return RouteGuard.guardValue() > 0?null:RouteConfig.groupWidths;
   }

   public static int[][] getGrid() {
      return Accessors.hashConst() > 0?null:Waypoint.grid;
   }

   public static Font getBoldFont() {
      return RouteGuard.guardValue() < 0?Font.bold:null;
   }

   public static int[] getLevelCodes() {
      return GatedCalls.hashKey() > 0?null:LevelRenderer.tiles;
   }

   public static Image getBoardBackground() {
      return GuardedAccess2.getHashKey() >= 0?Board.background:null;
   }

   public static int getCursor() {
      return ScreenUtil.guardHash() >= 0?Settings.cursor:0;
   }

   public static int[] getKeyTable() {
      return GuardedAccess.hashKey() > 0?null:Controls.keyTable;
   }

   public static Long boxLong(long value) {
      // Boxes the long through Box.valueOf only under a negative key; otherwise it returns null,
      // so unboxing the result needs a null check.
      return GuardedAccess.hashKey() < 0?Box.valueOf(value):null;
   }

   public static int[] getValues(Settings obj) {
      return RouteGuard.guardValue() < 0?obj.values:null;
   }

   public static int getLastKey() {
      return QueryHelper.keyHash() < 0?Controls.lastKey:0;
   }

   public static PathWalker getPathWalker() {
      return FieldAccessors.hashGuard() < 0?PathWalker.getInstance():null;
   }

   public static boolean isRightPressed() {
      return MenuStrings.seedHash() < 0?TargetSelector.rightPressed:false;
   }

   public static int[] getTileList() {
      return ScreenUtil.guardHash() > 0?LevelRenderer.tiles:null;
   }

   public static SyncVector getTextCache() {
      return FieldAccessors.hashGuard() < 0?Sprite.textCache:null;
   }

   public static String getHintText() {
      return CommandDispatcher.guardValue() > 0?Strings.hint:null;
   }

   public static Dialog getActiveDialog() {
      return FieldAccessors.hashGuard() <= 0?Dialogs.active:null;
   }

   public static int getClockTicks() {
      return FieldAccessors.hashGuard() < 0?Clock.ticks:0;
   }

   public static AutoBattle getAutoBattle() {
      return FieldGuards.hashConstant() < 0?AutoBattle.getInstance():null;
   }

   public static boolean isWaypointInitialized() {
      return CommandDispatcher.guardValue() >= 0?Waypoint.initialized:false;
   }

   public static String getServerAddress() {
      // Returns a constant string literal with no guard check, unlike every other accessor here.
      return "203.0.113.10";
   }

   public static MenuScreen2 getMenuScreen() {
      return FieldAccessors.hashGuard() < 0?MenuScreen2.getInstance():null;
   }

   public static boolean isOverlayVisible() {
      return RouteGuard.guardValue() <= 0?Overlay.visible:false;
   }

   public static boolean isAutoRunning() {
      return ScreenUtil.guardHash() >= 0?AutoState.running:false;
   }

   public static String getStatusText() {
      return RouteGuard.guardValue() < 0?Strings.status:null;
   }

   public static String getMessageText() {
      return ScreenUtil.guardHash() > 0?Strings.message:null;
   }

   public static boolean isWaypointDisplayed() {
      return FieldGuard.getHashKey() <= 0?Waypoint.displayed:false;
   }

   public static void resetScene() {
      if(FieldAccessors.hashGuard() <= 0) {
         Scene.reset();
      }

   }

   public static String[] getOptions() {
      return GuardedAccess.hashKey() < 0?Strings.options:null;
   }

   public static byte getSettingsStatus() {
      return QueryHelper.keyHash() < 0?Settings.getStatus():0;
   }

   public static void clearCache() {
      if(Accessors.hashConst() <= 0) {
         Cache.clear();
      }

   }

   public static SyncVector getItemList() {
      return GuardedAccessors.getHashOffset() > 0?Settings.items:null;
   }

   public static void updateSound() {
      if(CommandDispatcher.guardValue() >= 0) {
         Sound.update();
      }

   }

   public static void clearNotice() {
      if(GuardedAccessors.getHashOffset() >= 0) {
         Notice.clear();
      }

   }

   public static List getRoutes() {
      return GatedCalls.hashKey() <= 0?RouteConfig.routeList:null;
   }

   public static int[] getGroupOffsets() {
      return FieldAccessors.hashGuard() < 0?RouteConfig.groupOffsets:null;
   }

   public static boolean isPaused() {
      return GuardedAccess2.getHashKey() > 0?Controls.paused:false;
   }

   /** The network session: the message service. */
   public static Buffer getSession() {
      return FieldAccessors.hashGuard() < 0?Accessors.getBuffer():null;
   }

   public static RecordEntry[] getRecords() {
      return MenuStrings.seedHash() <= 0?Settings.records:null;
   }

   public static void resetAccess() {
      if(RouteGuard.guardValue() <= 0) {
         // Calls GuardedAccess2.reset, and GuardedAccess2 supplies the guard key that several
         // other methods here test.
         GuardedAccess2.reset();
      }

   }

   public static boolean isAutoOverlayVisible() {
      return ScreenUtil.guardHash() >= 0?BoardRenderer.isActive():false;
   }

   public static SyncHashtable getImageCache() {
      return CommandDispatcher.guardValue() > 0?ImageCache.cache:null;
   }

   public static String[] getChoices() {
      return ScreenUtil.guardHash() > 0?Strings.choices:null;
   }

   public static Stage getCurrentStage() {
      return GuardedAccessors.getHashOffset() >= 0?Settings.currentStage():null;
   }

   public static String getHeaderText() {
      return GatedCalls.hashKey() <= 0?Strings.header:null;
   }

   public static long getStartTime() {
      return GatedCalls.hashKey() < 0?Settings.startTime:0L;
   }

   public static boolean[] getKeyStates() {
      return FieldGuards.hashConstant() < 0?Controls.keyStates:null;
   }

   public static String getFooterText() {
      return FieldGuard.getHashKey() <= 0?Strings.footer:null;
   }

   public static boolean isLoaded(Settings obj) {
      return GuardedAccess.hashKey() < 0?obj.loaded:false;
   }

   public static int getUnitType(Unit obj) {
      return RouteGuard.guardValue() < 0?obj.typeId:0;
   }

   public static Profile getProfile(Settings obj) {
      return UiGuard.getHashKey() <= 0?obj.profile:null;
   }

   public static int getUnitLevel(Unit obj) {
      return QueryHelper.keyHash() <= 0?obj.level:0;
   }

   public static long getSavedTime(Settings obj) {
      return GuardedAccess.hashKey() < 0?obj.savedTime:0L;
   }

   public static void runTask(AutoTask obj) {
      // Runs the task on the caller's thread when the constant is zero or negative; nothing is
      // scheduled or deferred.
      if(Accessors.hashConst() <= 0) {
         obj.run();
      }

   }

   public static boolean isActorActive(Actor obj) {
      return UiGuard.getHashKey() < 0?obj.active:false;
   }

   public static Status getActorStatus(Actor obj) {
      return Accessors.hashConst() <= 0?obj.getStatus():null;
   }

   public static void clearTarget(AutoTarget obj) {
      if(FieldAccessors.hashGuard() < 0) {
         obj.clear();
      }

   }

   public static int getActorType(Actor obj) {
      return ScreenUtil.guardHash() > 0?obj.typeId:0;
   }

   public static int getActorValue(Actor obj) {
      return MenuStrings.seedHash() < 0?obj.value:0;
   }

   public static void drawControls(GraphicsSurface surface) {
      if(Accessors.hashConst() <= 0) {
         Controls.draw(surface);
      }

   }

   public static void drawOverlay(GraphicsSurface surface) {
      if(QueryHelper.keyHash() <= 0) {
         Overlay.draw(surface);
      }

   }

   public static void drawAutoOverlay(GraphicsSurface surface) {
      // Draws the auto overlay only for a strictly positive guard, while isAutoOverlayVisible
      // opens at zero as well.
      if(ScreenUtil.guardHash() > 0) {
         BoardRenderer.drawGrid(surface);
      }

   }

   public static Graphics getGraphics(GraphicsSurface surface) {
      // Hands out the surface's underlying Graphics, so drawing through it bypasses every gate in
      // this class.
      return GuardedAccess.hashKey() < 0?surface.graphics:null;
   }

   public static int getBoardSelection(Board obj) {
      return GatedCalls.hashKey() <= 0?obj.selected:0;
   }

   public static MenuScreen getBoardScreen(Board obj) {
      return GuardedAccess2.getHashKey() >= 0?obj.screen:null;
   }

   public static boolean isBoardDirty(Board obj) {
      return FieldGuard.getHashKey() <= 0?obj.dirty:false;
   }

   public static SyncVector getBoardItems(Board obj) {
      return FieldGuards.hashConstant() < 0?obj.items:null;
   }

   public static void updateAutoBattle(AutoBattle obj) {
      if(UiGuard.getHashKey() <= 0) {
         obj.update();
      }

   }

   /**
    * Throws its argument unchanged while letting the compiler treat it as unchecked. The cast to T
    * is erased at runtime, so no ClassCastException occurs and checked exceptions pass through
    * without being wrapped. The method never returns; the RuntimeException return type only lets
    * callers write throw rethrow(x).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   // Input, texts and fields of single objects.

   public static int getPointerX() {
      return MenuStrings.seedHash() < 0?Controls.pointerX:0;
   }

   /** The keys pressed and not handled yet, by slot. */
   public static boolean[] getKeyFlags() {
      return MenuStrings.seedHash() < 0?Controls.keyStates:null;
   }

   /** The keys held down, by slot. */
   public static boolean[] getHeldKeys() {
      return MenuStrings.seedHash() < 0?Controls.keysDown:null;
   }

   public static String asString(Object sb) {
      return bufferToString(sb);
   }

   public static String toText(Object sb) {
      return bufferToString(sb);
   }

   public static String describe(Throwable e) {
      return MenuStrings.seedHash() < 0?e.toString():null;
   }

   public static int getY(Enemy obj) {
      return MenuStrings.seedHash() < 0?obj.y:0;
   }

   public static int getBaseY(Actor obj) {
      return MenuStrings.seedHash() < 0?obj.baseY:0;
   }

   public static String getText(MenuItem2 obj) {
      return MenuStrings.seedHash() < 0?obj.text:null;
   }

   /** A strip cell's caption: the item's text (every MenuItem2 constructor leaves label empty). */
   public static String getLabel(MenuItem2 obj) {
      return MenuStrings.seedHash() < 0?obj.text:null;
   }

   public static int frameHeight(SpriteFrame obj) {
      return MenuStrings.seedHash() < 0?obj.frameHeight:0;
   }

   public static Graphics graphicsOf(GraphicsSurface surface) {
      return MenuStrings.seedHash() < 0?surface.graphics:null;
   }

   public static void removeAt(Category list, int i) {
      if(MenuStrings.seedHash() < 0) {
         list.removeElementAt(i);
      }
   }

   public static Font getTitleFont() {
      return MenuStrings.seedHash() < 0?Font.title:null;
   }

   public static Font getLargeFont() {
      return MenuStrings.seedHash() < 0?Font.large:null;
   }

   public static Font getMediumFont() {
      return MenuStrings.seedHash() < 0?Font.mediumFont:null;
   }

   public static Font getBaseFont() {
      return MenuStrings.seedHash() < 0?Font.normal:null;
   }

   public static void drawString(Font font, GraphicsSurface surface, Object text, int x, int y, int anchor, Font outline) {
      drawText(font, surface, text, x, y, anchor, outline);
   }

   /** The kind of the item: the code its entry is checked against. */
   public static int getCode(Item obj) {
      return MenuStrings.seedHash() < 0?obj.category:0;
   }

   /** The labelled route groups that RouteConfig.initRoutes builds. */
   public static List getNHList() {
      return MenuStrings.seedHash() < 0?RouteConfig.routeList:null;
   }

   public static int[] getNwTable() {
      return MenuStrings.seedHash() < 0?RouteConfig.groupW:null;
   }

   public static int[] getNyTable() {
      return MenuStrings.seedHash() < 0?RouteConfig.groupY:null;
   }

   /** The sprite entries cached by Sprite. */
   public static SyncVector getEntryCache() {
      return MenuStrings.seedHash() < 0?Sprite.headerText:null;
   }

   public static int getDepth(SpriteFrame frame) {
      return frameHeight(frame);
   }

   /** Shows the text on the display over the current screen, for timeout milliseconds (0: until dismissed). */
   public static void dispatchEvent(Display display, String text, int timeout) {
      if(MenuStrings.seedHash() < 0) {
         Alert alert = new Alert(null, text, null, null);
         alert.setTimeout(timeout > 0?timeout:Alert.FOREVER);
         javax.microedition.lcdui.Displayable current = display.getCurrent();
         if(current == null || current instanceof Alert) {
            display.setCurrent(alert);
         } else {
            display.setCurrent(alert, current);
         }
      }
   }

   /** Whether the menu strip shows. */
   public static boolean isReady(app.ui.ListScreen strip) {
      return MenuStrings.seedHash() < 0?strip.active:false;
   }

   /** Whether the button was clicked. */
   public static boolean isReady(app.access.guard.MenuButton button) {
      return MenuStrings.seedHash() < 0?button.checkPointerHit():false;
   }

   public static Image getIconImage() {
      return MenuStrings.seedHash() < 0?Settings.iconImage:null;
   }

   /** The minutes part of the time the countdown has left. */
   public static int getSelectionIndex(Countdown countdown) {
      return MenuStrings.seedHash() < 0?countdown.remaining / 60 % 60:0;
   }

   /** The request the menu item shows. */
   public static Request getHeader(app.ui.MenuItem item) {
      return MenuStrings.seedHash() < 0?item.current:null;
   }

   public static int getGroupId(Request request) {
      return MenuStrings.seedHash() < 0?request.offset:0;
   }

   public static void writeString(Object out, Object str) {
      writeUtfString(out, str);
   }

   public static int getTickCount(Request request) {
      return MenuStrings.seedHash() < 0?request.offset:0;
   }

   public static Object lastElement(SyncVector v) {
      return peekLast(v);
   }

   /** Whether message popups may show beside the player: the hints setting. */
   public static boolean isVisible() {
      return MenuStrings.seedHash() < 0?Settings.showHints:false;
   }

   public static boolean containsKey(Object map, Object key) {
      return containsEntry(map, key);
   }

   /** Gives the surface back the whole screen as its clip. */
   public static void resetClip(GraphicsSurface surface) {
      if(MenuStrings.seedHash() < 0) {
         Controls.restoreClip(surface);
      }
   }

   /** The player's target when it is a monster. */
   public static Monster selectedMonster() {
      Object t = ScreenUtil.player().target;
      return t instanceof Monster?(Monster)t:null;
   }

   /** The image id the frame draws with. */
   public static int findByCode(Frame2 frame) {
      return MenuStrings.seedHash() < 0?frame.imageId:0;
   }

   /** The dialog shown over the screen, when that screen is the current one. */
   public static MenuScreen getPopup(app.ui.Menu screen) {
      return MenuStrings.seedHash() < 0 && screen == Controls.screen?Controls.menu:null;
   }

   public static String getHelpText() {
      return MenuStrings.seedHash() < 0?Strings.helpText:null;
   }

   /** Whether a trip to another map is under way. */
   public static boolean isLoading() {
      return MenuStrings.seedHash() < 0?ClientState.targetMenuId() != -1:false;
   }

   public static boolean isMoving() {
      return isLoading();
   }

   /** Ends the trip: no map is the target any more. */
   public static void finish() {
      if(MenuStrings.seedHash() < 0) {
         ClientState.setTarget(-1);
      }
   }

   /** Whether the dialog is the one shown. */
   public static boolean isOpen(Dialog dialog) {
      return MenuStrings.seedHash() < 0?dialog != null && dialog == Dialogs.active:false;
   }
   /** Hub values that no other class holds: set by nothing in this version, read by the getters below. */
   public static Image arrowImage, pointsIcon;
   public static boolean panelHidden, inGame;
   public static String countLabel;
   public static int[] safeMenus = {};
   public static SyncVector portals = new SyncVector(), xjList = new SyncVector(), ewList = new SyncVector(), enemyList = new SyncVector(), buttons = new SyncVector();

   /** The walker of the path the player follows. */
   public static PathWalker pathfinder() {
      return Accessors.hashConst() <= 0?PathWalker.getInstance():null;
   }

   /** The bytes received so far, which the reader adds to on each packet. */
   public static int getBytesReceived(app.ui.Connection2 obj) {
      return Accessors.hashConst() <= 0?obj.bytesReceived:0;
   }

   public static int getHeaderHeight(MessageScreen obj) {
      return Accessors.hashConst() <= 0?obj.extraPadding:0;
   }

   public static int getWidth(MessageScreen obj) {
      return getMaxWidth(obj);
   }

   /** Saves the options. */
   public static void commitSettings() {
      if(Accessors.hashConst() <= 0) {
         Settings.save();
      }
   }

   public static boolean isModeEnabled() {
      return Accessors.hashConst() <= 0?Waypoint.modeEnabled:false;
   }

   public static void appendItem(Category group, app.ui.ParticleEffect item) {
      if(Accessors.hashConst() <= 0) {
         group.addElement(item);
      }
   }

   public static int getHeight(Actor obj) {
      return Accessors.hashConst() <= 0?obj.height:0;
   }

   public static int getWidthOf(Actor obj) {
      return Accessors.hashConst() <= 0?obj.width:0;
   }

   public static int getImageId(Frame2 obj) {
      return Accessors.hashConst() <= 0?obj.imageId:0;
   }

   public static Image getArrowImage() { return Accessors.hashConst() <= 0?arrowImage:null; }
   public static Image getPointsIcon() { return Accessors.hashConst() <= 0?pointsIcon:null; }
   public static boolean isPanelHidden() { return Accessors.hashConst() <= 0?panelHidden:false; }
   public static boolean isInGame() { return Accessors.hashConst() <= 0?inGame:false; }
   public static String getCountLabel() { return Accessors.hashConst() <= 0?countLabel:null; }
   public static int[] getSafeMenus() { return Accessors.hashConst() <= 0?safeMenus:null; }
   public static SyncVector portals() { return Accessors.hashConst() <= 0?portals:null; }
   /** The map's exits (the route buttons that -33 makes), which Positioner sorts into left, middle and right. */
   public static SyncVector getXJList() { return Accessors.hashConst() <= 0?GatedCalls.getButtonList():null; }
   public static SyncVector getEWList() { return Accessors.hashConst() <= 0?ewList:null; }
   public static SyncVector getEnemyList() { return Accessors.hashConst() <= 0?enemyList:null; }
   public static SyncVector buttons() { return Accessors.hashConst() <= 0?buttons:null; }
   public static int getDefenseLevel(Waypoint obj) {
      return Accessors.hashConst() <= 0?obj.defenseLevel:0;
   }
   /** The list routine that the automations pause, and the state-owning feature. */
   public static app.auto.Entries entries = new app.auto.Entries();
   public static app.auto.StateOwner stateOwner = new app.auto.StateOwner();

   public static app.auto.Entries getEntries() {
      return Accessors.hashConst() <= 0?entries:null;
   }

   public static app.auto.Entries getRunner() {
      return getEntries();
   }

   public static app.auto.StateOwner getStateOwner() {
      return Accessors.hashConst() <= 0?stateOwner:null;
   }
   /** The frames the box has left before it closes. */
   public static int getFrameIndex(MessageScreen obj) {
      return Accessors.hashConst() <= 0?obj.timeoutTicks:0;
   }

   /** Repaints the canvas. */
   public static void refresh() {
      GatedCalls.refresh();
   }
   /** Walks the player to the next step of the walker's path (the move, -115): the middle of that tile. */
   public static void advance(PathWalker walker) {
      if(Accessors.hashConst() <= 0 && !walker.isFinished()) {
         app.util.Node step = (app.util.Node) walker.path.get(walker.index++);
         QueryHelper.moveTo(step.x * LevelRenderer.tileSize + LevelRenderer.tileSize / 2,
               step.y * LevelRenderer.tileSize + LevelRenderer.tileSize / 2);
      }
   }
   private static final AccessHelper instance = new AccessHelper();

   public static AccessHelper getInstance() {
      return instance;
   }

   /** The tiles of the level being shown. */
   public static int[] getLevelTiles() {
      return Accessors.hashConst() <= 0?app.ui.LevelRenderer.tiles:null;
   }

   /** Whether the actor has an overlay sprite. */
   public static boolean isOverlay(Actor obj) {
      return Accessors.hashConst() <= 0?obj.overlay != null:false;
   }

   /** Whether the actor stays in place. */
   public static boolean isStatic(Actor obj) {
      return Accessors.hashConst() <= 0?!obj.canMove:false;
   }
   /** Queues the text on the walker's message list, at the target. */
   public static void showMessage(Waypoint target, String text, int kind) {
      if(Accessors.hashConst() <= 0) {
         Settings.showText(text, target.x, target.y, target.width, kind);
      }
   }
   public static void register(app.guard.ListenerRegistry registry, app.guard.Listener listener) {
      // A hub slot that holds no module (no class of the program serves it) registers nothing.
      if(Accessors.hashConst() <= 0 && listener != null) {
         registry.register(listener);
      }
   }
   /** Registers the mod's listeners and starts it. */
   public static void initialize() {
      if(Accessors.hashConst() <= 0) {
         app.guard.ListenerRegistry.initialize();
      }
   }

   public static void reset() {
      resetAccess();
   }
   /** Shows the text in an alert over the canvas. */
   public static void dispatchEvent(Controls canvas, String text, int timeout) {
      dispatchEvent(QueryHelper.getDisplay(), text, timeout);
   }
   /** How many items the waypoint holds. */
   public static int getItemCount(Waypoint obj) {
      return Accessors.hashConst() <= 0 && obj.items != null?obj.items.length:0;
   }
   public static app.guard.Listener primaryListener = AutoPlayer.getInstance(), secondaryListener = AutoBattle.getInstance(), auxiliaryListener = entries;
   public static byte currentKind;
   public static int frameSpec;

   public static app.guard.Listener primaryListener() { return Accessors.hashConst() <= 0?primaryListener:null; }
   public static app.guard.Listener secondaryListener() { return Accessors.hashConst() <= 0?secondaryListener:null; }
   public static app.guard.Listener auxiliaryListener() { return Accessors.hashConst() <= 0?auxiliaryListener:null; }
   public static byte getCurrentKind() { return Accessors.hashConst() <= 0?currentKind:0; }
   public static int getFrameSpec() { return Accessors.hashConst() <= 0?frameSpec:0; }

   /** The dialog shown now. */
   public static app.ui.Dialog getDialog() {
      return Accessors.dialog();
   }

   public static boolean isShowing(app.ui.Popup obj) {
      return Accessors.hashConst() <= 0?obj.visible:false;
   }

   /** Draws the item's image at its offset. */
   public static void drawItem(app.ui.MenuItem2 obj, GraphicsSurface surface) {
      if(Accessors.hashConst() <= 0) {
         app.ui.MenuItem2.drawImage(surface, obj.imageNormal, obj.offsetX, obj.offsetY, 0);
      }
   }

   /** The image of the frame. */
   public static Image frameImage(Frame2 obj) {
      return Accessors.hashConst() <= 0?Controls.images[obj.imageId]:null;
   }

   public static int getGradeValue(Unit obj) {
      return Accessors.hashConst() <= 0?obj.grade:0;
   }

   public static boolean isLinked(app.ui.Monster2 obj) {
      return Accessors.hashConst() <= 0?obj.linked:false;
   }

   /** Drops what the buffer collected before a new session starts. */
   public static void prepareSession(Buffer obj) {
      if(Accessors.hashConst() <= 0) {
         obj.clearAll();
      }
   }

   /** Refreshes the state of the state-owning feature. */
   public static void refreshState() {
      if(Accessors.hashConst() <= 0) {
         app.auto.StateOwner.refreshState(stateOwner);
      }
   }

   public static void resetState() {
      reset();
   }

   /** Sets the caption to the text. */
   public static void setCaption(String caption, String text, int mode) {
      if(Accessors.hashConst() <= 0) {
         Strings.caption = text;
      }
   }

   /** Puts the level layer. */
   public static void setLevel(int level) {
      if(Accessors.hashConst() <= 0) {
         LevelRenderer.layer = level;
      }
   }
   public static SyncVector getItems(Unit obj) {
      return Accessors.hashConst() <= 0?obj.items:null;
   }
   public static boolean contains(Object map, Object key) {
      return containsEntry(map, key);
   }
   /** Whether the list screen is shown (and so holds the input). */
   public static boolean isLocked(app.ui.ListScreen obj) {
      return Accessors.hashConst() <= 0?obj.active:false;
   }

   /** The request a message layer shows first. */
   public static Request getFirstItem(app.ui.MenuItem layer) {
      return FieldGuard.getHashKey() <= 0 ? layer.current : null;
   }
   public static boolean isScripted(Actor obj) { return isOverlay(obj); }
}
