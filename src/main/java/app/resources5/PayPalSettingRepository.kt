/*
 * Only exposes the AccountSyncManager it receives as payPalSettingDao.
 */
package app.resources5

import app.core.handlers.AccountSyncManager

class PayPalSettingRepository(val payPalSettingDao: AccountSyncManager) {

}
