package com.zenrira.smalitools.utils;

import kotlin.text.Regex;
import kotlin.text.k_2;

import kotlinx.coroutines.s;

public final class RegexConverter {
    public static final RegexConverter INSTANCE = new RegexConverter();

    private RegexConverter() {
    }

    public static String regexToSmali(String regex) {
        s.f(regex, "regex");
        // Backslashes go first. If they were handled after the other pairs, the backslashes those
        // pairs insert would be doubled too.
        String backslashesEscaped = k_2.S(regex, "\\", "\\\\");
        return k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(backslashesEscaped, "\"", "\\\""), ".", "\\."), "{", "\\{"), "}", "\\}"), "[", "\\["), "]", "\\]"), "(", "\\("), ")", "\\)"), "+", "\\+"), "*", "\\*"), "?", "\\?"), "^", "\\^"), "$", "\\$"), "|", "\\|"), "\t", "\\t"), "\n", "\\n"), "\r", "\\r");
    }

    public static String smaliToRegex(String smaliPattern) {
        s.f(smaliPattern, "smaliPattern");
        // Doubled backslashes are collapsed before the single-escape pairs are undone, mirroring
        // regexToSmali's order.
        String backslashesUnescaped = k_2.S(smaliPattern, "\\\\", "\\");
        return k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(k_2.S(backslashesUnescaped, "\\\"", "\""), "\\.", "."), "\\{", "{"), "\\}", "}"), "\\[", "["), "\\]", "]"), "\\(", "("), "\\)", ")"), "\\+", "+"), "\\*", "*"), "\\?", "?"), "\\^", "^"), "\\$", "$"), "\\|", "|"), "\\t", "\t"), "\\n", "\n"), "\\r", "\r");
    }

    public static boolean validateRegex(String regex) {
        s.f(regex, "regex");
        // Any exception while building the pattern counts as invalid. Nothing is thrown to the
        // caller.
        try {
            new Regex(regex);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
