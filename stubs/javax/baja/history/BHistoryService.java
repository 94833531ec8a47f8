// Stand-in for the Niagara host: the station's history service.
package javax.baja.history;

import javax.baja.history.db.BHistoryDatabase;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHistoryService extends BObject {
  public static final Type TYPE = Sys.loadType(BHistoryService.class);
  private final BHistoryDatabase database = new BHistoryDatabase();

  public BHistoryDatabase getDatabase() { return database; }
}
