package net.zenvatra.novaplus.utils

import android.graphics.Rect
import android.os.Bundle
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

        assertEquals(Rect(1, 2, 3, 4), bundle.getParcelable<Rect>("area"))
        assertNull(bundle.getParcelable<Rect>("missing"))
    }
}
