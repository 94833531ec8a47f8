// Stand-in for the Niagara host: a text value.
package javax.baja.sys;

public final class BString extends BValue {
  private final String value;

  private BString(String value) { this.value = value; }

  public static BString make(String value) { return new BString(value); }

  public String toString() { return value; }
}
