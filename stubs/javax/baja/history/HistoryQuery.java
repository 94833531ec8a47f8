// Stand-in for the Niagara host: a history query.
package javax.baja.history;

import com.tridium.history.BHistory;
import java.util.HashMap;
import java.util.Map;
import javax.baja.history.db.HistoryDatabaseConnection;
import javax.baja.naming.OrdQuery;
import javax.baja.seriestransform.BSeriesTransformTable;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;

public class HistoryQuery implements OrdQuery {
  private final String body;
  private final BHistoryId historyId;
  private final Map<String, String> params = new HashMap<>();

  public HistoryQuery(String body) {
    this.body = body;
    String[] parts = body.split("\\?", 2);
    historyId = BHistoryId.make(parts[0]);
    if (parts.length > 1)
      for (String param : parts[1].split(";")) {
        String[] kv = param.split("=", 2);
        params.put(kv[0], kv.length > 1 ? kv[1] : "");
      }
  }

  public BHistoryId getHistoryId() { return historyId; }

  /** The history's records within start and end; with delta, differences from the one before. */
  public BObject resolve() {
    BHistory history;
    BHistoryService service = (BHistoryService) Sys.getService(BHistoryService.TYPE);
    try (HistoryDatabaseConnection conn = service.getDatabase().getDbConnection(null)) {
      history = (BHistory) conn.getHistory(historyId);
    }
    long start = params.containsKey("start") ? BAbsTime.decode(params.get("start")).getMillis() : Long.MIN_VALUE;
    long end = params.containsKey("end") ? BAbsTime.decode(params.get("end")).getMillis() : Long.MAX_VALUE;
    boolean delta = "true".equals(params.get("delta"));
    BHistory rows = new BHistory(historyId, history.getConfig(), BFacets.NULL);
    BDouble prev = null;
    for (BComplex record : history.getRecords()) {
      BAbsTime time = (BAbsTime) record.get(record.getProperty("timestamp"));
      BValue value = record.get(record.getProperty("value"));
      if (delta) {
        BValue diff = prev == null ? null : BDouble.make(((BDouble) value).getDouble() - prev.getDouble());
        prev = (BDouble) value;
        value = diff;
      }
      if (value != null && time.getMillis() >= start && time.getMillis() <= end) rows.append(time, value);
    }
    return new BSeriesTransformTable(body, null, rows.getRecords()::iterator);
  }

  public String toString() { return "history:" + body; }
}
