/*
 * Runs each of the four transform functions over two small in-memory series and prints each
 * result. Then it reads a meter history through a delta history source node, printing the rows
 * with delta off and then on. energyNode sets up the state the node depends on: it registers a
 * history service with Sys, stores the history in that service's database, and points the node's
 * data source at the history's id.
 */
package com.valdalia.vykonProTransform.example;

import com.tridium.bql.util.BDynamicTimeRange;
import com.tridium.history.BHistory;
import com.valdalia.vykonProTransform.functions.BAndFunction;
import com.valdalia.vykonProTransform.functions.BEnumFunction;
import com.valdalia.vykonProTransform.functions.BEnumModeFunction;
import com.valdalia.vykonProTransform.functions.BOrFunction;
import com.valdalia.vykonProTransform.source.BHistorySourceNodeDelta;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryService;
import javax.baja.naming.BOrd;
import javax.baja.seriestransform.BSeriesTransformTable;
import javax.baja.seriestransform.graph.BTransformFunction;
import javax.baja.seriestransform.graph.GraphNodeParams;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BDouble;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.timezone.BTimeZone;
import javax.baja.util.BFormat;

/** Does the Niagara host's part for the four functions and the delta history source node. */
public class Example {
  public static void main(String[] args) throws Exception {
    // Two series of records, each with a status flag and an enum mode.
    Map<String, List<? extends BComplex>> series = new HashMap<>();
    // Keys "a" and "b" are the prefixes of the source properties passed below: the text before the
    // dot names the series and the text after it names the record property.
    series.put("a", Arrays.asList(record(true, 1), record(true, 2), record(false, 2)));
    series.put("b", Arrays.asList(record(true, 3), record(true, 2)));
    for (BTransformFunction f : new BTransformFunction[] {
        new BAndFunction(), new BOrFunction(), new BEnumFunction(), new BEnumModeFunction()}) {
      // The property is chosen by declared return type: a function returning BBoolean.TYPE reads
      // the status flags, and any other function reads the enum modes.
      String field = f.getReturnType() == BBoolean.TYPE ? "status" : "mode";
      BComplex result = new BComplex();
      // The "out" slot starts out null, and applyFunction gets it as the destination property.
      // What the function stores there is read back for printing, so a function that stores
      // nothing prints null.
      Property out = result.add("out", null);
      f.applyFunction(series, new String[] {"a." + field, "b." + field}, out, result);
      System.out.println(f.getFunctionName() + ": " + result.get(out));
    }

    BHistorySourceNodeDelta node = energyNode();
    // Of the readings set up in energyNode, only those from 50, 40 and 10 minutes ago (106, 111
    // and 113) fall in this range.
    node.set(BHistorySourceNodeDelta.dateRange, BDynamicTimeRange.makeLastMinutes(60));
    for (boolean delta : new boolean[] {false, true}) {
      // One node is reused, so the flag must be set before each resolve. With delta on, the test
      // expects 3.5, 5.0 and 2.0, where 3.5 is 106 minus 102.5, a reading from outside the range.
      node.setDeltaValues(delta);
      System.out.println(node.getName() + " rows, delta " + (delta ? "on:" : "off:"));
      for (BSeriesTransformTable table : node.resolve(new BSeriesTransformTable[0], new GraphNodeParams(), BOrd.NULL, null))
        for (BComplex row : table)
          System.out.println("  " + row);
    }
    // The test reads these facets only after a resolve and expects the history's time zone on
    // timestamp and the kWh units on value.
    for (String name : new String[] {"timestamp", "value"})
      System.out.println("Schema facets of " + name + ": " + node.getSchema().getProperty(name).getFacets());
    System.out.println("Node status: " + node.getStatus());
  }

  /** Registers a history service with a meter history; returns a node that reads it. */
  public static BHistorySourceNodeDelta energyNode() {
    BHistoryService service = new BHistoryService();
    // Each call creates and registers a new service, and the history below is stored only in this
    // one's database.
    Sys.addService(BHistoryService.TYPE, service);
    BHistory history = new BHistory(BHistoryId.make("/demo/energy"),
        new BHistoryConfig(BTimeZone.make("Europe/Paris")), BFacets.make("units", BString.make("kWh")));
    long now = System.currentTimeMillis();
    // Readings are listed oldest first, and the test expects differences from each reading to the
    // one before it: 2.5, 3.5, 5.0 and 2.0.
    int[] minutesAgo = {120, 90, 50, 40, 10};
    double[] meter = {100, 102.5, 106, 111, 113};
    for (int i = 0; i < meter.length; i++)
      history.append(BAbsTime.make(now - minutesAgo[i] * 60000L), BDouble.make(meter[i]));
    service.getDatabase().addHistory(history);
    BHistorySourceNodeDelta node = new BHistorySourceNodeDelta();
    // Adding the node under "energy" to an otherwise unused parent gives it the name that main
    // prints.
    new BComplex().add("energy", node);
    // The text after "history:" must equal the id given to the history above.
    node.set(BHistorySourceNodeDelta.dataSource, BFormat.make("history:/demo/energy"));
    return node;
  }

  private static BComplex record(boolean status, int mode) {
    BComplex record = new BComplex();
    record.add("status", BBoolean.make(status));
    record.add("mode", BDynamicEnum.make(mode));
    return record;
  }
}
