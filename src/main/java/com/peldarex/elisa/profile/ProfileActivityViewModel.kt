/*
 * Holds one SingleLiveEvent per profile section (account, contact, payment, security, notification
 * and preferences) for the screens that share this ViewModel. The class has no methods and an
 * injectable no-argument constructor. Its only state is whatever callers set on these events.
 */
package com.peldarex.elisa.profile

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import app.livedata.events.SingleLiveEvent

/**
 * Each section is exposed under two names that share one SingleLiveEvent instance, so a value set
 * through either name reaches observers of both.
 */
class ProfileActivityViewModel @Inject constructor() : ViewModel() {
    /**
     * Created once per ViewModel instance, so every screen that gets this ViewModel from the same
     * owner observes the same event object; each pair below follows this pattern.
     */
    val accountInfo: SingleLiveEvent<AccountInfoState> = SingleLiveEvent<AccountInfoState>()
    val accountInfoState: SingleLiveEvent<AccountInfoState> = accountInfo
    val contactInfo: SingleLiveEvent<ContactInfoState> = SingleLiveEvent<ContactInfoState>()
    val contactInfoState: SingleLiveEvent<ContactInfoState> = contactInfo
    val paymentInfo: SingleLiveEvent<PaymentInfoState> = SingleLiveEvent<PaymentInfoState>()
    val paymentInfoState: SingleLiveEvent<PaymentInfoState> = paymentInfo
    val securityInfo: SingleLiveEvent<SecurityInfoState> = SingleLiveEvent<SecurityInfoState>()
    val securityInfoState: SingleLiveEvent<SecurityInfoState> = securityInfo
    val notificationInfo: SingleLiveEvent<NotificationInfoState> = SingleLiveEvent<NotificationInfoState>()
    val notificationInfoState: SingleLiveEvent<NotificationInfoState> = notificationInfo
    val preferencesInfo: SingleLiveEvent<PreferencesInfoState> = SingleLiveEvent<PreferencesInfoState>()
    val preferencesInfoState: SingleLiveEvent<PreferencesInfoState> = preferencesInfo
}
