/*
 * An immutable snapshot of a download's state. It is meant to be built through the companion's
 * factories, which keep the flags consistent: in progress with a percentage, complete at 100, or
 * failed with an error and both flags false. ProgressListener is the one-method callback that
 * receives each snapshot.
 */
package app.core

/** How far one APK download has got: not started, in progress, complete or failed. */
data class AppDownloadProgress(
    val progress: Int = 0,
    val indeterminate: Boolean = false,
    val isInProgress: Boolean = false,
    val isComplete: Boolean = false,
    val error: Throwable? = null
) {
  /**
   * A failed value has isComplete false but still counts as finished.
   */
  val isFinished get() = isComplete || error != null
  /**
   * For example, inProgress(0, true) is pending, while inProgress(40, false) is not.
   */
  val isPending get() = isInProgress && indeterminate
  /** Not started, or failed: a download may be started. */
  val isReady get() = !isInProgress && !isComplete

  companion object {
    fun notStarted() = AppDownloadProgress()

    fun inProgress(progress: Int, indeterminate: Boolean) =
        AppDownloadProgress(progress, indeterminate, isInProgress = true)

    /**
     * Gives the same result as inProgress(progress, indeterminate).
     */
    fun create(progress: Int, indeterminate: Boolean) = inProgress(progress, indeterminate)

    /**
     * The other flags stay false, so isFinished is true and isReady is false.
     */
    fun completed() = AppDownloadProgress(100, isComplete = true)

    fun create(error: Throwable) = Failed.from(error)
  }

  object Failed {
    /**
     * Progress 0 with both flags false, so isReady is true and a retry may start while isFinished
     * also stays true.
     */
    fun from(error: Throwable) = AppDownloadProgress(error = error)
  }
}

/** Receives each step of a download. */
fun interface ProgressListener {
  fun onProgress(progress: AppDownloadProgress)
}
