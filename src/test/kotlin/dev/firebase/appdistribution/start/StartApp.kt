/*
 * Asserts nothing: it fails only if no text appears within waitUntil's limit or there is no
 * current destination, and it stops the activity and server after printing.
 */
package dev.firebase.appdistribution.start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README): starts the API stand-in, points the app at it, launches MainActivity
 * in Robolectric and prints the screen it shows and what it says. `mvn -B test -Dtest=StartApp`
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
  @Test
  fun start() {
    val app = AppDriver().launch()
    app.waitUntil("the first screen") { app.visibleTexts().isNotEmpty() }
    val screen = app.activity.resources.getResourceEntryName(app.destination()!!)
    println("API stand-in: ${app.server.baseUrl()}")
    println("Screen: $screen")
    app.visibleTexts().forEach { println("  | $it") }
    app.stop()
  }
}
