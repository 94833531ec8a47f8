// Stand-in for the Niagara host: a history source node.
package com.tridium.seriestransform.source;

import com.tridium.bql.util.BDynamicTimeRange;
import com.tridium.seriestransform.interval.BSeriesInterval;
import com.tridium.seriestransform.interval.BSeriesIntervalEnum;
import javax.baja.naming.BOrd;
import javax.baja.seriestransform.BSeriesTransformTable;
import javax.baja.seriestransform.exceptions.TransformException;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.seriestransform.graph.GraphNodeParams;
import javax.baja.status.BStatus;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BDouble;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.util.BFormat;

public abstract class BHistorySourceNode extends BComplex {
  public static final Property dataSource = newProperty(0, BFormat.make(""), null);
  public static final Property dateRange = newProperty(0, BDynamicTimeRange.DEFAULT, null);
  public static final Property quantInterval = newProperty(0, BSeriesInterval.make(BSeriesIntervalEnum.none), null);

  private final BSeriesSchema schema = new BSeriesSchema();
  private BStatus status = BStatus.nullStatus;

  public BHistorySourceNode() {
    schema.add("timestamp", BAbsTime.make(0));
    schema.add("value", BDouble.make(0));
  }

  public BFormat getDataSource() { return (BFormat) get(dataSource); }

  public BDynamicTimeRange getDateRange() { return (BDynamicTimeRange) get(dateRange); }

  public BSeriesInterval getQuantInterval() { return (BSeriesInterval) get(quantInterval); }

  public BSeriesSchema getSrcSchema() { return schema; }

  public BSeriesSchema getSchema() { return schema; }

  public BStatus getStatus() { return status; }

  public void setStatus(BStatus status) { this.status = status; }

  /** The host's graph resolves the node through this call. */
  public BSeriesTransformTable[] resolve(BSeriesTransformTable[] inputs, GraphNodeParams args, BOrd base, Context cx)
      throws TransformException {
    return doResolve(inputs, args, base, cx);
  }

  protected abstract BSeriesTransformTable[] doResolve(BSeriesTransformTable[] inputs, GraphNodeParams args,
                                                       BOrd base, Context cx) throws TransformException;
}
