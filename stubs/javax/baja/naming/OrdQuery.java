// Stand-in for the Niagara host: one query of an ORD.
package javax.baja.naming;

public interface OrdQuery {
}
