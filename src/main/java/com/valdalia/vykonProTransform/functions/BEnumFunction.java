/*
 * Picks the first dynamic-enum value met while scanning the source fields in srcProps order, and
 * each field's records in list order, then writes it to the destination property. Later values are
 * only counted, so the result depends on the order of srcProps and of each record list. With no
 * records, or none that cast, the destination is set to null.
 */
package com.valdalia.vykonProTransform.functions;

import java.util.List;
import java.util.Map;

import javax.baja.seriestransform.exceptions.TransformException;
import javax.baja.seriestransform.graph.BTransformFunction;
import javax.baja.sys.BComplex;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * Returns the first enum record value of the source series.
 *
 */
public class BEnumFunction extends BTransformFunction {

  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BEnumFunction.class);

  @Override
  public void applyFunction(Map<String, List<? extends BComplex>> series,
                            String[] srcProps,
                            Property destProp, BComplex resultRecord) throws TransformException {

    BDynamicEnum result = null;
    int hits = 0;

    for (String srcProp : srcProps) {
      List<? extends BComplex> records = getSeriesRecords(series, getSeriesName(srcProp));

      if (null != records) {
        for (BComplex record : records) {
          Property srcEnum = record.getProperty(getFieldName(srcProp));
          BValue val = record.get(srcEnum);
          try {
            // A null value casts without error, so it can become the result and counts as a hit. A
            // value of another type throws ClassCastException, is logged, and leaves hits
            // unchanged, so a later record can still be picked.
            BDynamicEnum de = (BDynamicEnum) val;
            if (hits == 0)
              result = de;
            hits++;
          } catch (Exception e) {
            System.out.println("Failed to determine value for field " + srcEnum);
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
    Type[] types = {BDynamicEnum.TYPE};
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
    return BDynamicEnum.TYPE;
  }

  private static final Lexicon lex = Lexicon.make(BEnumFunction.class);
  private static final String FUNCTION_NAME = lex.getText("functions.name.enum");
  private static final String FUNCTION_DESC = lex.getText("functions.desc.enum");
}
