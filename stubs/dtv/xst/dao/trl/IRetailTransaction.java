// Stand-in of the POS host: the DAO of a retail transaction.
package dtv.xst.dao.trl;

import dtv.xst.dao.trn.IPosTransaction;

/**
 * A retail sale transaction.
 */
public interface IRetailTransaction extends IPosTransaction {
}
