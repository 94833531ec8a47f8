// Stand-in for the Niagara host: the root of the B types.
package javax.baja.sys;

public abstract class BObject {
}
