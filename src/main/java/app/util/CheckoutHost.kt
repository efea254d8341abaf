package app.util

/**
 * Marks the screen that hosts the checkout flow.
 */
interface CheckoutHost
