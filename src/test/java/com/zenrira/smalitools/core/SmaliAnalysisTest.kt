/*
 * Tests SmaliParser and SmaliAnalyzer on plain text without Android. parseSmaliCode builds a class
 * from the text: its names, raw field lines, and methods with flags, parameters, return type and
 * body. analyze then counts that class's methods and fields and collects its strings, calls and
 * warnings method by method.
 */
package com.zenrira.smalitools.core

import org.junit.Assert.assertEquals
import org.junit.Test

class SmaliAnalysisTest {
    private val parser = SmaliParser()

    @Test
    fun parserKeepsFlagsAndDropsWhatLiesOutsideMethods() {
        val smaliClass = parser.parseSmaliCode(
            """
            .field public static count:I
            .method public static final run(II)V
            stray line
            .method private abstract open(Ljava/io/File;)Z
            invoke-virtual {p1}, Ljava/io/File;->exists()Z
            .end method
            .end method
            """.trimIndent()
        )
        // With no .class or .super line, both names fall back to Unknown.
        assertEquals("Unknown", smaliClass.className)
        assertEquals("Unknown", smaliClass.superClass)
        assertEquals(listOf(".field public static count:I"), smaliClass.fields)
        // A .method line met while another method is open starts over. run and the stray line
        // inside it are therefore lost, and the second .end method adds nothing.
        val method = smaliClass.methods.single()
        assertEquals("open", method.name)
        // The flags are the words between .method and the name, in their order.
        assertEquals(listOf("private", "abstract"), method.accessFlags)
        assertEquals(listOf("Ljava/io/File;"), method.parameters)
        assertEquals("Z", method.returnType)
        // The body is the text between the .method line and .end method.
        assertEquals("invoke-virtual {p1}, Ljava/io/File;->exists()Z", method.body)
        val noneAndPrimitives = parser.parseSmaliCode(".method a()V\n.end method\n.method b(I[JZ)V\n.end method")
        // No parameters gives an empty list. I[JZ splits into I, [J and Z, with the array prefix
        // kept on its element type.
        assertEquals(listOf(listOf(), listOf("I", "[J", "Z")), noneAndPrimitives.methods.map { it.parameters })
    }

    @Test
    fun analyzerChecksEachMethodAndKeepsDuplicates() {
        val prefs = "invoke-interface {p1}, Landroid/content/SharedPreferences;->edit()V"
        val smaliClass = parser.parseSmaliCode(
            listOf("a", "b").joinToString("\n") {
                ".method $it()V\nconst-string v0, \"key\"\n$prefs\n.end method"
            }
        )
        // Two methods with the same string and call yield each item twice, since the analyzer
        // collects per method and keeps duplicates.
        val result = SmaliAnalyzer().analyze(smaliClass)
        assertEquals(2, result.methodCount)
        assertEquals(0, result.fieldCount)
        assertEquals(listOf("key", "key"), result.stringConstants)
        // A call is stored as the text after the register list, that is the class, the arrow and
        // the method descriptor.
        assertEquals(List(2) { "Landroid/content/SharedPreferences;->edit()V" }, result.apiCalls)
        // Each SharedPreferences call yields its own warning.
        assertEquals(List(2) { "SharedPreferences usage - Verify data encryption" }, result.potentialVulnerabilities)
    }
}
