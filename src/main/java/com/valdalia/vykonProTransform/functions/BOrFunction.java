/*
 * Reduces every record of every source field to one boolean and writes it to the destination
 * property: false unless at least one value read is an active BBoolean. applyFunction scans each
 * srcProp's series records in turn. getArgumentTypes and getReturnType fix boolean as both the
 * input and output type.
 */
package com.valdalia.vykonProTransform.functions;

import java.util.List;
import java.util.Map;

import javax.baja.seriestransform.exceptions.TransformException;
import javax.baja.seriestransform.graph.BTransformFunction;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * If any status flags are true, the resultant status flag is true.
 *
 */
public class BOrFunction extends BTransformFunction {
  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BOrFunction.class);

  @Override
  public void applyFunction(Map<String, List<? extends BComplex>> series,
                            String[] srcProps,
                            Property destProp, BComplex resultRecord) throws TransformException {

    // Starting false means that no records, a skipped series, or only unreadable values all yield
    // false.
    BBoolean result = BBoolean.make(false);

    for (String srcProp : srcProps) {
      List<? extends BComplex> records = getSeriesRecords(series, getSeriesName(srcProp));

      if (records != null) {
        for (BComplex record : records) {
          Property srcStatus = record.getProperty(getFieldName(srcProp));
          BValue val = record.get(srcStatus);
          try {
            BBoolean bval = (BBoolean) val;
            // The loop does not stop at the first active value. Once set, true is never reset, so
            // later records are still read and any bad ones are logged.
            if (bval.isActive()) {
              result = BBoolean.make(true);
            }
          } catch (Exception e) {
            // A non-BBoolean value, or a null that makes isActive throw, is logged and ignored
            // rather than counted as false.
            System.out.println("Failed to determine value for field " + srcStatus);
            e.printStackTrace();
          }
        }
      }
    }

    setRecordValue(resultRecord, destProp, result);
  }

  /**
   * The list of supported types.
   */
  @Override
  public Type[] getArgumentTypes() {
    Type[] types = {BBoolean.TYPE};
    return types;
  }

  @Override
  public String getFunctionDesc() {
    return FUNCTION_DESC;
  }

  @Override
  public String getFunctionName() {
    return FUNCTION_NAME;
  }

  @Override
  public Type getReturnType() {
    return BBoolean.TYPE;
  }

  private static final Lexicon lex = Lexicon.make(BOrFunction.class);
  private static final String FUNCTION_NAME = lex.getText("functions.name.or");
  private static final String FUNCTION_DESC = lex.getText("functions.desc.or");
}
