// Stand-in for the Niagara host: the intervals a series can be quantized to.
package com.tridium.seriestransform.interval;

public enum BSeriesIntervalEnum {
  none, fifteenMinutes, hourly, daily
}
