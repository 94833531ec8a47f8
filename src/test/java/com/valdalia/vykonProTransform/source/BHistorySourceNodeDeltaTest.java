/*
 * Tests the delta history source node against the five meter readings from Example.energyNode,
 * which builds a fresh node before each test. Each test sets node properties, resolves through the
 * helper with a chosen context, and checks one of the following: the values of the first returned
 * table, the table class, the schema facets and status, or the exception raised.
 */
package com.valdalia.vykonProTransform.source;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.tridium.bql.util.BDynamicTimeRange;
import com.tridium.seriestransform.interval.BSeriesInterval;
import com.tridium.seriestransform.interval.BSeriesIntervalEnum;
import com.tridium.seriestransform.quantize.BNonQuantizedTable;
import com.tridium.seriestransform.quantize.BQuantizationTable;
import com.valdalia.vykonProTransform.example.Example;

import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.security.BPermissions;
import javax.baja.seriestransform.BSeriesTransformTable;
import javax.baja.seriestransform.exceptions.SourceException;
import javax.baja.seriestransform.graph.GraphNodeParams;
import javax.baja.status.BStatus;
import javax.baja.sys.BComplex;
import javax.baja.sys.BDouble;
import javax.baja.sys.Context;
import javax.baja.user.BUser;

import org.junit.Before;
import org.junit.Test;

public class BHistorySourceNodeDeltaTest {
  /**
   * Replaced in the last test by a node that has no data source.
   */
  private BHistorySourceNodeDelta node;

  @Before
  public void setUp() {
    node = Example.energyNode();
  }

  /**
   * Resolves with no input tables, empty parameters and a null base ORD; only the context varies
   * between tests.
   */
  private BSeriesTransformTable[] resolve(Context cx) throws Exception {
    return node.resolve(new BSeriesTransformTable[0], new GraphNodeParams(), BOrd.NULL, cx);
  }

  /**
   * Reads only the first table, and each row's value must be a BDouble or the cast fails.
   */
  private static List<Double> values(BSeriesTransformTable[] tables) {
    List<Double> values = new ArrayList<>();
    for (BComplex row : tables[0])
      values.add(((BDouble) row.get(row.getProperty("value"))).getDouble());
    return values;
  }

  @Test
  public void deltaWithDateRangeGivesDifferencesInRange() throws Exception {
    node.set(BHistorySourceNodeDelta.dateRange, BDynamicTimeRange.makeLastMinutes(60));
    node.setDeltaValues(true);
    // The readings from the last 60 minutes are 106, 111 and 113. Their differences (3.5, 5.0,
    // 2.0) show that the first one is taken against 102.5, a reading from before the range.
    assertEquals(asList(3.5, 5.0, 2.0), values(resolve(null)));
    assertEquals(BStatus.ok, node.getStatus());
    assertEquals("Europe/Paris", node.getSchema().getProperty("timestamp").getFacets().get("TimeZone").toString());
    assertEquals("kWh", node.getSchema().getProperty("value").getFacets().get("units").toString());
  }

  @Test
  public void deltaAloneAndNeitherGiveTheWholeHistory() throws Exception {
    node.setDeltaValues(true);
    // Without a range, the first reading has no predecessor and gives no row, so five readings
    // yield four differences, starting with 102.5 minus 100, which is 2.5.
    assertEquals(asList(2.5, 3.5, 5.0, 2.0), values(resolve(null)));
    node.setDeltaValues(false);
    // Turning delta off again on the same node gives the raw readings.
    assertEquals(asList(100.0, 102.5, 106.0, 111.0, 113.0), values(resolve(null)));
  }

  @Test
  public void quantIntervalChoosesTheTable() throws Exception {
    // The default interval gives a non-quantized table, and setting it to hourly changes the table
    // class for the same source.
    assertTrue(resolve(null)[0] instanceof BNonQuantizedTable);
    node.set(BHistorySourceNodeDelta.quantInterval, BSeriesInterval.make(BSeriesIntervalEnum.hourly));
    assertTrue(resolve(null)[0] instanceof BQuantizationTable);
  }

  @Test
  public void unreadableSourcesAreRefused() throws Exception {
    // A user with operator read gets all five raw readings, the same as the null context.
    assertEquals(5, values(resolve(() -> new BUser(BPermissions.make(true)))).size());
    try {
      // Without operator read, the resolve must throw, with a message naming the data source text.
      resolve(() -> new BUser(BPermissions.make(false)));
      fail();
    } catch (SourceException e) {
      assertEquals("No operator read permission for history:/demo/energy", e.getMessage());
    }
    // A node never given a data source or a parent is refused with a message of its own.
    node = new BHistorySourceNodeDelta();
    try {
      resolve(null);
      fail();
    } catch (SourceException e) {
      assertEquals("Invalid history source", e.getMessage());
    }
  }
}
