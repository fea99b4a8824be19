/*
 * Checks, through LinuxBasedNativeProperties, how runSystemCommand builds its result from a
 * command's output.
 */
package com.renrilin.deviceinformation.properties

import com.renrilin.deviceinformation.os.linux.LinuxBasedNativeProperties
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTimeoutPreemptively
import org.junit.jupiter.api.Test
import java.time.Duration

class AbstractOsPropertiesTest {
  private val properties = LinuxBasedNativeProperties(JvmProperty())

  @Test
  fun `runSystemCommand joins lines, starts with an empty environment and keeps a failed command's output`() {
    // The trailing newline is dropped, and the lines are joined with the platform separator.
    assertEquals("a${System.lineSeparator()}b", properties.runSystemCommand(listOf("printf", "a\nb\n")))
    // The result is empty because env finds no variables.
    assertEquals("", properties.runSystemCommand(listOf("env")))
    // Exit status 3 does not discard the output.
    assertEquals("out", properties.runSystemCommand(listOf("sh", "-c", "echo out; exit 3")))
    // More than a pipe holds, on standard output and on standard error.
    val lines = (1..20000).joinToString(System.lineSeparator())
    // The expected value holds standard output only. The preemptive timeout fails the test rather
    // than letting it hang if an undrained pipe fills.
    assertTimeoutPreemptively(Duration.ofSeconds(10)) {
      assertEquals(lines, properties.runSystemCommand(listOf("sh", "-c", "seq 20000; seq 20000 >&2")))
    }
  }
}
