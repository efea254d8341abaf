package app.paypal.country

/**
 * Marks a screen that draws edge to edge, under the system bars.
 */
interface EdgeToEdgeHost
