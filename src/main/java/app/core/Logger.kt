/*
 * A thin wrapper over android.util.Log. Only error also fans out to every planted tree, in the
 * order they were planted.
 */
package app.core

import android.util.Log

/** The app's logger: writes to Logcat and hands errors to the planted trees. */
object Logger {
  /**
   * Duplicates are kept, so planting one tree twice makes it run twice per error.
   */
  private val trees = mutableListOf<(String, String, Throwable?) -> Unit>()

  fun plant(tree: (String, String, Throwable?) -> Unit) {
    trees.add(tree)
  }

  fun debug(tag: String, message: String) {
    Log.d(tag, message)
  }

  fun verbose(tag: String, message: String) {
    Log.v(tag, message)
  }

  fun info(tag: String, message: String) {
    Log.i(tag, message)
  }

  fun warn(tag: String, message: String) {
    Log.w(tag, message)
  }

  @JvmOverloads
  fun error(tag: String, message: String, error: Throwable? = null) {
    // Logs to Logcat first, then every tree gets the same tag, message and possibly null
    // throwable.
    Log.e(tag, message, error)
    trees.forEach { it(tag, message, error) }
  }
}
