package helpoptions

/**
 * Marks a receiver of the help center's option taps (each selected by its option id).
 */
interface HelpOptionListener
