// Stand-in for Cash App Pay Kit (app.cash.paykit:core), which no registry serves here: the purposes
// that its thread managers keep one thread for. Cash App Pay is unavailable in this build, so no
// purpose is ever asked for.
package app.cash.paykit.core.utils

enum class ThreadPurpose
