package app.util;

import android.os.SystemClock;

public final class TimeUtil {
  public static final int ZERO = 0;
  /**
   * Scales nanoseconds to milliseconds: 2,500,000 ns gives 2.5 ms.
   */
  public static final double NANOS_TO_MILLIS = 1.0 / Math.pow(10, 6);

  /**
   * Returns the elapsed milliseconds since a given time stamp.
   *
   * @param startTimeNanos The time at which to start measuring, from {@link SystemClock#elapsedRealtimeNanos()}.
   * @return The number of elapsed milliseconds since the given time stamp.
   */
  public static double elapsedMillis(final long startTimeNanos) {
    // The start stamp must come from elapsedRealtimeNanos, which keeps counting through deep
    // sleep.
    double elapsedTimeInNanos = SystemClock.elapsedRealtimeNanos() - startTimeNanos;
    return NANOS_TO_MILLIS * elapsedTimeInNanos;
  }
}
