/*
 * Static helpers over the sprite vector returned by BitWriter.getSprites(). They register sprites,
 * remove a sprite by id, and run per-sprite actions chosen by the value printIoException returns.
 * The applyKind methods call equalObjects on sprites whose value is 1, 2, 3 or 4. applyToMatching
 * draws sprites whose value equals -v3, offset by v1 and v2. The entities field is a separate
 * BoundedVector created at class load only under a condition.
 */
package unnamed;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class EntityRegistry {

	static { GuardedAccessors.setupSlot(87); }

	/**
	 * Stays null unless getRemaining() is negative when the class loads; nothing here reads it.
	 */
	public static BoundedVector entities;
	/**
	 * Four-entry table, decoded into the label for entities.
	 */
	private static final short[] encodedName =
	{
		3077, 3126, 
		3093, 3093
	};
	
        static {
            if(GameAccessor.getRemaining() < 0)
                entities = new BoundedVector(GuardedAccessors.decode(EntityRegistry.getEncodedName(), 0, 4, 3187));
        }
        /**
         * Returns the table under the same condition that creates entities, so the decode only
         * receives it then.
         */
        private static short[] getEncodedName() {
            return GameAccessor.getRemaining() < 0 ? encodedName : null;
        }

		/**
		 * Visits sprites by index in vector order; the size is re-read on every pass.
		 */
		public static void tickAll() {
			for (int i = 0; i < GameAccessor.vectorSize(BitWriter.getSprites()); i++)
                GameAccessor.disconnectConnection((MovingSprite)ArrayUtil.get(BitWriter.getSprites(), i));
        }

        public static void removeById(int id) {
		// Looks the sprite up twice. Only the first sprite with that id is removed, and nothing is
		// removed while getUptime() is not positive.
		if (getByIdOrNull(id) != null)
            GuardedAccessors.removeElement(BitWriter.getSprites(), getByIdOrNull(id));
        }
		public static void register(MovingSprite player) {
        // Appends through the GuardedAccessors helper rather than through entities.
        GuardedAccessors.addElement(BitWriter.getSprites(), player);
        }
		/**
		 * Selects sprites whose printIoException value is 1.
		 */
		public static void applyKind1(CanvasHelper canvasHelper) {
			for (int i = 0; i < GameAccessor.vectorSize(BitWriter.getSprites()); i++) {
				if (GameAccessors.printIoException((MovingSprite)ArrayUtil.get(BitWriter.getSprites(), i)) == 1) {
                    GameAccessor.equalObjects((MovingSprite)ArrayUtil.get(BitWriter.getSprites(), i), canvasHelper);
                }
            }
        }

		public static void applyToMatching(CanvasHelper canvasHelper, int v1, int v2, int v3) {
			for (int i = 0; i < GameAccessor.vectorSize(BitWriter.getSprites()); i++) {
					// The sign is flipped, so v3 = -2 selects sprites whose value is 2.
					if (GameAccessors.printIoException((MovingSprite)ArrayUtil.get(BitWriter.getSprites(), i)) == -v3) {
                                            MovingSprite player = (MovingSprite)ArrayUtil.get(BitWriter.getSprites(), i);
	                                    // Drawing also requires ArrayUtil.count() to be negative,
	                                    // the sprite to be visible, and an owner to be found for
	                                    // its id.
	                                    if (ArrayUtil.count() < 0) {
                                                if (MovingSprite.isVisible(player)) {
							    if (GuardedAccessors.findOwner(ArrayUtil.getAt(GameAccessors.printThrowable(player))) != null)
								StateAccessors.drawSprite(ArrayUtil.getAt(GameAccessors.printThrowable(player)), canvasHelper, MovingSprite.getCurrentTile(player),
                                                                        GuardedAccessors.getSpriteX(player) + v1,
                                                                        GameAccessors.toByteArray2(player) + v2,
                                                                        GameAccessor.stringLength(player),
                                                                        GameAccessors.printIoException(player));
							}
						}
					}
			}
		}
		/**
		 * Guard: lookups yield null unless getUptime() is positive.
		 */
		private static MovingSprite getByIdOrNull(int id) {
            return AppContext.getUptime() > 0 ? findById(id) : null;
		}
		/**
		 * Linear search that returns the first sprite whose printThrowable value equals id, or
		 * null if none matches.
		 */
		private static MovingSprite findById(int id) {
			MovingSprite player;
			for (int i = 0; i < GameAccessor.vectorSize(BitWriter.getSprites()); i++) {
				player = (MovingSprite)ArrayUtil.get(BitWriter.getSprites(), i);
	                	if (GameAccessors.printThrowable(player) == id)
					return player;
				
			}
			return null;
		}
		/**
		 * Same as applyKind1, but selects value 2.
		 */
		public static void applyKind2(CanvasHelper canvasHelper) {
			for (int i = 0; i < GameAccessor.vectorSize(BitWriter.getSprites()); i++) {
				if (GameAccessors.printIoException((MovingSprite)ArrayUtil.get(BitWriter.getSprites(), i)) == 2) {
                                    GameAccessor.equalObjects((MovingSprite)ArrayUtil.get(BitWriter.getSprites(), i), canvasHelper);
                                }
            }
        }
		/**
		 * Same as applyKind1, but selects value 3.
		 */
		public static void applyKind3(CanvasHelper canvasHelper) {
			for (int i = 0; i < GameAccessor.vectorSize(BitWriter.getSprites()); i++) {
				if (GameAccessors.printIoException((MovingSprite)ArrayUtil.get(BitWriter.getSprites(), i)) == 3) {
                                    GameAccessor.equalObjects((MovingSprite)ArrayUtil.get(BitWriter.getSprites(), i), canvasHelper);
                                }
            }
        }
		/**
		 * Same as applyKind1, but selects value 4.
		 */
		public static void applyKind4(CanvasHelper canvasHelper) {
			for (int i = 0; i < GameAccessor.vectorSize(BitWriter.getSprites()); i++) {
				if (GameAccessors.printIoException((MovingSprite)ArrayUtil.get(BitWriter.getSprites(), i)) == 4) {
                                    GameAccessor.equalObjects((MovingSprite)ArrayUtil.get(BitWriter.getSprites(), i), canvasHelper);
                                }
            }
        }

    
    }
