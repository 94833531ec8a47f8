// Stand-in for the Niagara host: a connection to the history database.
package javax.baja.history.db;

import com.tridium.history.BHistory;
import java.util.Map;
import javax.baja.history.BHistoryId;
import javax.baja.history.BIHistory;

public class HistoryDatabaseConnection implements AutoCloseable {
  private final Map<BHistoryId, BHistory> histories;

  HistoryDatabaseConnection(Map<BHistoryId, BHistory> histories) { this.histories = histories; }

  public BIHistory getHistory(BHistoryId id) { return histories.get(id); }

  public void close() { }
}
