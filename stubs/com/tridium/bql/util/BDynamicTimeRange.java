// Stand-in for the Niagara host: a time range relative to now.
package com.tridium.bql.util;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BValue;

public final class BDynamicTimeRange extends BValue {
  /** No range: from the epoch to now. */
  public static final BDynamicTimeRange DEFAULT = new BDynamicTimeRange(Long.MAX_VALUE);
  private final long spanMillis;

  private BDynamicTimeRange(long spanMillis) { this.spanMillis = spanMillis; }

  public static BDynamicTimeRange makeLastMinutes(int minutes) { return new BDynamicTimeRange(minutes * 60000L); }

  public BAbsTime getStartTime(BAbsTime now) { return BAbsTime.make(Math.max(0, now.getMillis() - spanMillis)); }

  public BAbsTime getEndTime(BAbsTime now) { return now; }
}
