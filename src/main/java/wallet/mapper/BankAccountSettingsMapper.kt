/*
 * Turns a RemoteBankAccountSettings into BankAccountSettings, using an empty list for a missing
 * currency or input-style list and resolving each input style through InputStyle.from in its
 * received order.
 */
package wallet.mapper

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.settings.BankAccountSettings
import com.peldarex.android.core.common.entity.wallet.InputStyle
import com.peldarex.android.core.network.entity.wallet.RemoteBankAccountSettings

class BankAccountSettingsMapper : Mapper<Any, Any> {

    override fun map(objectToMap: Any): BankAccountSettings {
        val remoteBankAccountSettings = objectToMap as RemoteBankAccountSettings

        return BankAccountSettings(
                remoteBankAccountSettings.currency ?: listOf(),
                remoteBankAccountSettings.inputStyle?.map { InputStyle.from(it) } ?: listOf()
        )
    }
}
