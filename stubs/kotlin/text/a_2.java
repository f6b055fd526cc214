// Stand-in for a short name that no kotlin-stdlib release holds: the UTF-8 charset, from
// kotlin.text.Charsets.
package kotlin.text;

import java.nio.charset.Charset;

public final class a_2 {
    public static final Charset a = Charsets.UTF_8;

    private a_2() {
    }
}
