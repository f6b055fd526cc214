/*
 * Drives MainActivity under Robolectric the way a user would. launch starts the activity from the
 * launcher intent and fills the Smali input. The click and menu helpers act and then run the main
 * looper's pending work. snackbar, dialog, title and message read back what the activity showed.
 * Each test covers one button or toolbar action, including its message for empty input or failure,
 * and save presses a result dialog's Save and finds the written file in the app's Documents folder
 * from the snackbar text.
 */
package com.zenrira.smalitools

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The analyze, extract and pattern tests assert counts, strings and calls that come from this
     * file's contents.
     */
    private val sample = javaClass.getResource("/Demo.smali")!!.readText()

    /** Starts MainActivity the way the launcher does, from the manifest's launcher entry. */
    private fun launch(input: String = ""): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Fails if the manifest's launcher entry names a different activity.
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // setup takes the activity through create, start, post-create, resume and visible, so its
        // views and toolbar menu exist before any lookup.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The input is filled only after setup; the empty default serves the tests of empty-input
        // messages.
        activity.findViewById<EditText>(R.id.edtSmaliInput).setText(input)
        return activity
    }

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        // Work that a click triggers, such as a dialog or snackbar, can wait on the main looper,
        // and idle runs it before the test reads the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun menu(activity: Activity, id: Int) {
        // Selects the item through the activity's menu-item callback rather than by tapping the
        // toolbar view.
        shadowOf(activity).clickMenuItem(id)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun snackbar(activity: Activity): String {
        shadowOf(Looper.getMainLooper()).idle()
        // When no snackbar is on screen the lookup yields null and reading its text throws.
        return activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()
    }

    /**
     * The most recently shown dialog. After a test launches a second activity, this returns that
     * activity's dialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * AppCompat's AlertDialog keeps its title in the appcompat alertTitle view, while the message
     * uses the platform id below.
     */
    private fun title(dialog: AlertDialog) =
        dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    private fun message(dialog: AlertDialog) =
        dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** Presses the dialog's Save and gives back the file it wrote, which the snackbar names. */
    private fun save(activity: Activity, dialog: AlertDialog): File {
        // In every result dialog these tests open, Save is the neutral button.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        val name = snackbar(activity).removePrefix("Saved to: ")
        // Saves go to the app's external Documents folder, which UtilsTest also asserts for
        // FileUtils.
        return File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), name)
    }

    @Test
    fun startShowsToolbarInputAndButtons() {
        val activity = launch()
        val toolbar = activity.findViewById<MaterialToolbar>(R.id.toolbar)
        // Collects the item ids in menu order, so the assert checks the order as well as the set.
        val items = (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it).itemId }
        assertEquals(listOf(R.id.action_clear, R.id.action_telegram, R.id.action_regex_converter,
            R.id.action_about), items)
        val buttons = listOf(R.id.btnLoadFile, R.id.btnAnalyze, R.id.btnExtractStrings,
            R.id.btnFindPatterns, R.id.btnCopyText).map { activity.findViewById<Button>(it).text }
        assertEquals(listOf("Load File", "Analyze", "Extract Strings", "Find Patterns", "Copy"), buttons)
        val share = activity.findViewById<View>(R.id.btnShare)
        // isShown holds only when the view and all its ancestors are visible and attached.
        assertTrue(share.isShown && activity.findViewById<View>(R.id.edtSmaliInput).isShown)
        println("Main screen of ${toolbar.title}: Smali input, buttons $buttons and ${share.contentDescription}")
    }

    @Test
    fun loadFilePutsThePickedFileIntoTheInput() {
        val activity = launch()
        click(activity, R.id.btnLoadFile)
        // Each call takes the next recorded request off the queue, so every click is paired with
        // its own request.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        assertEquals("*/*", request.type)
        val file = File(activity.filesDir, "Demo.smali").apply { writeText(sample) }
        // Hands back a file URI as if a picker had returned it.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The loaded input equals the sample with trailing whitespace, such as a final newline,
        // removed.
        assertEquals(sample.trimEnd(), activity.findViewById<EditText>(R.id.edtSmaliInput).text.toString())
        assertEquals("File loaded successfully", snackbar(activity))

        click(activity, R.id.btnLoadFile)
        // Points at a file that was never written, so the read fails and the activity reports it
        // with its error prefix.
        val missing = Intent().setData(Uri.fromFile(File(activity.filesDir, "missing.smali")))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, missing)
        assertTrue(snackbar(activity).startsWith("Error loading file: "))
    }

    @Test
    fun analyzeShowsTheResultAndSavesIt() {
        val activity = launch(sample)
        click(activity, R.id.btnAnalyze)
        val dialog = dialog()
        assertEquals("Analysis Result", title(dialog))
        val text = message(dialog)
        // The facts expected from the sample: class and superclass lines, counts of 3 methods, 1
        // field, 2 strings and 3 API calls, a WebView warning, and greet's parameters, return type
        // and access as the dialog lays them out.
        for (line in listOf("Class: public Lcom/example/Demo;", "Extends: Landroid/app/Activity;",
                "Methods: 3", "Fields: 1", "String Constants: 2", "API Calls: 3",
                "WebView usage detected - Check for JavaScript security settings",
                "greet\nParameters: Ljava/lang/String;, I\nReturn: Ljava/lang/String;\nAccess: public static")) {
            // Using the expected line as the assert message names the missing fact when a check
            // fails.
            assertTrue(line, text.contains(line))
        }
        val file = save(activity, dialog)
        // The name is the prefix, eight digits, an underscore and six digits, then .txt.
        assertTrue(file.name.matches(Regex("analysis_\\d{8}_\\d{6}\\.txt")))
        // The file holds exactly the dialog's message text.
        assertEquals(text, file.readText())
    }

    @Test
    fun analyzeWithoutInputAsksForIt() {
        val activity = launch()
        click(activity, R.id.btnAnalyze)
        assertEquals("Please enter or load Smali code first", snackbar(activity))
    }

    @Test
    fun extractStringsShowsAndSavesThem() {
        val activity = launch(sample)
        click(activity, R.id.btnExtractStrings)
        val dialog = dialog()
        assertEquals("Extracted Strings", title(dialog))
        // The sample's two const-string values, one per line.
        assertEquals("hello\nworld", message(dialog))
        assertEquals("hello\nworld", save(activity, dialog).readText())

        // A class with no const-string produces the empty-case message. This runs in a second
        // activity, whose dialog the dialog helper returns.
        val none = launch(".class public LEmpty;")
        click(none, R.id.btnExtractStrings)
        assertEquals("No strings found", message(dialog()))
    }

    @Test
    fun findPatternsShowsAndSavesFormattedCalls() {
        val activity = launch(sample)
        click(activity, R.id.btnFindPatterns)
        val dialog = dialog()
        assertEquals("API Calls Found", title(dialog))
        val text = message(dialog)
        // Each call shows its class without the trailing semicolon, then a newline, two spaces, an
        // arrow and the method with its descriptor, the same layout formatMethodSignature
        // produces.
        assertTrue(text.contains("Landroid/webkit/WebView\n  \u2192reload()V"))
        // Three arrows mean three calls, matching the 3 API calls in the analysis test.
        assertEquals(3, Regex("\u2192").findAll(text).count())
        assertEquals(text, save(activity, dialog).readText())

        val none = launch(".class public LEmpty;")
        click(none, R.id.btnFindPatterns)
        assertEquals("No API calls found", message(dialog()))
    }

    @Test
    fun saveFailureIsShown() {
        val activity = launch(sample)
        click(activity, R.id.btnExtractStrings)
        // A plain file where the Documents folder should be makes the write fail.
        val documents = activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!
        documents.deleteRecursively()
        documents.writeText("")
        // Presses Save directly instead of using save, since no file is written for that helper to
        // locate.
        dialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        assertTrue(snackbar(activity).startsWith("Failed to save: "))
    }

    @Test
    fun copyPutsTheInputOnTheClipboard() {
        val activity = launch(sample)
        click(activity, R.id.btnCopyText)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Both sides are trimmed at the end, because the input has already lost the sample's
        // trailing whitespace.
        assertEquals(sample.trimEnd(), clipboard.primaryClip!!.getItemAt(0).text.toString().trimEnd())
        assertEquals("Copied to clipboard", snackbar(activity))

        val empty = launch()
        click(empty, R.id.btnCopyText)
        assertEquals("No text to copy", snackbar(empty))
    }

    @Test
    fun shareStartsAChooserWithTheInput() {
        val activity = launch("const-string v0, \"x\"")
        click(activity, R.id.btnShare)
        // The share click starts a chooser that carries the send intent in EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The one-argument getParcelableExtra is deprecated from API 33; this only silences that
        // warning.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("const-string v0, \"x\"", send.getStringExtra(Intent.EXTRA_TEXT))

        val empty = launch()
        click(empty, R.id.btnShare)
        assertEquals("No text to share", snackbar(empty))
    }

    @Test
    fun clearEmptiesTheInput() {
        val activity = launch(sample)
        menu(activity, R.id.action_clear)
        assertEquals("", activity.findViewById<EditText>(R.id.edtSmaliInput).text.toString())
        assertEquals("Input cleared", snackbar(activity))
    }

    @Test
    fun telegramOpensTheLinkOrSaysWhyNot() {
        val activity = launch()
        menu(activity, R.id.action_telegram)
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://t.me/example_user", view.dataString)

        // With activity checks on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, which the activity reports with its failure prefix.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        menu(activity, R.id.action_telegram)
        assertTrue(snackbar(activity).startsWith("Failed to open Telegram: "))
    }

    @Test
    fun regexConverterConvertsBothWaysAndValidates() {
        val activity = launch()
        menu(activity, R.id.action_regex_converter)
        val dialog = dialog()
        assertEquals("Regex Pattern Converter", title(dialog))
        val smali = dialog.findViewById<EditText>(R.id.edtSmaliPattern)!!
        val regex = dialog.findViewById<EditText>(R.id.edtRegexPattern)!!
        val validation = dialog.findViewById<TextView>(R.id.tvValidation)!!

        smali.setText("Lcom/a\\;->b\\(\\)V")
        dialog.findViewById<View>(R.id.btnToRegex)!!.performClick()
        // smaliToRegex removes the backslashes before the parentheses but keeps the one before the
        // semicolon.
        assertEquals("Lcom/a\\;->b()V", regex.text.toString())
        // Each conversion validates the regex field. Here the regex compiles, while the a(b
        // written next has an unclosed group and fails.
        assertEquals("\u2713 Valid regex pattern", validation.text.toString())
        assertEquals(View.VISIBLE, validation.visibility)

        regex.setText("a(b")
        dialog.findViewById<View>(R.id.btnToSmali)!!.performClick()
        // regexToSmali escapes the parenthesis with a backslash.
        assertEquals("a\\(b", smali.text.toString())
        assertEquals("\u2717 Invalid regex pattern", validation.text.toString())
    }

    @Test
    fun aboutShowsTheAboutDialog() {
        val activity = launch()
        menu(activity, R.id.action_about)
        val dialog = dialog()
        assertEquals("About Smali Tools", title(dialog))
        assertTrue(message(dialog).contains("Version 1.0"))
    }
}
