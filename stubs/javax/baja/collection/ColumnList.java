// Stand-in for the Niagara host: the columns of a table.
package javax.baja.collection;

public final class ColumnList {
  private final Column[] columns;

  public ColumnList(Column... columns) { this.columns = columns; }

  public Column get(String name) {
    for (Column c : columns)
      if (c.name.equals(name)) return c;
    return null;
  }
}
