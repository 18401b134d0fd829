package unnamed;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

public final class PageImageHelper extends BinarySearcher{

    /**
     * True for characters 58 to 65 inclusive, 67 and 68; 66 is excluded.
     */
    @Override
    final boolean isExtendedCode() {
        return ObjectAccessors2.getChar(this) >= 58 && ObjectAccessors2.getChar(this) <= 65 || ObjectAccessors2.getChar(this) == 67 || ObjectAccessors2.getChar(this) == 68;

    }

    @Override
    public final void advance() {
        if(getTag(this) == 3) {
            // Limit drops to 2 only on the last row of the pixel data; tag 4 checks the palette
            // length instead.
            if(getRowCount(this) == getPixelData(this).length-1) {
                limit = 2;
            }
            // Direction is 1 when the cursor is below the first frame's color and -1 otherwise,
            // including when they are equal.
            direction = ObjectAccessors2.getCursor(this) < ObjectAccessors.getColorOf(getAnimationFrames(this)[0]) ? 1 : -1;
            ObjectAccessors3.setRenderState(this, getPixelData(this));
            // Move a quarter of the way towards the first frame.
            position = ObjectAccessors2.getCursor(this) + (ObjectAccessors.getColorOf(getAnimationFrames(this)[0]) - ObjectAccessors2.getCursor(this)) / 4;
            // Same quarter-step as position, applied to span toward the first frame's value;
            // integer division truncates toward zero, so a gap of 7 moves 1 and a gap under 4
            // moves nothing.
            span = ObjectAccessors.indexAddress(this) + (ValueAccessors.getValueOf(getAnimationFrames(this)[0]) - ObjectAccessors.indexAddress(this)) / 4;
            
                width = ObjectAccessors2.getCursor(this);
                
                // Frames are drawn and structures defined only on row 8, once per frame, pairing
                // each frame with the address offset at the same index.
                if(getRowCount(this) == 8) {
                    for (int j = 0; j < getAnimationFrames(this).length; j++) {
                        ObjectAccessors3.drawFrame(getAnimationFrames(this)[j], getAddressOffsets(this)[j], 0, false, false);
                        ObjectAccessors3.defineStructure(102, ObjectAccessors.getColorOf(getAnimationFrames(this)[j]), ValueAccessors.getValueOf(getAnimationFrames(this)[j]), 1);
            
                    }
                }
        }
        if(getTag(this) == 4) {
            if(getRowCount(this) == getPalette(this).length-1) {
                limit = 2;
            }
            direction = ObjectAccessors2.getCursor(this) < ObjectAccessors.getColorOf(getAnimationFrames(this)[0]) ? 1 : -1;
            ObjectAccessors3.setRenderState(this, getPalette(this));
            if(getRowCount(this) == 8) {
                for (int j = 0; j < getAnimationFrames(this).length; j++) {
                    ObjectAccessors3.drawFrame(getAnimationFrames(this)[j], getAddressOffsets(this)[j], 0, false, false);
                    ObjectAccessors3.defineStructure(102, ObjectAccessors.getColorOf(getAnimationFrames(this)[j]), ValueAccessors.getValueOf(getAnimationFrames(this)[j]), 1);
            
                }
            }
        }
        
    }

    @Override
    public final void tick() {

    }
    public int width;
}
