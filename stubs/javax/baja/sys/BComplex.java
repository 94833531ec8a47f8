// Stand-in for the Niagara host: properties and their values, in order.
package javax.baja.sys;

import java.util.LinkedHashMap;
import java.util.Map;

public class BComplex extends BValue {
  private final Map<Property, BValue> slots = new LinkedHashMap<>();
  private String name;

  public BComplex() {
    for (Property p : Type.frozen(getClass())) slots.put(p, p.def);
  }

  public static Property newProperty(int flags, boolean def, BFacets facets) {
    return newProperty(flags, BBoolean.make(def), facets);
  }

  /**
   * Flags are dropped in this stub, unlike Niagara, which keeps them on the property.
   */
  public static Property newProperty(int flags, BValue def, BFacets facets) {
    return new Property(null, def, facets);
  }

  /** Adds a dynamic property; a BComplex value takes its name. */
  public Property add(String name, BValue value) {
    Property p = new Property(name, value, null);
    slots.put(p, value);
    if (value instanceof BComplex) ((BComplex) value).name = name;
    return p;
  }

  public Property getProperty(String name) {
    for (Property p : slots.keySet())
      if (p.getName().equals(name)) return p;
    return null;
  }

  public BValue get(Property p) { return slots.get(p); }

  public void set(Property p, BValue v) { slots.put(p, v); }

  public boolean getBoolean(Property p) { return ((BBoolean) get(p)).isActive(); }

  /**
   * The context is ignored here, while Niagara passes it along with the change.
   */
  public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v)); }

  public void setFacets(Property p, BFacets facets) { p.facets = facets; }

  public String getName() { return name; }

  public String toString() { return slots.toString(); }
}
