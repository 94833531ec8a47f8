// Stand-in for the Niagara host: a time zone.
package javax.baja.timezone;

import java.time.ZoneId;
import javax.baja.sys.BValue;

public final class BTimeZone extends BValue {
  private final ZoneId zone;

  private BTimeZone(ZoneId zone) { this.zone = zone; }

  public static BTimeZone make(String id) { return new BTimeZone(ZoneId.of(id)); }

  public String toString() { return zone.getId(); }
}
