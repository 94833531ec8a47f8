// Stand-in for the Niagara host: the station's histories, by id.
package javax.baja.history.db;

import com.tridium.history.BHistory;
import java.util.HashMap;
import java.util.Map;
import javax.baja.history.BHistoryId;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;

public class BHistoryDatabase extends BObject {
  private final Map<BHistoryId, BHistory> histories = new HashMap<>();

  public void addHistory(BHistory history) { histories.put(history.getId(), history); }

  public HistoryDatabaseConnection getDbConnection(Context cx) { return new HistoryDatabaseConnection(histories); }
}
