/*
 * Tests WindowsBasedNativeProperties on the host it runs on. It checks how runSystemCommand
 * returns a command's output, and which role and hostname getProperties reports.
 */
package com.renrilin.deviceinformation.os.windows

import com.renrilin.deviceinformation.properties.JvmProperty
import com.sun.jna.platform.unix.LibC
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTimeoutPreemptively
import org.junit.jupiter.api.Test
import java.time.Duration

class WindowsBasedNativePropertiesTest {
    private val properties = WindowsBasedNativeProperties(JvmProperty())

    @Test
    fun `runSystemCommand joins lines, starts with an empty environment and keeps a failed command's output`() {
        // printf's trailing newline is dropped, and the two lines are joined with the platform
        // separator rather than "\n".
        assertEquals("a${System.lineSeparator()}b", properties.runSystemCommand(listOf("printf", "a\nb\n")))
        // env prints nothing, so the command inherits no variables.
        assertEquals("", properties.runSystemCommand(listOf("env")))
        // A non-zero exit status still returns what the command printed.
        assertEquals("out", properties.runSystemCommand(listOf("sh", "-c", "echo out; exit 3")))
        // More than a pipe holds, on standard output and on standard error.
        val lines = (1..20000).joinToString(System.lineSeparator())
        // Only standard output's lines are expected, so standard error stays out of the result but
        // must still be drained. The preemptive timeout fails the test instead of letting it hang.
        assertTimeoutPreemptively(Duration.ofSeconds(10)) {
            assertEquals(lines, properties.runSystemCommand(listOf("sh", "-c", "seq 20000; seq 20000 >&2")))
        }
    }

    @Test
    fun `role follows the kernel's product type and the hostname is COMPUTERNAME`() {
        LibC.INSTANCE.setenv("WINDOWS_PRODUCT_TYPE", "3", 1)
        assertEquals("SERVER", properties.getProperties()["os.role"])
        LibC.INSTANCE.setenv("WINDOWS_PRODUCT_TYPE", "1", 1)
        val client = properties.getProperties()
        assertEquals("CLIENT", client["os.role"])
        assertEquals(System.getenv("COMPUTERNAME"), client["os.hostname"])
    }
}
