package com.peldarex.elisa.profile

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import livedata.LiveEvent

/**
 * Each section is exposed under two names that share one LiveEvent instance, so a value set
 * through either name reaches observers of both.
 */
class ProfileActivityViewModel @Inject constructor() : ViewModel() {
    val accountInfo: LiveEvent<AccountInfoState> = LiveEvent<AccountInfoState>()
    val accountInfoState: LiveEvent<AccountInfoState> = accountInfo
    val contactInfo: LiveEvent<ContactInfoState> = LiveEvent<ContactInfoState>()
    val contactInfoState: LiveEvent<ContactInfoState> = contactInfo
    val paymentInfo: LiveEvent<PaymentInfoState> = LiveEvent<PaymentInfoState>()
    val paymentInfoState: LiveEvent<PaymentInfoState> = paymentInfo
    val securityInfo: LiveEvent<SecurityInfoState> = LiveEvent<SecurityInfoState>()
    val securityInfoState: LiveEvent<SecurityInfoState> = securityInfo
    val notificationInfo: LiveEvent<NotificationInfoState> = LiveEvent<NotificationInfoState>()
    val notificationInfoState: LiveEvent<NotificationInfoState> = notificationInfo
    val preferencesInfo: LiveEvent<PreferencesInfoState> = LiveEvent<PreferencesInfoState>()
    val preferencesInfoState: LiveEvent<PreferencesInfoState> = preferencesInfo
}
