package nro;

import app.ui.SyncVector;

/*
 * A skill of the player's as the mod's training reads it: its template, cooldown and mana use, and
 * when it was last used; the statics hold the player's skills (the one in use, the learned ones and
 * the shortcut slots). No message of the build brings skills (the player's skill in use is only
 * Waypoint.skillId, message 123), so they stay empty and the mod's auto attack finds no skill.
 */
public final class nr_skill {
   public static nr_skill current;
   public static SyncVector learned = new SyncVector();
   public static nr_skill[] keySlots, touchSlots;

   public Template template;
   public int coolDown, manaUse;
   public boolean used;
   public long lastUseTime;

   public static final class Template {
      public int id, type, manaUseType;
      public String name;
   }
}
