// Stand-in for the Niagara host: a source node that cannot read its source.
package javax.baja.seriestransform.exceptions;

public class SourceException extends TransformException {
  public SourceException(String message) { super(message); }
}
