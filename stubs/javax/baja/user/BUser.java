// Stand-in for the Niagara host: a station user with one set of permissions.
package javax.baja.user;

import javax.baja.security.BPermissions;
import javax.baja.sys.BObject;

public class BUser extends BObject {
  private final BPermissions permissions;

  public BUser(BPermissions permissions) { this.permissions = permissions; }

  public BPermissions getPermissionsFor(Object target) { return permissions; }
}
