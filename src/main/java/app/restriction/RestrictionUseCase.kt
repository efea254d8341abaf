package app.restriction

import app.network.api.PeldarexApi2

/**
 * Looks up why the user's account is restricted: [service] serves the restriction details that
 * RestrictionHandler checks before opening the matching screen.
 */
class RestrictionUseCase(@JvmField val service: PeldarexApi2)
