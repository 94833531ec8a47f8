// Stand-in for the Niagara host: the values set for a graph node, by name.
package javax.baja.seriestransform.graph;

import java.util.HashMap;
import javax.baja.sys.BValue;

public class GraphNodeParams extends HashMap<String, BValue> {
  public BValue get(String name, BValue def) { return getOrDefault(name, def); }
}
