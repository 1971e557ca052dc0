/*
 * Logs the current transaction's total both as a number and spelled out in words by a parser
 * chosen for the country of this workstation's store, then completes.
 */
package xst.countrypack.mx;

import dtv.pos.framework.op.Operation;
import dtv.pos.iframework.ILocationFactory;
import dtv.pos.iframework.event.IXstEvent;
import dtv.pos.iframework.op.IOpResponse;
import dtv.xst.dao.trn.IPosTransaction;

import javax.inject.Inject;

import oracle.retail.xstore.countrypack.common.IMoneyInWordsFactory;
import oracle.retail.xstore.countrypack.common.IMoneyInWordsParser;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Logger;

public class LogMXMoneyInWordsParserOp extends Operation {

  @Inject
  private IMoneyInWordsFactory moneyInWordsFactory_;
  @Inject
  private ILocationFactory _locationFactory;
  public LogMXMoneyInWordsParserOp() {
    super();
  }

  @Override
  public IOpResponse handleOpExec(IXstEvent argEvent) {
    IPosTransaction trans = _transactionScope.getTransaction();
    // Without a transaction or a total nothing is logged, but the op still completes.
    if (trans != null && null != trans.getTotal()) {
      Logger logger = (Logger) LogManager.getLogger(LogMXMoneyInWordsParserOp.class);
      // Casting to the Log4j core Logger is what lets the level be set at run time, so the info
      // line is enabled regardless of configuration.
      logger.setLevel(Level.INFO);
      // The parser is created on each run from the country of the store found through this
      // workstation's retail location ID.
      IMoneyInWordsParser parser = moneyInWordsFactory_.createMoneyInWordParser(_locationFactory.getStoreById(_stationState.getRetailLocationId()).getCountry());
      logger.info("Total $"+trans.getTotal()+" in words: "+parser.parse(trans.getTotal(), true));
    }
    return HELPER.completeResponse();
  }


}
