// Stand-in for the Niagara host: what a user may do.
package javax.baja.security;

import javax.baja.sys.BObject;

public final class BPermissions extends BObject {
  private final boolean operatorRead;

  private BPermissions(boolean operatorRead) { this.operatorRead = operatorRead; }

  public static BPermissions make(boolean operatorRead) { return new BPermissions(operatorRead); }

  public boolean hasOperatorRead() { return operatorRead; }
}
