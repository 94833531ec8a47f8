// Stand-in for the Niagara host: a quantized table; the rows are not regrouped.
package com.tridium.seriestransform.quantize;

import com.tridium.seriestransform.interval.BSeriesInterval;
import javax.baja.collection.BITable;
import javax.baja.seriestransform.BSeriesTransformTable;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.sys.BComplex;

public class BQuantizationTable extends BSeriesTransformTable {
  public BQuantizationTable(String name, BSeriesSchema schema, BSeriesInterval interval, BITable<BComplex> rows) {
    super(name, schema, rows);
  }
}
