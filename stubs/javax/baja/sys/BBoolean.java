// Stand-in for the Niagara host: a boolean value.
package javax.baja.sys;

public final class BBoolean extends BValue {
  private static final BBoolean TRUE = new BBoolean(true), FALSE = new BBoolean(false);
  public static final Type TYPE = Sys.loadType(BBoolean.class);
  private final boolean value;

  private BBoolean(boolean value) { this.value = value; }

  public static BBoolean make(boolean value) { return value ? TRUE : FALSE; }

  public boolean isActive() { return value; }

  public String toString() { return String.valueOf(value); }
}
