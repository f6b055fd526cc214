/*
 * Runs the app's main screen, which holds a text field of Smali source. The text can be loaded
 * from a picked file, analysed, searched for strings or API calls, copied, shared or cleared. Each
 * of the three analysis actions runs SmaliUtils.cleanSmaliCode, then SmaliParser.parseSmaliCode,
 * then SmaliAnalyzer.analyze on the current text. It then shows part of the result in a dialog
 * whose Save button writes it through FileUtils.saveToFile. Buttons and dialog actions are wired
 * to listener objects that call the companion's static handlers, which reach the private methods.
 * The view binding is shared state and is valid only from onCreate until onDestroy.
 */
package com.zenrira.smalitools

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.zenrira.smalitools.core.SmaliAnalyzer
import com.zenrira.smalitools.core.SmaliParser
import com.zenrira.smalitools.databinding.ActivityMainBinding
import com.zenrira.smalitools.utils.FileUtils
import com.zenrira.smalitools.utils.RegexConverter
import com.zenrira.smalitools.utils.SmaliUtils

/**
 * One parser and one analyzer are kept for the activity's lifetime, and all three analysis actions
 * reuse them.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Nullable backing field so the binding can be dropped in onDestroy. It is assigned in
     * onCreate before any view is touched.
     */
    private var _binding: ActivityMainBinding? = null
    /**
     * Throws a NullPointerException if read before onCreate inflates the layout or after onDestroy
     * clears it. Every caller, snackbars included, must therefore run while the views exist.
     */
    private val binding get() = _binding!!
    private val smaliParser = SmaliParser()
    private val smaliAnalyzer = SmaliAnalyzer()

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity is started. A cancelled pick delivers a null Uri and does nothing.
     */
    private val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let { selectedUri ->
            try {
                // If openInputStream returns null, nothing is loaded and no message appears. use
                // closes the stream even when reading throws.
                contentResolver.openInputStream(selectedUri)?.use { inputStream ->
                    val content = inputStream.bufferedReader().readLines().joinToString("\n")
                    // Because the text was read with readLines and joined with \n, line endings
                    // are normalised and a trailing newline is dropped, so "a\r\nb\n" becomes
                    // "a\nb". The loaded text replaces whatever the field held.
                    binding.edtSmaliInput.setText(content)
                    showMessage("File loaded successfully")
                }
            } catch (e: Exception) {
                // Any exception from opening or reading the stream is shown in a red snackbar
                // instead of ending the activity.
                showError("Error loading file: ${e.message}")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation must come before setupToolbar and setupClickListeners, since both read
        // binding.
        _binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        setupClickListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true lets the inflated menu be displayed.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each handled item returns true to consume the selection. Any other id is passed to the
        // superclass.
        return when (item.itemId) {
            R.id.action_clear -> {
                clearInput()
                true
            }
            R.id.action_telegram -> {
                openTelegram()
                true
            }
            R.id.action_regex_converter -> {
                showRegexConverter()
                true
            }
            R.id.action_about -> {
                showAboutDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
    }

    private fun setupClickListeners() {
        binding.apply {
            // Five buttons get router objects built from this activity and a distinct code from 0
            // to 4. Only Share uses a plain lambda.
            btnLoadFile.setOnClickListener(ClickRouter(0, this@MainActivity))
            btnAnalyze.setOnClickListener(ClickRouter(1, this@MainActivity))
            btnExtractStrings.setOnClickListener(ClickRouter(2, this@MainActivity))
            btnFindPatterns.setOnClickListener(ClickRouter(3, this@MainActivity))
            btnCopyText.setOnClickListener(ClickRouter(4, this@MainActivity))
            btnShare.setOnClickListener {
                shareCurrentInput()
            }
        }
    }

    /**
     * Text that is only whitespace is not empty, so it passes this check and reaches the parser. A
     * failure in any of the clean, parse or analyse steps lands in the single catch and shows its
     * message.
     */
    private fun analyzeSmaliCode() {
        val input = binding.edtSmaliInput.text?.toString()
        if (input.isNullOrEmpty()) {
            showError("Please enter or load Smali code first")
            return
        }

        try {
            val cleanedCode = SmaliUtils.cleanSmaliCode(input)
            val smaliClass = smaliParser.parseSmaliCode(cleanedCode)
            val result = smaliAnalyzer.analyze(smaliClass)
            showAnalysisResult(smaliClass, result)
        } catch (e: Exception) {
            showError("Analysis failed: ${e.message}")
        }
    }

    /**
     * Runs the full analysis even though only stringConstants is shown, so a parse error anywhere
     * in the class also stops string extraction.
     */
    private fun extractStrings() {
        val input = binding.edtSmaliInput.text?.toString()
        if (input.isNullOrEmpty()) {
            showError("Please enter or load Smali code first")
            return
        }

        try {
            val cleanedCode = SmaliUtils.cleanSmaliCode(input)
            val smaliClass = smaliParser.parseSmaliCode(cleanedCode)
            val result = smaliAnalyzer.analyze(smaliClass)
            showStringsResult(result.stringConstants)
        } catch (e: Exception) {
            showError("String extraction failed: ${e.message}")
        }
    }

    /**
     * Passes apiCalls unformatted. The dialog and the save path each apply
     * SmaliUtils.formatMethodSignature themselves.
     */
    private fun findPatterns() {
        val input = binding.edtSmaliInput.text?.toString()
        if (input.isNullOrEmpty()) {
            showError("Please enter or load Smali code first")
            return
        }

        try {
            val cleanedCode = SmaliUtils.cleanSmaliCode(input)
            val smaliClass = smaliParser.parseSmaliCode(cleanedCode)
            val result = smaliAnalyzer.analyze(smaliClass)
            showPatternsResult(result.apiCalls)
        } catch (e: Exception) {
            showError("Pattern finding failed: ${e.message}")
        }
    }

    private fun showAnalysisResult(smaliClass: SmaliParser.SmaliClass, result: SmaliAnalyzer.AnalysisResult) {
        // Summary counts come first, followed by per-method, field, string and API call listings.
        // Each list is joined so that every entry starts on its own line.
        val analysisText = """
            Class: ${smaliClass.className}
            Extends: ${smaliClass.superClass}
            
            Methods: ${result.methodCount}
            Fields: ${result.fieldCount}
            
            String Constants: ${result.stringConstants.size}
            API Calls: ${result.apiCalls.size}
            
            Potential Vulnerabilities:
            ${result.potentialVulnerabilities.joinToString("\n")}
            
            ---- Detailed Information ----
            
            Methods:
            ${smaliClass.methods.joinToString("\n\n") { method ->
                """
                ${method.name}
                Parameters: ${method.parameters.joinToString(", ")}
                Return: ${method.returnType}
                Access: ${method.accessFlags.joinToString(" ")}
                """.trimIndent()
            }}
            
            Fields:
            ${smaliClass.fields.joinToString("\n")}
            
            String Constants:
            ${result.stringConstants.joinToString("\n")}
            
            API Calls:
            ${result.apiCalls.joinToString("\n") { 
                SmaliUtils.formatMethodSignature(it)
            }}
        """.trimIndent()

        // OK has no listener and only dismisses. Save hands DialogClickListener this exact text
        // with code 2, so a saved file matches what the dialog shows.
        MaterialAlertDialogBuilder(this)
            .setTitle("Analysis Result")
            .setMessage(analysisText)
            .setPositiveButton("OK", null)
            .setNeutralButton("Save", DialogClickListener(this, analysisText, 2))
            .show()
    }

    private fun showStringsResult(strings: List<String>) {
        // An empty list shows a placeholder, but Save still receives the original list. Saving
        // then writes content joined from zero entries.
        val message = if (strings.isEmpty()) {
            "No strings found"
        } else {
            strings.joinToString("\n")
        }

        MaterialAlertDialogBuilder(this)
            .setTitle("Extracted Strings")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .setNeutralButton("Save", DialogClickListener(this, strings, 0))
            .show()
    }

    private fun showPatternsResult(patterns: List<String>) {
        val message = if (patterns.isEmpty()) {
            "No API calls found"
        } else {
            // Each entry goes through SmaliUtils.formatMethodSignature, the same formatting
            // savePatternsResult applies, so the dialog and the file stay in step.
            patterns.joinToString("\n") { 
                SmaliUtils.formatMethodSignature(it)
            }
        }

        MaterialAlertDialogBuilder(this)
            .setTitle("API Calls Found")
            .setMessage(message)
            .setPositiveButton("OK", null)
            .setNeutralButton("Save", DialogClickListener(this, patterns, 1))
            .show()
    }

    /**
     * FileUtils.saveToFile gets a name prefix for each result kind. Only the returned file's name
     * is reported, not its location.
     */
    private fun saveAnalysisResult(content: String) {
        try {
            val file = FileUtils.saveToFile(this, content, "analysis")
            showMessage("Saved to: ${file.name}")
        } catch (e: Exception) {
            showError("Failed to save: ${e.message}")
        }
    }

    private fun saveStringsResult(strings: List<String>) {
        try {
            // Joined one entry per line, the same layout the strings dialog uses.
            val content = strings.joinToString("\n")
            val file = FileUtils.saveToFile(this, content, "strings")
            showMessage("Saved to: ${file.name}")
        } catch (e: Exception) {
            showError("Failed to save: ${e.message}")
        }
    }

    private fun savePatternsResult(patterns: List<String>) {
        try {
            // Formatting is redone here because the dialog passed the raw entries.
            val content = patterns.joinToString("\n") { 
                SmaliUtils.formatMethodSignature(it)
            }
            val file = FileUtils.saveToFile(this, content, "patterns")
            showMessage("Saved to: ${file.name}")
        } catch (e: Exception) {
            showError("Failed to save: ${e.message}")
        }
    }

    private fun shareCurrentInput() {
        val input = binding.edtSmaliInput.text?.toString()
        if (input.isNullOrEmpty()) {
            showError("No text to share")
            return
        }

        // A plain-text ACTION_SEND carrying the whole field.
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, input)
            type = "text/plain"
        }
        // createChooser makes the system show the app picker on every share instead of reusing a
        // default.
        startActivity(Intent.createChooser(intent, "Share Smali Code"))
    }

    private fun copyToClipboard() {
        val input = binding.edtSmaliInput.text?.toString()
        if (input.isNullOrEmpty()) {
            showError("No text to copy")
            return
        }

        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // "Smali Code" is only the clip's label. The copied content is the full field text.
        val clip = ClipData.newPlainText("Smali Code", input)
        clipboard.setPrimaryClip(clip)
        showMessage("Copied to clipboard")
    }

    private fun clearInput() {
        // Clears at once, with no confirmation step.
        binding.edtSmaliInput.setText("")
        showMessage("Input cleared")
    }

    private fun showError(message: String) {
        // Long red snackbar used by every failure path. It is anchored to binding.root, so it
        // needs a live binding.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
            .setBackgroundTint(getColor(android.R.color.holo_red_light))
            .show()
    }

    private fun showMessage(message: String) {
        // Short snackbar with the default colours, used for success notices.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    private fun openTelegram() {
        try {
            // Opens a fixed web address with ACTION_VIEW. startActivity throws if no installed app
            // can handle it, and that exception is caught below.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_user"))
            startActivity(intent)
        } catch (e: Exception) {
            showError("Failed to open Telegram: ${e.message}")
        }
    }

    private fun showAboutDialog() {
        // Static informational dialog with a single dismiss button.
        MaterialAlertDialogBuilder(this)
            .setTitle("About Smali Tools")
            .setMessage("A tool for analyzing and working with Smali code.\n\nFeatures:\n- Smali code analysis\n- String extraction\n- API call pattern detection\n- Regex pattern converter\n- Save results to file\n- Share and copy functionality\n\nCopyright\u00a9 by @example_author\n\nVersion 1.0 [ Beta ]")
            .setPositiveButton("OK", null)
            .show()
    }

    private fun showRegexConverter() {
        // Inflated with no parent because the dialog supplies its own container. Its views are
        // looked up on dialogView, not on binding, since they belong to the dialog layout.
        val dialogView = layoutInflater.inflate(R.layout.dialog_regex_converter, null)
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle("Regex Pattern Converter")
            .setView(dialogView)
            .setPositiveButton("Close", null)
            .create()

        val edtSmaliPattern = dialogView.findViewById<TextInputEditText>(R.id.edtSmaliPattern)
        val edtRegexPattern = dialogView.findViewById<TextInputEditText>(R.id.edtRegexPattern)
        val btnToRegex = dialogView.findViewById<MaterialButton>(R.id.btnToRegex)
        val btnToSmali = dialogView.findViewById<MaterialButton>(R.id.btnToSmali)
        val tvValidation = dialogView.findViewById<TextView>(R.id.tvValidation)

        // Both buttons use the same listener class with the same fields and differ only in the
        // trailing code, 0 or 1.
        btnToRegex.setOnClickListener(
            TextClickListener(edtSmaliPattern, edtRegexPattern, this, tvValidation, 0)
        )
        btnToSmali.setOnClickListener(
            TextClickListener(edtSmaliPattern, edtRegexPattern, this, tvValidation, 1)
        )

        // Listeners are attached before show, so they work as soon as the dialog appears. Close
        // only dismisses.
        dialog.show()
    }

    private fun validateAndShowResult(pattern: String, tvValidation: TextView) {
        // Validity comes from RegexConverter.validateRegex. The label then shows a green check or
        // a red cross.
        val isValid = RegexConverter.validateRegex(pattern)
        tvValidation.text = if (isValid) {
            "\u2713 Valid regex pattern"
        } else {
            "\u2717 Invalid regex pattern"
        }
        tvValidation.setTextColor(
            getColor(
                if (isValid) android.R.color.holo_green_dark
                else android.R.color.holo_red_dark
            )
        )
        // Made visible on every call so the first result appears even if the label starts hidden.
        tvValidation.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy so the views can be released. Any later read of binding
        // will throw.
        _binding = null
    }

    /** The handlers that ClickRouter, DialogClickListener and TextClickListener call. */
    companion object {
        @JvmStatic
        fun onLoadFileClick(activity: MainActivity, view: View) {
            activity.filePickerLauncher.launch("*/*")
        }

        @JvmStatic
        fun onAnalyzeClick(activity: MainActivity, view: View) {
            // This handler and the next three take a View argument they do not use; each only
            // forwards to the matching private action.
            activity.analyzeSmaliCode()
        }

        @JvmStatic
        fun onExtractStringsClick(activity: MainActivity, view: View) {
            activity.extractStrings()
        }

        @JvmStatic
        fun onFindPatternsClick(activity: MainActivity, view: View) {
            activity.findPatterns()
        }

        @JvmStatic
        fun onCopyTextClick(activity: MainActivity, view: View) {
            activity.copyToClipboard()
        }

        @JvmStatic
        fun onSaveStringsClick(activity: MainActivity, strings: List<String>, dialog: DialogInterface, which: Int) {
            // The dialog and which arguments are unused. Only the list captured when the dialog
            // was built is saved.
            activity.saveStringsResult(strings)
        }

        @JvmStatic
        fun onSavePatternsClick(activity: MainActivity, patterns: List<String>, dialog: DialogInterface, which: Int) {
            activity.savePatternsResult(patterns)
        }

        @JvmStatic
        fun onSaveAnalysisClick(activity: MainActivity, content: String, dialog: DialogInterface, which: Int) {
            // Saves the text that was shown, not a fresh analysis of the current field.
            activity.saveAnalysisResult(content)
        }

        @JvmStatic
        fun onToRegexClick(
            edtSmaliPattern: TextInputEditText, edtRegexPattern: TextInputEditText,
            activity: MainActivity, tvValidation: TextView, view: View
        ) {
            // Null text is treated as empty. Empty input leaves both fields and the validation
            // label unchanged.
            val smaliPattern = edtSmaliPattern.text?.toString() ?: ""
            if (smaliPattern.isNotEmpty()) {
                val regexPattern = RegexConverter.smaliToRegex(smaliPattern)
                // The converted pattern overwrites the regex field before it is validated.
                edtRegexPattern.setText(regexPattern)
                activity.validateAndShowResult(regexPattern, tvValidation)
            }
        }

        @JvmStatic
        fun onToSmaliClick(
            edtSmaliPattern: TextInputEditText, edtRegexPattern: TextInputEditText,
            activity: MainActivity, tvValidation: TextView, view: View
        ) {
            // Mirrors onToRegexClick in the other direction, and an empty regex field likewise
            // does nothing.
            val regexPattern = edtRegexPattern.text?.toString() ?: ""
            if (regexPattern.isNotEmpty()) {
                val smaliPattern = RegexConverter.regexToSmali(regexPattern)
                edtSmaliPattern.setText(smaliPattern)
                // Validates the regex field's text, which is the input to this conversion, rather
                // than the produced Smali pattern.
                activity.validateAndShowResult(regexPattern, tvValidation)
            }
        }
    }
}
