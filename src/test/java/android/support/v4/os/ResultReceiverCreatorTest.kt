/*
 * Checks that a ResultReceiver written to a Parcel and read back through ResultReceiverCreator
 * still reports to the object that was written: send on the rebuilt copy sets the original's
 * received value, and newArray returns an array of the requested size.
 */
package android.support.v4.os

import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResultReceiverCreatorTest {
    @Test
    fun rebuiltReceiverReachesTheOriginal() {
        var received = -1
        val original = object : ResultReceiver(null as Handler?) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                received = resultCode
            }
        }
        val parcel = Parcel.obtain()
        original.writeToParcel(parcel, 0)
        // Rewinds the parcel so that createFromParcel reads from the start of what writeToParcel
        // wrote.
        parcel.setDataPosition(0)
        val rebuilt = ResultReceiverCreator().createFromParcel(parcel) as ResultReceiver
        rebuilt.send(7, null)
        assertEquals(7, received)
        assertEquals(3, ResultReceiverCreator().newArray(3).size)
    }
}
