// Stand-in for a short name that no kotlinx release holds: the null checks of
// kotlin.jvm.internal.Intrinsics and the close of kotlin.io.CloseableKt.
package kotlinx.coroutines;

import java.io.Closeable;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class s {
    private s() {
    }

    /** Throws when the parameter named name is null. */
    public static void f(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** Throws when the value of the expression is null. */
    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Closes closeable, keeping cause as the first failure when there is one. */
    public static void h(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
