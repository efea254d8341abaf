package service

/** The user profile header's calls; [repository] follows or unfollows the shown user. */
class ProfileService(val repository: ProfileRepository)
