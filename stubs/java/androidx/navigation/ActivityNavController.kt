// Replacement for navigation-runtime-ktx's Activity.findNavController(viewId) (not served here).
package androidx.navigation

import android.app.Activity

fun Activity.findNavController(viewId: Int): NavController = Navigation.findNavController(this, viewId)
