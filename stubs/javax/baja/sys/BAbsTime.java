// Stand-in for the Niagara host: an absolute time, encoded as ISO 8601.
package javax.baja.sys;

import java.time.Instant;

public final class BAbsTime extends BValue {
  private final long millis;

  private BAbsTime(long millis) { this.millis = millis; }

  public static BAbsTime make(long millis) { return new BAbsTime(millis); }

  public static BAbsTime now() { return make(System.currentTimeMillis()); }

  public static BAbsTime decode(String s) { return make(Instant.parse(s).toEpochMilli()); }

  public long getMillis() { return millis; }

  /**
   * This gives UTC with a Z here, while Niagara writes a zone offset.
   */
  public String encodeToString() { return Instant.ofEpochMilli(millis).toString(); }

  public String toString() { return encodeToString(); }
}
