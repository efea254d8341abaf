/*
 * Reads the session id header from each response. When the value is not blank and the request
 * began after the session manager's creation time, it stores the id in memory and in preferences,
 * and flags the keep-alive tracker expired if the id changed.
 */
package com.peldarex.android.core.network

import app.account.SessionManager2
import okhttp3.Interceptor
import okhttp3.Response
import org.joda.time.DateTime
import app.resources5.ActionDispatcher
import ping.sync.KeepAliveTracker

class SessionIdInterceptor(val sessionStore: ActionDispatcher, val keepAlive: KeepAliveTracker) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    // Taken before proceeding so the check below uses the request's start time.
    val sessionCreatedAt = System.currentTimeMillis()
    val response = chain.proceed(chain.request())
    response.header("X-SHP-SESSION-ID", "")?.let {
      var end = it.length - 1
      var start = 0
      var startFound = false
      // Trims characters up to space from both ends, e.g. "  ab " ends with start 2 and end 3,
      // giving "ab"; an absent or blank header trims to nothing and is skipped.
      while (start <= end) {
        val index = if (startFound) end else start
        val match = it[index] <= ' '
        if (!startFound) {
          if (!match) {
            startFound = true
          } else {
            start++
          }
        } else {
          if (!match) {
            break
          }
          end--
        }
      }
      if (it.subSequence(start, end + 1).toString().isNotEmpty()) {
        val now = DateTime(sessionCreatedAt)
        val sessionManager = sessionStore.target as SessionManager2
        if (now.isAfter(sessionManager.createdAt)) {
          // A new session (a log-in or sign-up) makes the ping cached for the one before stale, so that the next ping
          // asks the server for the signed-in user.
          if (it != sessionManager.getOrMigrateSessionId()) keepAlive.forceExpired = true
          // Assigned only after the comparison above, which needs the previous id.
          sessionManager.sessionId = it
          sessionManager.sessionPrefs.edit().putString("pref_session_id", it).apply()
        }
      }
    }
    return response
  }

}
