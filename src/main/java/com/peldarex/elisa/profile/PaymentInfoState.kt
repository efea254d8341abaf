package com.peldarex.elisa.profile

/** A state that [ProfileActivityViewModel] posts for its profile section; nothing reads fields of it. */
class PaymentInfoState
