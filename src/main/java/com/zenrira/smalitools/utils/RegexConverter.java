/*
 * Converts between a plain regex and an escaped form by string replacement, and checks whether a
 * pattern compiles. regexToSmali puts a backslash before backslashes, quotes and regex
 * metacharacters, and turns tab, newline and carriage return into \t, \n and \r. smaliToRegex
 * removes those escapes in the same order. validateRegex compiles the pattern with Kotlin's Regex
 * and reports the result as a boolean.
 */
package com.zenrira.smalitools.utils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class RegexConverter {
    public static final RegexConverter INSTANCE = new RegexConverter();

    private RegexConverter() {
    }

    public static String regexToSmali(String regex) {
        Intrinsics.checkNotNullParameter(regex, "regex");
        // Backslashes are doubled first; if this step ran later, it would also double the
        // backslashes inserted by the other replacements. Example: \d+ becomes \\d\+, and a.b
        // becomes a\.b.
        String backslashesEscaped = regex.replace("\\", "\\\\");
        return backslashesEscaped
                .replace("\"", "\\\"")
                .replace(".", "\\.")
                .replace("{", "\\{")
                .replace("}", "\\}")
                .replace("[", "\\[")
                .replace("]", "\\]")
                .replace("(", "\\(")
                .replace(")", "\\)")
                .replace("+", "\\+")
                .replace("*", "\\*")
                .replace("?", "\\?")
                .replace("^", "\\^")
                .replace("$", "\\$")
                .replace("|", "\\|")
                .replace("\t", "\\t")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    public static String smaliToRegex(String smaliPattern) {
        Intrinsics.checkNotNullParameter(smaliPattern, "smaliPattern");
        // Doubled backslashes are collapsed first, then each escaped character loses its
        // backslash. For example, \\d\+ gives \d+, and a\.b gives a.b.
        String backslashesUnescaped = smaliPattern.replace("\\\\", "\\");
        return backslashesUnescaped
                .replace("\\\"", "\"")
                .replace("\\.", ".")
                .replace("\\{", "{")
                .replace("\\}", "}")
                .replace("\\[", "[")
                .replace("\\]", "]")
                .replace("\\(", "(")
                .replace("\\)", ")")
                .replace("\\+", "+")
                .replace("\\*", "*")
                .replace("\\?", "?")
                .replace("\\^", "^")
                .replace("\\$", "$")
                .replace("\\|", "|")
                .replace("\\t", "\t")
                .replace("\\n", "\n")
                .replace("\\r", "\r");
    }

    public static boolean validateRegex(String regex) {
        Intrinsics.checkNotNullParameter(regex, "regex");
        try {
            // Only compilation is tested. An invalid pattern throws PatternSyntaxException, which
            // is caught as Exception and yields false; an empty pattern compiles and yields true.
            new Regex(regex);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
