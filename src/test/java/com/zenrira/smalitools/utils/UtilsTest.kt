/*
 * Checks the SmaliUtils, RegexConverter and FileUtils helpers on fixed inputs, with FileUtils
 * writing to the Robolectric application's storage.
 */
package com.zenrira.smalitools.utils

import android.os.Environment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    @Test
    fun cleansCodeAndFormatsSignatures() {
        val code = "\n    .method a()V\n\t\t      return-void\n    .end method  \n"
        // Outer blank lines, indentation and trailing spaces are dropped. The return-void line
        // between .method and .end method is re-indented by two spaces.
        assertEquals(".method a()V\n  return-void\n.end method", SmaliUtils.cleanSmaliCode(code))
        // The semicolon after the class goes, and the method moves to a new line indented by two
        // spaces behind an arrow.
        assertEquals("La/B\n  \u2192c()V", SmaliUtils.formatMethodSignature("La/B;->c()V"))
    }

    @Test
    fun regexAndSmaliConvertBothWaysAndValidate() {
        val regex = "say\\(\"hi\"\\)\\.[a-z]+"
        val smali = RegexConverter.regexToSmali(regex)
        // Every backslash doubles, and quotes, parentheses, the dot, brackets and the plus each
        // gain a backslash.
        assertEquals("say\\\\\\(\\\"hi\\\"\\\\\\)\\\\\\.\\[a-z\\]\\+", smali)
        // smaliToRegex undoes regexToSmali exactly for this input.
        assertEquals(regex, RegexConverter.smaliToRegex(smali))
        assertTrue(RegexConverter.validateRegex(regex))
        // An unclosed bracket does not compile, so validation fails.
        assertFalse(RegexConverter.validateRegex("[a-z"))
    }

    @Test
    fun savedFileReadsBackTheSameText() {
        val context = RuntimeEnvironment.getApplication()
        // The non-ASCII character checks that writing and reading use the same encoding.
        val file = FileUtils.saveToFile(context, "const-string v0, \"\u00e9\"\n", "strings")
        assertEquals(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), file.parentFile)
        // Passing the file name as the message shows the actual name when the match fails.
        assertTrue(file.name, file.name.matches(Regex("strings_\\d{8}_\\d{6}\\.txt")))
        assertEquals("const-string v0, \"\u00e9\"\n", FileUtils.readFile(file))
    }
}
