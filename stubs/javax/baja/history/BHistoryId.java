// Stand-in for the Niagara host: the id of a history, /device/name.
package javax.baja.history;

import javax.baja.sys.BValue;

public final class BHistoryId extends BValue {
  private final String id;

  private BHistoryId(String id) { this.id = id; }

  public static BHistoryId make(String id) { return new BHistoryId(id); }

  public boolean equals(Object o) { return o instanceof BHistoryId && ((BHistoryId) o).id.equals(id); }

  public int hashCode() { return id.hashCode(); }
}
