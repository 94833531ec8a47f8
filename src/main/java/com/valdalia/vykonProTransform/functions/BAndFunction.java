/*
 * Reduces every record of every source field to one boolean and writes it into the result record's
 * destination property. The boolean is true only when each value read is an active BBoolean.
 * applyFunction walks each srcProp, fetches that series' records, and keeps two tallies, count and
 * active. getArgumentTypes and getReturnType declare boolean as both input and output, and the
 * name and description come from the lexicon.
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
 * All status flags true if active.
 * Boolean AND across every record of every source field. With no records at all, count and
 * active are both 0, so the result is true.
 */
public class BAndFunction extends BTransformFunction {
  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BAndFunction.class);

  @Override
  public void applyFunction(Map<String, List<? extends BComplex>> series,
                            String[] srcProps,
                            Property destProp, BComplex resultRecord) throws TransformException {

    BBoolean result = BBoolean.make(false);
    int count = 0, active = 0;
    for (String srcProp : srcProps) {
      // When no list comes back for a series, that series is skipped and adds nothing to either
      // tally.
      List<? extends BComplex> records = getSeriesRecords(series, getSeriesName(srcProp));
      if (null != records) {
        for (BComplex record : records) {
          Property srcStatus = record.getProperty(getFieldName(srcProp));
          BValue val = record.get(srcStatus);
          // Counted before the cast, so a non-BBoolean value, or a null that makes isActive throw,
          // still raises count without raising active. For three records where one is a string,
          // count 3 and active 2 give false.
          count++;
          try {
            BBoolean bval = (BBoolean) val;
            if (bval.isActive())
              active++;
          } catch (Exception e) {
            System.out.println("Failed to determine value for field " + srcStatus);
            e.printStackTrace();
          }
        }
      }
    }
    // Equal tallies mean no counted record was inactive or unreadable.
    if (active == count) {
      result = BBoolean.make(true);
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

  private static final Lexicon lex = Lexicon.make(BAndFunction.class);
  private static final String FUNCTION_NAME = lex.getText("functions.name.and");
  private static final String FUNCTION_DESC = lex.getText("functions.desc.and");
}
