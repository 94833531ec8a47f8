// Stand-in for the Niagara host: a transform function.
package javax.baja.seriestransform.graph;

import java.util.List;
import java.util.Map;
import javax.baja.seriestransform.exceptions.TransformException;
import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Type;

public abstract class BTransformFunction extends BObject {
  public abstract void applyFunction(Map<String, List<? extends BComplex>> series, String[] srcProps,
                                     Property destProp, BComplex resultRecord) throws TransformException;

  public abstract Type[] getArgumentTypes();

  public abstract String getFunctionDesc();

  public abstract String getFunctionName();

  public abstract Type getReturnType();

  protected List<? extends BComplex> getSeriesRecords(Map<String, List<? extends BComplex>> series, String seriesName) {
    return series.get(seriesName);
  }

  protected String getSeriesName(String srcProp) { return srcProp.substring(0, srcProp.indexOf('.')); }

  protected String getFieldName(String srcProp) { return srcProp.substring(srcProp.indexOf('.') + 1); }

  protected void setRecordValue(BComplex record, Property prop, BValue value) { record.set(prop, value); }
}
