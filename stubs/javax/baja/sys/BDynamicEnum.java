// Stand-in for the Niagara host: an enum value by ordinal.
package javax.baja.sys;

public final class BDynamicEnum extends BValue {
  public static final Type TYPE = Sys.loadType(BDynamicEnum.class);
  private final int ordinal;

  private BDynamicEnum(int ordinal) { this.ordinal = ordinal; }

  public static BDynamicEnum make(int ordinal) { return new BDynamicEnum(ordinal); }

  public int getOrdinal() { return ordinal; }

  public String toString() { return String.valueOf(ordinal); }
}
