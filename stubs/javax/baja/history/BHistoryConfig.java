// Stand-in for the Niagara host: the configuration of a history.
package javax.baja.history;

import javax.baja.sys.BObject;
import javax.baja.timezone.BTimeZone;

public class BHistoryConfig extends BObject {
  private final BTimeZone timeZone;

  public BHistoryConfig(BTimeZone timeZone) { this.timeZone = timeZone; }

  public BTimeZone getTimeZone() { return timeZone; }
}
