/*
 * Checks two kinds of Bundle read: a parcelable under a key, with null for an absent key, and the
 * nullable long helpers that store a value or a null and read it back.
 */
package net.zenvatra.novaplus.utils

import android.graphics.Rect
import android.os.Bundle
import com.evnorix.ottplayer.utils.extensions.getNullableLong
import com.evnorix.ottplayer.utils.extensions.putNullableLong
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BundleExtensionsTest {

    @Test
    fun readsTheParcelableStoredUnderTheKeyAndNullForAnAbsentKey() {
        val bundle = Bundle().apply { putParcelable("area", Rect(1, 2, 3, 4)) }

        // Rect compares by its four sides, so an equal copy passes.
        assertEquals(Rect(1, 2, 3, 4), bundle.getParcelable<Rect>("area"))
        assertNull(bundle.getParcelable<Rect>("missing"))
    }

    @Test
    fun aNullableLongReadsBackAsStoredAndNullStaysNull() {
        val bundle = Bundle().apply { putNullableLong("start", 42L); putNullableLong("end", null) }

        assertEquals(42L, bundle.getNullableLong("start"))
        // A key stored with null must read back as null, not as zero.
        assertNull(bundle.getNullableLong("end"))
    }
}
