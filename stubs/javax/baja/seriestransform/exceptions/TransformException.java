// Stand-in for the Niagara host: a failure of a transform graph.
package javax.baja.seriestransform.exceptions;

public class TransformException extends Exception {
  public TransformException(String message) { super(message); }
}
