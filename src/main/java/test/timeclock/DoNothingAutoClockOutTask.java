package test.timeclock;

import dtv.pos.timeclock.AutoClockOutTask;

/**
 * An implementation of {@link AutoClockOutTask} that does not do anything. This can be used in
 * unit testing scenarios to "lock" time
 *
 */
public class DoNothingAutoClockOutTask extends AutoClockOutTask {
  
  /**
   * Left empty so the clock is never reset at midnight, which keeps test time fixed.
   */
  @Override
  public void reclockFromMidnight() {
    
  }
  
}
