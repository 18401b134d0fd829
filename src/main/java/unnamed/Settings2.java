/*
 * Settings record with public mutable fields, built either empty or from a label.
 */
package unnamed;

public final class Settings2 {

        public String label;
        public int count;
        public boolean enabled;
        public CommandDispatcher style;
        public int lengthLimit;
        public boolean visible;
        public long createdAt;
        public long expiresAt;

        public Settings2() {
        }

        public Settings2(String label) {
            this.lengthLimit = 70;
            this.label = label;
            // Replaces the 70 set above, so lengthLimit ends as 20.
            this.lengthLimit = 20;
        }

}
