package app.social

/**
 * The social sign-in manager that the profile picture screen is handed (ActivityInjector, through
 * AppComponent.socialLoginManagerProvider). The screen signs in through the Facebook SDK's own
 * LoginManager, so this holds nothing of its own.
 */
class SocialLoginManager
