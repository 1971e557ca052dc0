// Stand-in of the POS host: the line item type codes.
package dtv.pos.register.type;

/**
 * Line item types.
 */
public enum LineItemType {
  ITEM, TENDER;

  public String getName() {
    return name();
  }
}
