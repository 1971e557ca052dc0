// Stand-in of the POS host: the DAO of a transaction.
package dtv.xst.dao.trn;

import dtv.xst.dao.ttr.ITenderLineItem;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A transaction: its total and its line items (the stand-in's lines are tender lines).
 */
public interface IPosTransaction {
  BigDecimal getTotal();
  void setTotal(BigDecimal argTotal);

  List<ITenderLineItem> getLineItems();
  void setLineItems(List<ITenderLineItem> argLineItems);

  /** @return the line items of the type code that are instances of the class */
  default List<?> getLineItemsByTypeCode(String argTypeCode, Class<?> argClass) {
    return getLineItems().stream()
        .filter(line -> argTypeCode.equals(line.getLineItemTypeCode()) && argClass.isInstance(line))
        .collect(Collectors.toList());
  }
}
