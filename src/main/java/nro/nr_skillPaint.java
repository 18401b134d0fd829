package nro;

/* How a skill is drawn (what nr_mod.logSkillPaint prints): no class of the build makes one. */
public final class nr_skillPaint {
   public int skillId, effectId;
   public nr_skillFrame[] mobFrames, charFrames;
}
