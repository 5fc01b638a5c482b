/*
 * Checks ReleaseIdCalculator against ZIP files built in a temporary folder. It checks that the id
 * is 64 characters long and changes with an entry's content. It checks that the id stays the same
 * when only entry names change, and that a file which is no ZIP gives null.
 */
package app.core

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReleaseIdCalculatorTest {
  @get:Rule val folder = TemporaryFolder()

  /**
   * Writes the given entries, in order, as a ZIP in a new temporary file.
   */
  private fun zip(vararg entries: Pair<String, String>): File {
    val file = folder.newFile()
    ZipOutputStream(file.outputStream()).use { out ->
      for ((name, text) in entries) {
        out.putNextEntry(ZipEntry(name))
        out.write(text.toByteArray())
        out.closeEntry()
      }
    }
    return file
  }

  @Test
  fun theIdFollowsTheEntriesContentAndIsNullForAFileThatIsNoZip() {
    val calculator = ReleaseIdCalculator()
    val id = calculator.calculateReleaseId(zip("AndroidManifest.xml" to "a", "classes.dex" to "b"))

    // Ids have a fixed length of 64 characters.
    assertEquals(64, id.length)
    // Names play no part: only the entries' CRCs, in order.
    assertEquals(id, calculator.calculateReleaseId(zip("other.xml" to "a", "other.dex" to "b")))
    assertNotEquals(id, calculator.calculateReleaseId(zip("AndroidManifest.xml" to "a", "classes.dex" to "c")))
    // A file that isn't a ZIP yields null rather than an exception.
    assertNull(calculator.calculateReleaseId(folder.newFile().apply { writeText("not a zip") }))
  }
}
