// Stand-in for the Niagara host: a named column of a table.
package javax.baja.collection;

import javax.baja.sys.BFacets;

public final class Column {
  final String name;
  private final BFacets facets;

  public Column(String name, BFacets facets) {
    this.name = name;
    this.facets = facets;
  }

  public BFacets getFacets() { return facets; }
}
