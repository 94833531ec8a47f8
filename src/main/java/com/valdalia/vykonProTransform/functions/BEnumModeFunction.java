/*
 * Finds the most frequent enum ordinal across every record of every source field and writes it as
 * a BDynamicEnum to the destination property. applyFunction first builds a map from ordinal to hit
 * tally, then scans that map for the largest tally. The result is built from the winning ordinal
 * alone.
 */
package com.valdalia.vykonProTransform.functions;

import java.util.HashMap;
import java.util.Iterator;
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
 * This class tries to find the 'mode' out of all of the series of enum records.
 * For example, if input is  1,2,2,2,2,3,3,1,2,3 then the output is 2, as that is
 * the value with the most number of 'hits' in the records.
 *
 */
public class BEnumModeFunction extends BTransformFunction {

  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BEnumModeFunction.class);

  @Override
  public void applyFunction(Map<String, List<? extends BComplex>> series,
                            String[] srcProps,
                            Property destProp, BComplex resultRecord) throws TransformException {

    BDynamicEnum result = null;
    HashMap<Integer, Integer> hitCounts = new HashMap<>();

    for (String srcProp : srcProps) {
      List<? extends BComplex> records = getSeriesRecords(series, getSeriesName(srcProp));

      if (records != null) {
        for (BComplex record : records) {
          Property srcEnum = record.getProperty(getFieldName(srcProp));
          BValue val = record.get(srcEnum);
          try {
            BDynamicEnum de = (BDynamicEnum) val;
            Integer ordinal = de.getOrdinal();
            Integer mapValue = hitCounts.get(ordinal);
            // The first sighting stores 0, not 1, so each tally is one less than the true count.
            // Every ordinal is offset alike, so the comparison still picks the same winner: for
            // 1,2,2,3 the map holds 1→0, 2→1, 3→0.
            if (mapValue == null)
              hitCounts.put(ordinal, 0);
            else
              hitCounts.put(ordinal, mapValue + 1);
          } catch (Exception e) {
            System.out.println("Failed to determine value for field " + srcEnum);
            e.printStackTrace();
          }
        }
      }
    }

    // parse the hashmap to find the largest hits
    int maxValue = Integer.MIN_VALUE;
    int maxKey = Integer.MIN_VALUE;
    Iterator<Integer> iterator = hitCounts.keySet().iterator();
    while (iterator.hasNext()) {
      Integer key = iterator.next();
      Integer value = hitCounts.get(key);
      // Strict greater-than keeps the first key met on a tie. HashMap iteration order is
      // unspecified, so which of two equally frequent ordinals wins is not fixed by the input
      // order.
      if (value > maxValue) {
        maxValue = value;
        maxKey = key;
      }
    }

    // With no readable records the map is empty, maxKey stays Integer.MIN_VALUE, and that ordinal
    // is what gets written.
    result = BDynamicEnum.make(maxKey);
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

  private static final Lexicon lex = Lexicon.make(BEnumModeFunction.class);
  private static final String FUNCTION_NAME = lex.getText("functions.name.enumMode");
  private static final String FUNCTION_DESC = lex.getText("functions.desc.enumMode");
}
