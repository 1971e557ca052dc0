// Stand-in of the POS host: finds the configured tenders.
package dtv.pos.tender;

import dtv.xst.cleandto.tnd.Tender;
import dtv.xst.dao.ttr.ITenderLineItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

/**
 * Tenders configured by the host.
 */
@Singleton
public class TenderHelper {
  private final List<Tender> _tenders = new ArrayList<>();

  public List<Tender> getTenders() {
    return _tenders;
  }

  /** @return the tender the line pays with, or null when none is configured */
  public Tender getTenderByLine(ITenderLineItem argLine, long argWorkstationId, String argUsage) {
    for (Tender tender : _tenders) {
      if (tender.getTenderId().equals(argLine.getTenderId())) {
        return tender;
      }
    }
    return null;
  }
}
