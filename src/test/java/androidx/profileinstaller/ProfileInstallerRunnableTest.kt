/*
 * Runs ProfileInstallerRunnable against the Robolectric application and checks that a
 * profileInstalled file appears in its files folder. With type 1 the file must exist as soon as
 * run returns. With type 0 the test waits up to ten seconds, because the file may appear after run
 * returns. Before each test, ProfileVerifier's cached status is reset by reflection.
 */
package androidx.profileinstaller

import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfileInstallerRunnableTest {
    private val context = RuntimeEnvironment.getApplication()
    private val installed = File(context.filesDir, "profileInstalled")

    /** The verifier keeps its first status for the whole run; clear it so each test writes anew. */
    @Before
    fun forgetEarlierStatus() {
        ProfileVerifier::class.java.getDeclaredField("sCompilationStatus").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun anyOtherTypeWritesTheProfileNow() {
        ProfileInstallerRunnable(context, 1).run()
        assertTrue(installed.exists())
    }

    @Test
    fun typeZeroWritesTheProfileInTheBackground() {
        ProfileInstallerRunnable(context, 0).run()
        val until = System.currentTimeMillis() + 10_000
        // Checks every 20 ms until the file exists or 10,000 ms have passed. After a timeout the
        // assert below fails.
        while (!installed.exists() && System.currentTimeMillis() < until) Thread.sleep(20)
        assertTrue(installed.exists())
    }
}
