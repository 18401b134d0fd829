/*
 * Plain holder for an option's title, description, priority and enabled flag.
 */
package unnamed;

public final class Option {
  public String title;
  public String description;
  public short priority;
  public boolean enabled;
}
