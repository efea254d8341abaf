// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: marks the drop-in service of a session, the one drop-in hands a
// started session to. No drop-in binds to it here.
package com.adyen.checkout.dropin.internal.service

interface SessionDropInServiceInterface
