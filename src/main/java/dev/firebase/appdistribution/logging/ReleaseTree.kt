/*
 * A tree with Logger's error signature. Each call records the tag and message as one line, then
 * the throwable if there is one.
 */
package dev.firebase.appdistribution.logging

import app.core.CrashLogger

/** The release builds' log tree: errors go to crash reporting. */
class ReleaseTree : (String, String, Throwable?) -> Unit {
  override fun invoke(tag: String, message: String, error: Throwable?) {
    CrashLogger.log("$tag: $message")
    // Null errors are skipped, so message-only calls add just the log line.
    error?.let { CrashLogger.logException(it) }
  }
}
