// Stand-in for the Niagara host: the context of a call.
package javax.baja.sys;

import javax.baja.user.BUser;

public interface Context {
  BUser getUser();
}
