// Stand-in for the Niagara host: a named slot of a BComplex.
package javax.baja.sys;

public final class Property {
  String name;
  final BValue def;
  BFacets facets;

  Property(String name, BValue def, BFacets facets) {
    this.name = name;
    this.def = def;
    this.facets = facets == null ? BFacets.NULL : facets;
  }

  public String getName() { return name; }

  public BFacets getFacets() { return facets; }

  public String toString() { return name; }
}
