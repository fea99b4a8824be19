package com.renrilin.deviceinformation.os.windows

import com.renrilin.deviceinformation.properties.JvmProperty
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class WindowsBasedNativePropertiesTest {
    private val properties = WindowsBasedNativeProperties(JvmProperty())

    @Test
    fun `runSystemCommand joins lines, starts with an empty environment and keeps a failed command's output`() {
        assertEquals("a${System.lineSeparator()}b", properties.runSystemCommand(listOf("printf", "a\nb\n")))
        assertEquals("", properties.runSystemCommand(listOf("env")))
        assertEquals("out", properties.runSystemCommand(listOf("sh", "-c", "echo out; exit 3")))
    }
}
