/*
 * Resolves a history source node into one series table, like its base class, but builds the
 * history ORD itself so it can add a start/end range and an optional delta=true parameter.
 * doResolve formats the data source against the base object, appends the string from
 * getHistoryOrdParams, and parses the result. For each history query it checks operator-read
 * permission and copies time zone and value facets from the history onto the source schema before
 * the ORD is resolved. The table is wrapped as quantized or not according to the quantization
 * interval; failing to reach a table ends in SourceException.
 */
package com.valdalia.vykonProTransform.source;

import com.tridium.bql.util.BDynamicTimeRange;
import com.tridium.history.BHistory;
import com.tridium.seriestransform.interval.BSeriesInterval;
import com.tridium.seriestransform.interval.BSeriesIntervalEnum;
import com.tridium.seriestransform.quantize.BNonQuantizedTable;
import com.tridium.seriestransform.quantize.BQuantizationTable;
import com.tridium.seriestransform.source.BHistorySourceNode;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.baja.collection.BITable;
import javax.baja.collection.ColumnList;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryService;
import javax.baja.history.BIHistory;
import javax.baja.history.HistoryQuery;
import javax.baja.history.db.BHistoryDatabase;
import javax.baja.history.db.HistoryDatabaseConnection;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.security.BPermissions;
import javax.baja.seriestransform.BSeriesTransformTable;
import javax.baja.seriestransform.exceptions.SourceException;
import javax.baja.seriestransform.exceptions.TransformException;
import javax.baja.seriestransform.graph.BSeriesSchema;
import javax.baja.seriestransform.graph.GraphNodeParams;
import javax.baja.status.BStatus;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.timezone.BTimeZone;
import javax.baja.util.BFormat;
import javax.baja.util.Lexicon;

/**
 * <p>Extends the base class with the ability to add a ?delta=true type descriptor
 * to a history query.</p>
 *
 */
public class BHistorySourceNodeDelta extends BHistorySourceNode {

  /**
   * Read by doResolve on every resolve to decide whether delta=true is appended.
   */
  public boolean getDeltaValues() {
    return getBoolean(deltaValues);
  }

  /**
   * Does the source history query include the ;delta=true constraint?
   */
  public void setDeltaValues(boolean v) {
    setBoolean(deltaValues, v, null);
  }
  /**
   * Boolean slot with no flags and a default of false, so plain history values are queried unless
   * it is switched on.
   */
  public static final Property deltaValues = newProperty(0, false, null);

  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BHistorySourceNodeDelta.class);

  /////////////////////////////////////////////////////////////////////
  // Methods
  /////////////////////////////////////////////////////////////////////

  @Override
  protected BSeriesTransformTable[] doResolve(BSeriesTransformTable[] inputs, GraphNodeParams args, BOrd base, Context cx) throws TransformException {
    // When upstream tables are already supplied, they pass through unchanged and no history is
    // read.
    if (inputs.length > 0) return inputs;
    BOrd schemaOrd = BOrd.NULL;

    // The data source and date range are looked up in args first, falling back to this node's own
    // slots, so graph parameters can override them per resolve.
    BFormat relativeSource = (BFormat) args.get(dataSource.getName(), getDataSource());

    // Append the time range and, if enabled, the delta flag to the history ORD.
    BDynamicTimeRange range = (BDynamicTimeRange) args.get(dateRange.getName(), getDateRange());
    String historyOrdParams = getHistoryOrdParams(range, getDeltaValues());

    String formatStr = relativeSource.getFormat();
    if (null != formatStr && formatStr.length() > 0) {
      BObject object = base.get();
      String format = relativeSource.format(object);
      try {
        // A malformed ORD string is swallowed here, and schemaOrd keeps its BOrd.NULL value.
        schemaOrd = BOrd.make(format + historyOrdParams);
      } catch (RuntimeException badOrd) { }
    }

    List<BITable<?>> results = new LinkedList<>();

    if (schemaOrd != BOrd.DEFAULT) {
      OrdQuery[] queries = schemaOrd.parse();
      for (int i = 0; i < queries.length; i++) {
        OrdQuery query = queries[i];
        // Check if this is a History ORD query ...
        if (query instanceof HistoryQuery) {
          HistoryQuery historyQuery = (HistoryQuery) query;
          BHistoryId historyId = historyQuery.getHistoryId();
          BHistoryDatabase localDb = ((BHistoryService) Sys.getService(BHistoryService.TYPE)).getDatabase();
          BIHistory history;
          // The connection is needed only for the lookup and is closed by try-with-resources
          // before the history is used below.
          try (HistoryDatabaseConnection conn = localDb.getDbConnection(null)) {
            history = conn.getHistory(historyId);
          } // end of try-with-resources

          // Check Permissions
          if (null != cx && null != cx.getUser()) {
            BPermissions permissions = cx.getUser().getPermissionsFor(history);
            if (!permissions.hasOperatorRead()) {
              String text = lex.getText(INVALID_PERMISSIONS_KEY, new Object[] {historyQuery.toString()});
              throw new SourceException(text);
            }
          }

          // The merges below add to each property's existing facets rather than replacing them.
          // They run only when the schema has a timestamp or value property.
          BSeriesSchema schema = getSrcSchema();

          // Try to set the time zone facet of the timestamp from the history config.
          Optional.ofNullable(schema.getProperty("timestamp")).ifPresent(prop -> {
            BTimeZone timezone = history.getConfig().getTimeZone();
            schema.setFacets(prop, BFacets.make(prop.getFacets(), BFacets.make("TimeZone", timezone)));
          });

          // Try to copy the facets of the history's value column.
          Optional.ofNullable(schema.getProperty("value")).ifPresent(prop -> {
            if (history instanceof BHistory) {
              ColumnList cols = ((BHistory) history).getColumns();
              // Only a BHistory exposes its column list, so other BIHistory implementations leave
              // the value facets untouched.
              Optional.ofNullable(cols.get("value")).ifPresent(col -> {
                BFacets colFacets = col.getFacets();
                schema.setFacets(prop, BFacets.make(prop.getFacets(), colFacets));
              });
            }
          });
        }
      }
      // The ORD is resolved relative to the base object; anything other than a BITable falls
      // through to the SourceException.
      BObject object = schemaOrd.get(base.get());
      if (object instanceof BITable) {
        try {
          @SuppressWarnings("unchecked")
          BITable<BComplex> table = (BITable) object;
          this.setStatus(BStatus.ok);
          BSeriesInterval interval = getQuantInterval();
          // An interval of none keeps the raw rows, while any other interval has them quantized to
          // that interval.
          if (interval.getDesc() == BSeriesIntervalEnum.none) {
            results.add(new BNonQuantizedTable(getName(), getSchema(), table));
          } else {
            results.add(new BQuantizationTable(getName(), getSchema(), interval, table));
          }
          return results.toArray(new BSeriesTransformTable[0]);
        } catch (ClassCastException notTable) {
        }
      }
    }
    // Didn't identify valid source.
    throw new SourceException(INVALID_DATA_SRC);
  }

  /**
   * Gets the history ORD param string (incoming dates are converted to be absolute).
   * @return String with start= and end= and, if requested, delta=true
   */
  private String getHistoryOrdParams(BDynamicTimeRange range, boolean delta) {
    // With a range set and delta on, this yields ?start=S;end=E;delta=true. With only delta it
    // yields ?delta=true, and with neither an empty string, leaving the base ORD as is.
    StringBuffer sb = new StringBuffer();
    if (range != BDynamicTimeRange.DEFAULT) {
      // One now is shared by start and end, so a relative range resolves both ends against the
      // same instant.
      BAbsTime currentTime = BAbsTime.now();
      BAbsTime startTime = range.getStartTime( currentTime );
      BAbsTime endTime = range.getEndTime( currentTime );
      sb.append("?start=" + startTime.encodeToString() + ";");
      sb.append("end=" + endTime.encodeToString());
    }
    if (delta) {
      if (sb.length() > 0) {
        sb.append(";delta=true");
      } else {
        sb.append("?delta=true");
      }
    }
    return sb.toString();
  }

  // Private
  private static final Lexicon lex = Lexicon.make(BHistorySourceNode.class);
  /**
   * Messages are read from the base class's lexicon, not from one for this class.
   */
  private static final String INVALID_DATA_SRC = lex.getText("fault.msg.invalidHistorySource");
  private static final String INVALID_PERMISSIONS_KEY = "fault.msg.invalidPermissions";
}
