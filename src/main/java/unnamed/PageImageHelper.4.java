package unnamed;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

public final class PageImageHelper 
extends BinarySearcher
{
	private boolean valid = true;

	public static boolean isValidState(Object aSpriteLayer) {
        if (ValueAccessors.value() <= 0) return ((PageImageHelper)aSpriteLayer).valid;
        return false;
	}

	public static int startOf(Object aEditorData) {
		// Gives endIndex only while getName4 is negative, otherwise 0.
		if (ObjectAccessors.getName4() < 0) return ((PageImageHelper)aEditorData).endIndex;
		return 0;
	}

    
	private int offsetY;
	private int endIndex;

    @Override
    public final void setTarget(BinarySearcher aSword) {
    	currentFrame = null;
        direction2 = 0;
        index = 0;
        phase4 = 3;
        offsetY = 0;
        // Face +1 when the other is strictly to the right, otherwise -1, so equal positions face
        // -1.
        direction = (ObjectAccessors2.priorityOf(aSword) > ObjectAccessors2.priorityOf(this)?
                                               +1: -1);

        int otherX = ObjectAccessors2.priorityOf(aSword);
        int otherY = ObjectAccessors3.getDescription(aSword);

        // Close enough only when within two cells on both axes.
        if (MathUtil.abs(otherX - ObjectAccessors2.priorityOf(this)) < (Grid.cellWidth(this) << 1) 
            && MathUtil.abs(otherY - ObjectAccessors3.getDescription(this)) < (Grid.cellHeight(this) << 1)) {

            // Stand one cell short of the other on the near side; e.g. other at 100 with cell
            // width 16 gives 84 from the left, 116 from the right.
            if (ObjectAccessors2.priorityOf(this) < otherX) targetX = otherX - Grid.cellWidth(this);    
            else targetX = otherX + Grid.cellWidth(this);

            // 0 means the other is within two cells on both axes, 1 means it is not; targetX is
            // only updated in the 0 case.
            outOfRange = 0;
        } 
        else {
            outOfRange = 1;
        }
    }


    @Override
    public final void updateRight(CommandDispatcher aEnemy) {
    	// Unlike setTarget, which clears currentFrame, this keeps the given enemy as currentFrame.
    	currentFrame = aEnemy;
    	direction2 = 0;
    	index = 0;
    	phase4 = 3;
    	offsetY = 0;
    	direction = (ObjectAccessors3.toInt(aEnemy) > ObjectAccessors2.priorityOf(this)) ? +1: -1;
        
        int otherX = ObjectAccessors3.toInt(aEnemy);
        int otherY = ValueAccessors.levelOf(aEnemy);

        // Close enough only when within two cells on both axes.
        if (MathUtil.abs(otherX - ObjectAccessors2.priorityOf(this)) < (Grid.cellWidth(this) << 1) 
            && MathUtil.abs(otherY - ObjectAccessors3.getDescription(this)) < (Grid.cellHeight(this) << 1)) {

        	if (ObjectAccessors2.priorityOf(this) < otherX) targetX = otherX - Grid.cellWidth(this);	
        	else targetX = otherX + Grid.cellWidth(this);

        	outOfRange = 0;
        } 
        else {
        	outOfRange = 1;
        }
    }
}
