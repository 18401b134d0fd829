package nro;

/* One frame of a skill's drawing: its status, three effects and an arrow, each with its offset. */
public final class nr_skillFrame {
   public int status, effect0Id, effect0X, effect0Y, effect1Id, effect1X, effect1Y, effect2Id, effect2X, effect2Y, arrowId, arrowX, arrowY;
}
