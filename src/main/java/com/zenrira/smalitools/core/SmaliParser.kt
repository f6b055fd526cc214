/*
 * Turns smali text into a SmaliClass by scanning lines for column-zero directives. Class and
 * superclass come from the first .class and .super lines. extractMethods groups each .method to
 * .end method block and hands it to parseMethod, which splits the declaration into flags, name,
 * parameters and return type. Fields are kept as raw .field lines.
 */
package com.zenrira.smalitools.core

class SmaliParser {
    data class SmaliMethod(
        val name: String,
        val parameters: List<String>,
        val returnType: String,
        val accessFlags: List<String>,
        val body: String
    )
    
    data class SmaliClass(
        val className: String,
        val superClass: String,
        val methods: List<SmaliMethod>,
        val fields: List<String>
    )
    
    fun parseSmaliCode(code: String): SmaliClass {
        val lines = code.lines()
        val className = extractClassName(lines)
        val superClass = extractSuperClass(lines)
        val methods = extractMethods(lines)
        val fields = extractFields(lines)
        
        return SmaliClass(className, superClass, methods, fields)
    }
    
    private fun extractClassName(lines: List<String>): String {
        // The rest of the line keeps any access flags, so ".class public La/B;" gives "public
        // La/B;"; with no .class line the result is "Unknown".
        return lines.firstOrNull { it.startsWith(".class") }
            ?.substringAfter(".class")
            ?.trim() ?: "Unknown"
    }
    
    private fun extractSuperClass(lines: List<String>): String {
        return lines.firstOrNull { it.startsWith(".super") }
            ?.substringAfter(".super")
            ?.trim() ?: "Unknown"
    }
    
    /**
     * Lines outside a method block are ignored. A new .method before .end method discards the open
     * block. A block with no .end method by end of input is dropped.
     */
    private fun extractMethods(lines: List<String>): List<SmaliMethod> {
        val methods = mutableListOf<SmaliMethod>()
        var currentMethod: MutableList<String>? = null
        
        for (line in lines) {
            when {
                line.startsWith(".method") -> {
                    currentMethod = mutableListOf(line)
                }
                line.startsWith(".end method") -> {
                    currentMethod?.add(line)
                    // Each block passed on holds at least its .method and .end method lines, which
                    // parseMethod needs for its subList.
                    currentMethod?.let { methods.add(parseMethod(it)) }
                    currentMethod = null
                }
                currentMethod != null -> {
                    currentMethod.add(line)
                }
            }
        }
        
        return methods
    }
    
    private fun parseMethod(methodLines: List<String>): SmaliMethod {
        val declaration = methodLines.first().substringAfter(".method").trim()
        // Everything before "(" is the access flags followed by the method name
        val flags = declaration.substringBefore("(").trim().split(" ")
        val name = flags.last()
        val returnType = declaration.substringAfter(")").trim()
        val parameters = """\[*(L[^;]*;|.)""".toRegex()
            .findAll(declaration.substringAfter("(").substringBefore(")")).map { it.value }.toList()
        
        // The body leaves out the declaration and .end method lines, so a two-line block has an
        // empty body.
        val body = methodLines.subList(1, methodLines.size - 1).joinToString("\n")
        
        return SmaliMethod(
            name = name,
            parameters = parameters,
            returnType = returnType,
            accessFlags = flags.dropLast(1),
            body = body
        )
    }
    
    private fun extractFields(lines: List<String>): List<String> {
        return lines.filter { it.startsWith(".field") }
    }
}
