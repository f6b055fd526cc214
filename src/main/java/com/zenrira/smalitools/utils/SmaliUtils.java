package com.zenrira.smalitools.utils;

import kotlin.text.k_2;
import kotlin.text.l_2;

import kotlinx.coroutines.s;

public final class SmaliUtils {
    public static final SmaliUtils INSTANCE = new SmaliUtils();

    private SmaliUtils() {
    }

    public static String cleanSmaliCode(String code) {
        s.f(code, "code");
        // Removes every four-space run anywhere, strings included. Six leading spaces leave two.
        String withoutIndent = k_2.S(code, "    ", "");
        String withoutTabs = k_2.S(withoutIndent, "\t", "");
        return l_2.i0(withoutTabs).toString();
    }

    public static String formatMethodSignature(String method) {
        s.f(method, "method");
        // The member after ";->" moves to a new line, led by two spaces and an arrow.
        return k_2.S(method, ";->", "\n  \u2192");
    }
}
