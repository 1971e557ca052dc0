// Stand-in of the POS host: the task that clocks employees out and reclocks them from midnight.
package dtv.pos.timeclock;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * Reclocks the clocked-in employees from the next midnight.
 */
public class AutoClockOutTask {
  private LocalDateTime _nextReclock;

  /** Schedules the reclock at the next midnight. */
  public void reclockFromMidnight() {
    _nextReclock = LocalDate.now().plusDays(1).atStartOfDay();
  }

  /** @return the midnight the task reclocks to, or null when none is scheduled */
  public LocalDateTime getNextReclock() {
    return _nextReclock;
  }
}
