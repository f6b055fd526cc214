/*
 * String helpers for smali text: one strips indentation, the other splits method references across
 * lines for display.
 */
package com.zenrira.smalitools.utils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SmaliUtils {
    public static final SmaliUtils INSTANCE = new SmaliUtils();

    private SmaliUtils() {
    }

    public static String cleanSmaliCode(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        // Every run of four spaces is removed wherever it occurs, not only at line starts, and so
        // is every tab. For example, "    const v0, 0x1" ends as "const v0, 0x1" after the final
        // trim.
        String withoutIndent = code.replace("    ", "");
        String withoutTabs = withoutIndent.replace("\t", "");
        return StringsKt.trim(withoutTabs).toString();
    }

    public static String formatMethodSignature(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        // Each ;-> becomes a newline, two spaces and an arrow, dropping the semicolon. For
        // example, Lcom/a/B;->run()V becomes Lcom/a/B on one line and "  →run()V" on the next.
        return method.replace(";->", "\n  \u2192");
    }
}
