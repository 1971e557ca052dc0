// Stand-in of the POS host: spells an amount in words.
package oracle.retail.xstore.countrypack.common;

import java.math.BigDecimal;

/**
 * Spells amounts.
 */
public interface IMoneyInWordsParser {
  /** @return the amount in words, with its cents as "NN/100" when asked for */
  String parse(BigDecimal argAmount, boolean argWithCents);
}
