package T8

/** Links a social account (Facebook or Google) to the logged-in account. */
interface ConnectSocialService
