// Stand-in for the Niagara host: types and the station's services.
package javax.baja.sys;

import java.util.HashMap;
import java.util.Map;

public final class Sys {
  private static final Map<Type, BObject> services = new HashMap<>();

  public static Type loadType(Class<?> cls) { return new Type(cls); }

  public static void addService(Type type, BObject service) { services.put(type, service); }

  public static BObject getService(Type type) { return services.get(type); }
}
