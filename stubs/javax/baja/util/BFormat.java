// Stand-in for the Niagara host: a format text; plain, it formats to itself.
package javax.baja.util;

import javax.baja.sys.BValue;

public final class BFormat extends BValue {
  private final String format;

  private BFormat(String format) { this.format = format; }

  public static BFormat make(String format) { return new BFormat(format); }

  public String getFormat() { return format; }

  public String format(Object target) { return format; }
}
