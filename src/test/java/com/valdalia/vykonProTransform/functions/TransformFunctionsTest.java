/*
 * Checks the names, descriptions and results of the four transform functions by running each over
 * two series, "a" and "b", whose records hold a single "value" property. The apply helper builds
 * the series map and passes "a.value" and "b.value" as source properties. It then returns whatever
 * the function stored in a fresh result slot.
 */
package com.valdalia.vykonProTransform.functions;

import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.baja.seriestransform.graph.BTransformFunction;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;

import org.junit.Test;

public class TransformFunctionsTest {
  private static final BValue ON = BBoolean.make(true), OFF = BBoolean.make(false);

  /**
   * Any BValue is accepted, so a test can put a non-Boolean such as an enum among the flags.
   */
  private static List<BComplex> records(BValue... values) {
    List<BComplex> records = new ArrayList<>();
    for (BValue value : values) {
      BComplex record = new BComplex();
      record.add("value", value);
      records.add(record);
    }
    return records;
  }

  private static BValue apply(BTransformFunction f, List<BComplex> a, List<BComplex> b) throws Exception {
    Map<String, List<? extends BComplex>> series = new HashMap<>();
    series.put("a", a);
    series.put("b", b);
    BComplex result = new BComplex();
    // The slot starts out null, so a function that writes nothing makes apply return null.
    Property out = result.add("out", null);
    f.applyFunction(series, new String[] {"a.value", "b.value"}, out, result);
    return result.get(out);
  }

  @Test
  public void andIsTrueOnlyWhenEveryRecordIsActive() throws Exception {
    BAndFunction and = new BAndFunction();
    assertEquals("And", and.getFunctionName());
    assertEquals("All status flags true if active.", and.getFunctionDesc());
    // Every record active in both series gives ON, and a single inactive record in b is enough for
    // OFF.
    assertEquals(ON, apply(and, records(ON, ON), records(ON)));
    assertEquals(OFF, apply(and, records(ON, ON), records(OFF)));
    // An enum in place of a flag is expected to count as not active, which makes the result OFF.
    assertEquals(OFF, apply(and, records(ON), records(BDynamicEnum.make(1))));
    // With no records at all the result is ON, since no record is inactive.
    assertEquals(ON, apply(and, emptyList(), emptyList()));
  }

  @Test
  public void orIsTrueWhenAnyRecordIsActive() throws Exception {
    BOrFunction or = new BOrFunction();
    assertEquals("Or", or.getFunctionName());
    assertEquals("If any status flags are true, the resultant status flag is true.", or.getFunctionDesc());
    // One active record in either series makes the result ON, and only all-inactive records give
    // OFF.
    assertEquals(ON, apply(or, records(OFF, OFF), records(ON)));
    assertEquals(OFF, apply(or, records(OFF), records(OFF)));
  }

  @Test
  public void enumGivesTheFirstRecordOfTheFirstSource() throws Exception {
    BEnumFunction function = new BEnumFunction();
    assertEquals("Enum", function.getFunctionName());
    assertEquals("Returns the first enum record value of the source series.", function.getFunctionDesc());
    BDynamicEnum first = BDynamicEnum.make(4);
    // Only the first record of series a counts: 4 is expected, although a also holds 5 and b holds
    // 6.
    assertEquals(first, apply(function, records(first, BDynamicEnum.make(5)), records(BDynamicEnum.make(6))));
  }

  @Test
  public void enumModeGivesTheMostFrequentOrdinal() throws Exception {
    BEnumModeFunction mode = new BEnumModeFunction();
    assertEquals("Enum Mode", mode.getFunctionName());
    assertEquals("The enum value with the most hits across all series records.", mode.getFunctionDesc());
    BValue e1 = BDynamicEnum.make(1), e2 = BDynamicEnum.make(2), e3 = BDynamicEnum.make(3);
    // Counts span both series: ordinal 1 appears twice, 2 appears five times (four in a, one in b)
    // and 3 appears three times. So 2 wins, although b alone would give 3.
    BValue result = apply(mode, records(e1, e2, e2, e2, e2), records(e3, e3, e1, e2, e3));
    // Comparing by ordinal keeps the test valid whether the function returns an input value or a
    // new enum.
    assertEquals(2, ((BDynamicEnum) result).getOrdinal());
  }
}
