// Stand-in for the Niagara host: the type of a B class.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class Type {
  Type(Class<?> cls) { frozen(cls); }

  /** The static Property fields of a class and its superclasses, named after their fields. */
  static List<Property> frozen(Class<?> cls) {
    if (cls == null) return new ArrayList<>();
    List<Property> props = frozen(cls.getSuperclass());
    for (Field f : cls.getDeclaredFields()) {
      if (!Modifier.isStatic(f.getModifiers()) || f.getType() != Property.class) continue;
      try {
        Property p = (Property) f.get(null);
        p.name = f.getName();
        props.add(p);
      } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
    }
    return props;
  }
}
