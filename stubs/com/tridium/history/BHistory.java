// Stand-in for the Niagara host: a history of (timestamp, value) records.
package com.tridium.history;

import java.util.ArrayList;
import java.util.List;
import javax.baja.collection.Column;
import javax.baja.collection.ColumnList;
import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.history.BIHistory;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;

public class BHistory extends BObject implements BIHistory {
  private final BHistoryId id;
  private final BHistoryConfig config;
  private final ColumnList columns;
  private final List<BComplex> records = new ArrayList<>();

  public BHistory(BHistoryId id, BHistoryConfig config, BFacets valueFacets) {
    this.id = id;
    this.config = config;
    columns = new ColumnList(new Column("timestamp", BFacets.NULL), new Column("value", valueFacets));
  }

  public BHistoryId getId() { return id; }

  public BHistoryConfig getConfig() { return config; }

  public ColumnList getColumns() { return columns; }

  public List<BComplex> getRecords() { return records; }

  public void append(BAbsTime timestamp, BValue value) {
    BComplex record = new BComplex();
    record.add("timestamp", timestamp);
    record.add("value", value);
    records.add(record);
  }
}
