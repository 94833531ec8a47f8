// Stand-in for the Niagara host: a table of rows.
package javax.baja.collection;

public interface BITable<T> extends Iterable<T> {
}
