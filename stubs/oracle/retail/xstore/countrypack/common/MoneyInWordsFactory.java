// Stand-in of the POS host: spells amounts with ICU's spellout rules of the country's language.
package oracle.retail.xstore.countrypack.common;

import com.ibm.icu.text.RuleBasedNumberFormat;
import com.ibm.icu.util.ULocale;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Parsers in the language of the country (its first locale that ICU knows).
 */
public class MoneyInWordsFactory implements IMoneyInWordsFactory {

  @Override
  public IMoneyInWordsParser createMoneyInWordParser(String argCountry) {
    ULocale locale = ULocale.ROOT;
    for (ULocale candidate : ULocale.getAvailableLocales()) {
      if (candidate.getCountry().equals(argCountry)) {
        locale = candidate;
        break;
      }
    }
    RuleBasedNumberFormat spellout = new RuleBasedNumberFormat(locale, RuleBasedNumberFormat.SPELLOUT);
    return (argAmount, argWithCents) -> {
      BigDecimal amount = argAmount.setScale(2, RoundingMode.HALF_UP);
      String words = spellout.format(amount.toBigInteger());
      if (!argWithCents) {
        return words;
      }
      int cents = amount.remainder(BigDecimal.ONE).movePointRight(2).abs().intValue();
      return words + String.format(" %02d/100", cents);
    };
  }
}
