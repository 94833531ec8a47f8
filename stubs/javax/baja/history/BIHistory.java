// Stand-in for the Niagara host: a history.
package javax.baja.history;

public interface BIHistory {
  BHistoryConfig getConfig();
}
