// Stand-in for a short name that no kotlin-stdlib release holds: CharSequence.trim of
// kotlin.text.StringsKt.
package kotlin.text;

public final class l_2 {
    private l_2() {
    }

    public static CharSequence i0(CharSequence text) {
        return StringsKt.trim(text);
    }
}
