// Stand-in of the POS host: the keys of the values that ops share in their scope.
package dtv.pos.common;

/**
 * Scoped value keys.
 */
public final class ValueKeys {
  public static final String SELECTED_ORPHANED_TRANSACTION = "SELECTED_ORPHANED_TRANSACTION";
  public static final String CURRENT_TENDER_LINE = "CURRENT_TENDER_LINE";

  private ValueKeys() {}
}
