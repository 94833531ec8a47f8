// Stand-in for the Niagara host: a value that a property can hold.
package javax.baja.sys;

public abstract class BValue extends BObject {
}
