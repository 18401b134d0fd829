package unnamed;

import main.ValueAccessors;

public final class Session2 {
  public byte mode;

  public String label;

  public int startIndex;

  public int endIndex;

  public int retries;

  public int timeout;

  public String headers[];

  public FrameState children[];

  public String path;

  /**
   * Returns true if the session's state is 2.
   */
  public final boolean isClosed() {
    // The result depends only on ValueAccessors.state, not on any field shown here.
    return ValueAccessors.state(this) == 2;
  }

  /**
   * Returns true if the session's state is 3.
   */
  public final boolean isExpired() {
    // States 2 and 3 differ, so isClosed and isExpired are never both true for one reading.
    return ValueAccessors.state(this) == 3;
  }
}
