// Stand-in of the POS host: makes the parser that spells amounts in a country's language.
package oracle.retail.xstore.countrypack.common;

import com.google.inject.ImplementedBy;

/**
 * Creates money-in-words parsers.
 */
@ImplementedBy(MoneyInWordsFactory.class)
public interface IMoneyInWordsFactory {
  IMoneyInWordsParser createMoneyInWordParser(String argCountry);
}
