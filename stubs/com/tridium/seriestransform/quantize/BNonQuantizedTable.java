// Stand-in for the Niagara host: a table not quantized.
package com.tridium.seriestransform.quantize;

import javax.baja.collection.BITable;
import javax.baja.seriestransform.BSeriesTransformTable;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.sys.BComplex;

public class BNonQuantizedTable extends BSeriesTransformTable {
  public BNonQuantizedTable(String name, BSeriesSchema schema, BITable<BComplex> rows) {
    super(name, schema, rows);
  }
}
