// Stand-in for the Niagara host: a table of series records.
package javax.baja.seriestransform;

import java.util.Iterator;
import javax.baja.collection.BITable;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;

public class BSeriesTransformTable extends BObject implements BITable<BComplex> {
  private final BITable<BComplex> rows;

  public BSeriesTransformTable(String name, BSeriesSchema schema, BITable<BComplex> rows) { this.rows = rows; }

  public Iterator<BComplex> iterator() { return rows.iterator(); }
}
