// Stand-in for the Niagara host: an ORD of queries, scheme:body, split on '|'.
package javax.baja.naming;

import java.util.ArrayList;
import java.util.List;
import javax.baja.history.HistoryQuery;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;

public final class BOrd extends BValue {
  public static final BOrd NULL = new BOrd(""), DEFAULT = NULL;
  private final String ord;

  private BOrd(String ord) { this.ord = ord; }

  public static BOrd make(String ord) {
    if (ord.indexOf(':') < 1) throw new IllegalArgumentException(ord);
    return new BOrd(ord);
  }

  public OrdQuery[] parse() {
    List<OrdQuery> queries = new ArrayList<>();
    for (String q : ord.split("\\|"))
      queries.add(q.startsWith("history:") ? new HistoryQuery(q.substring(8)) : new OrdQuery() { });
    return queries.toArray(new OrdQuery[0]);
  }

  public BObject get() { return get(null); }

  /** A history query resolves to its table; other queries leave the base. */
  public BObject get(BObject base) {
    BObject result = base;
    for (OrdQuery q : parse())
      if (q instanceof HistoryQuery) result = ((HistoryQuery) q).resolve();
    return result;
  }
}
