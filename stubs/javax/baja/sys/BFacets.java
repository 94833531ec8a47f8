// Stand-in for the Niagara host: named values that describe a property.
package javax.baja.sys;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BFacets extends BValue {
  public static final BFacets NULL = new BFacets(new LinkedHashMap<>());
  private final Map<String, BObject> map;

  private BFacets(Map<String, BObject> map) { this.map = map; }

  public static BFacets make(String key, BObject value) {
    Map<String, BObject> map = new LinkedHashMap<>();
    map.put(key, value);
    return new BFacets(map);
  }

  /** Merged; b wins on a shared key. */
  public static BFacets make(BFacets a, BFacets b) {
    Map<String, BObject> map = new LinkedHashMap<>(a.map);
    map.putAll(b.map);
    return new BFacets(map);
  }

  public BObject get(String key) { return map.get(key); }

  public String toString() { return map.toString(); }
}
