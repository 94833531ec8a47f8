// Stand-in for the Niagara host: the status of a node.
package javax.baja.status;

import javax.baja.sys.BValue;

public final class BStatus extends BValue {
  public static final BStatus ok = new BStatus("ok"), nullStatus = new BStatus("null");
  private final String name;

  private BStatus(String name) { this.name = name; }

  public String toString() { return name; }
}
