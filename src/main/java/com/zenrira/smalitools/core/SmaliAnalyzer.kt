/*
 * Summarises a parsed smali class: analyze takes a SmaliClass from SmaliParser, runs three
 * separate text scans over each method body and packs the counts and findings into AnalysisResult.
 * Each scan walks the methods in order and appends every hit, so results keep method order and
 * duplicates. No state is held between calls.
 */
package com.zenrira.smalitools.core

class SmaliAnalyzer {
    
    data class AnalysisResult(
        val methodCount: Int,
        val fieldCount: Int,
        val stringConstants: List<String>,
        val apiCalls: List<String>,
        val potentialVulnerabilities: List<String>
    )
    
    /**
     * Method and field counts are the list sizes from the parser, so fieldCount counts raw .field
     * lines.
     */
    fun analyze(smaliClass: SmaliParser.SmaliClass): AnalysisResult {
        val strings = extractStringConstants(smaliClass)
        val apiCalls = findApiCalls(smaliClass)
        val vulnerabilities = checkVulnerabilities(smaliClass)
        
        return AnalysisResult(
            methodCount = smaliClass.methods.size,
            fieldCount = smaliClass.fields.size,
            stringConstants = strings,
            apiCalls = apiCalls,
            potentialVulnerabilities = vulnerabilities
        )
    }
    
    /**
     * The greedy group runs to the last quote on the line, so for const-string v0, "a" the result
     * is a.
     */
    private fun extractStringConstants(smaliClass: SmaliParser.SmaliClass): List<String> {
        val strings = mutableListOf<String>()
        smaliClass.methods.forEach { method ->
            val stringPattern = """const-string.*?"(.*)"""".toRegex()
            stringPattern.findAll(method.body).forEach { match ->
                strings.add(match.groupValues[1])
            }
        }
        return strings
    }
    
    /**
     * The capture is the first token after "}," on an invoke line, e.g.
     * Ljava/lang/String;->length()I; repeated calls are all kept.
     */
    private fun findApiCalls(smaliClass: SmaliParser.SmaliClass): List<String> {
        val calls = mutableListOf<String>()
        smaliClass.methods.forEach { method ->
            val invokePattern = """invoke-.*\{.*\},\s*([^\s]+)""".toRegex()
            invokePattern.findAll(method.body).forEach { match ->
                calls.add(match.groupValues[1])
            }
        }
        return calls
    }
    
    /**
     * Checks are plain substring tests, so one message is added per matching method and two
     * methods using WebView give two entries.
     */
    private fun checkVulnerabilities(smaliClass: SmaliParser.SmaliClass): List<String> {
        val vulnerabilities = mutableListOf<String>()
        smaliClass.methods.forEach { method ->
            // Basic vulnerability checks
            if (method.body.contains("Landroid/webkit/WebView;")) {
                vulnerabilities.add("WebView usage detected - Check for JavaScript security settings")
            }
            if (method.body.contains("Landroid/content/SharedPreferences;")) {
                vulnerabilities.add("SharedPreferences usage - Verify data encryption")
            }
        }
        return vulnerabilities
    }
}
