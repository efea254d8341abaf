package settings;

/**
 * The profile settings that the profile header's base hands its fragment (AppComponentImpl.settings);
 * the header keeps them and reads none of their members yet.
 */
public final class ProfileSettings {
}
