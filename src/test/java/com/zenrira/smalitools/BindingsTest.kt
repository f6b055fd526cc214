/*
 * Inflates the generated view bindings with the app's theme and checks two things. The first is
 * that each binding finds its views. The second is that bind on a view tree missing a required
 * view throws NullPointerException, whose message gives that view's full resource name.
 */
package com.zenrira.smalitools

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import com.zenrira.smalitools.databinding.ActivityMainBinding
import com.zenrira.smalitools.databinding.DialogRegexConverterBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_SmaliTools)
    )

    @Test
    fun bindingsFindEveryViewOrNameTheMissingOne() {
        val dialog = DialogRegexConverterBinding.inflate(inflater)
        assertEquals(R.id.tvValidation, dialog.tvValidation.id)
        // The edit field must be the text input layout's own editText, which shows it is nested
        // inside that layout.
        assertEquals(dialog.edtSmaliPattern, dialog.tilSmaliPattern.editText)

        // Once tvValidation is gone, bind can no longer find its id among the root's children.
        dialog.root.removeView(dialog.tvValidation)
        val missing = assertThrows(NullPointerException::class.java) {
            DialogRegexConverterBinding.bind(dialog.root)
        }
        // The message is the fixed prefix followed by the resource name in package:id/name form.
        assertEquals("Missing required view with ID: com.zenrira.smalitools:id/tvValidation", missing.message)

        val main = ActivityMainBinding.inflate(inflater)
        (main.toolbar.parent as ViewGroup).removeView(main.toolbar)
        // The toolbar was removed from its own parent, which may sit below the root, so bind fails
        // even though the root is intact.
        val noToolbar = assertThrows(NullPointerException::class.java) { ActivityMainBinding.bind(main.root) }
        assertEquals("Missing required view with ID: com.zenrira.smalitools:id/toolbar", noToolbar.message)
    }
}
