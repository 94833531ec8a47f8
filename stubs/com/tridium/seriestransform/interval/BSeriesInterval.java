// Stand-in for the Niagara host: a quantization interval.
package com.tridium.seriestransform.interval;

import javax.baja.sys.BValue;

public final class BSeriesInterval extends BValue {
  private final BSeriesIntervalEnum desc;

  private BSeriesInterval(BSeriesIntervalEnum desc) { this.desc = desc; }

  public static BSeriesInterval make(BSeriesIntervalEnum desc) { return new BSeriesInterval(desc); }

  public BSeriesIntervalEnum getDesc() { return desc; }
}
