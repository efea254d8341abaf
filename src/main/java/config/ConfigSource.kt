package config

/** The source half of the pair EventDispatcher kind 16 keeps; nothing reads a member of it. */
class ConfigSource
