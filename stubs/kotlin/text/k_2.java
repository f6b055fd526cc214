// Stand-in for a short name that no kotlin-stdlib release holds: String.replace of
// kotlin.text.StringsKt.
package kotlin.text;

public final class k_2 {
    private k_2() {
    }

    /** Replaces every occurrence of oldValue in text with newValue. */
    public static String S(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
