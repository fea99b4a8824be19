/*
 * Tests which properties class OsInformationProvider returns for an os.name value, and what each
 * class reports. The host's real os.name is expected to pick the Unix class, and os.name is
 * swapped only briefly for the Windows case.
 */
package com.renrilin.deviceinformation

import com.renrilin.deviceinformation.os.unix.UnixBasedNativeProperties
import com.renrilin.deviceinformation.os.windows.WindowsNativeProperties
import com.renrilin.deviceinformation.properties.AbstractOsProperties
import com.renrilin.deviceinformation.properties.JvmProperty
import com.sun.jna.platform.unix.LibC
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test

class OsInformationProviderTest {
    private val jvm = JvmProperty()

    /**
     * os.name holds the Windows value only while the provider chooses, and finally restores it
     * even if get throws. The returned object keeps its Windows class afterwards.
     */
    private fun providedForWindows(): AbstractOsProperties {
        val realOsName = System.getProperty("os.name")
        System.setProperty("os.name", "Windows 10")
        try {
            return OsInformationProvider(jvm).get()
        } finally {
            System.setProperty("os.name", realOsName)
        }
    }

    @Test
    fun `picks Windows by os name, else Unix`() {
        assertInstanceOf(UnixBasedNativeProperties::class.java, OsInformationProvider(jvm).get())
        assertInstanceOf(WindowsNativeProperties::class.java, providedForWindows())
    }

    @Test
    fun `windows role follows the kernel's product type`() {
        // setenv changes the native environment, which the map from System.getenv cannot. The same
        // object then reports a new role, so the role is read on each getProperties call, not
        // fixed when the object is built.
        LibC.INSTANCE.setenv("WINDOWS_PRODUCT_TYPE", "3", 1)
        val windows = providedForWindows()
        assertEquals("SERVER", windows.getProperties()["os.role"])
        LibC.INSTANCE.setenv("WINDOWS_PRODUCT_TYPE", "1", 1)
        assertEquals("CLIENT", windows.getProperties()["os.role"])
    }

    @Test
    fun `unix gives the JVM's properties and no hostname`() {
        // Exact map equality means the Unix properties hold these seven keys and no others, so
        // os.hostname is absent.
        val expected = mapOf(
            "os.role" to "NOT_APPLICABLE",
            "java.version" to jvm.get("java.version"),
            "os.arch" to jvm.get("os.arch"),
            "os.name" to jvm.get("os.name"),
            "os.version" to jvm.get("os.version"),
            "timezone" to jvm.timezone(),
            "c2b_devicePatched" to "true",
        )
        assertEquals(expected, OsInformationProvider(jvm).get().getProperties().toMap())
    }
}
