package app.error

import android.content.Context
import android.content.Intent
import com.peldarex.android.core.common.entity.address.AddressInformation
import com.peldarex.android.core.common.entity.address.AddressValidationData
import com.peldarex.android.feature.address.AddressActivity

/**
 * The address form (AddressActivity) for the given address information: the address, the item and
 * the dialog action go in as the validation data, the required fields as the fields to show.
 */
fun ErrorUtils.buildAddressIntent(context: Context, addressInformation: AddressInformation): Intent =
    Intent(context, AddressActivity::class.java)
        .putExtra(
            "EXTRA_ADDRESS_VALIDATION_DATA",
            AddressValidationData(
                null,
                addressInformation.itemId,
                null,
                null,
                null,
                addressInformation.address,
                addressInformation.dialogAction,
            ),
        )
        .putStringArrayListExtra("EXTRA_REQUIRED_ADDRESS_FIELDS", ArrayList(addressInformation.requiredFields))
