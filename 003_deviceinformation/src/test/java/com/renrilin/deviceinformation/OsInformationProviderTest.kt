/*
 * Tests OsInformationProvider's choice of class by os.name, and what the Linux, Mac and Windows
 * classes report. os.name is swapped briefly for the latter two, while the host's real value is
 * expected to pick Linux.
 */
package com.renrilin.deviceinformation

import com.renrilin.deviceinformation.os.linux.LinuxBasedNativeProperties
import com.renrilin.deviceinformation.os.mac.MacBasedNativeProperties
import com.renrilin.deviceinformation.os.windows.WindowsBasedNativeProperties
import com.renrilin.deviceinformation.properties.AbstractOsProperties
import com.renrilin.deviceinformation.properties.JvmProperty
import com.sun.jna.platform.unix.LibC
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test

class OsInformationProviderTest {
  private val jvm = JvmProperty()

  /**
   * finally restores the real os.name, so later tests see it even if get throws. The returned
   * object keeps the class chosen while the swapped name was set.
   */
  private fun providedFor(osName: String): AbstractOsProperties {
    val realOsName = System.getProperty("os.name")
    System.setProperty("os.name", osName)
    try {
      return OsInformationProvider(jvm).get()
    } finally {
      System.setProperty("os.name", realOsName)
    }
  }

  @Test
  fun `picks Windows, then Mac, else Linux by os name`() {
    assertInstanceOf(LinuxBasedNativeProperties::class.java, OsInformationProvider(jvm).get())
    assertInstanceOf(MacBasedNativeProperties::class.java, providedFor("Mac OS X"))
    assertInstanceOf(WindowsBasedNativeProperties::class.java, providedFor("Windows 10"))
  }

  @Test
  fun `linux gives the hostname command's output and the JVM's properties`() {
    // The expected hostname is the hostname command's output, trimmed of its trailing newline.
    val hostname = ProcessBuilder("hostname").start().inputStream.bufferedReader().readText().trim()
    val expected = mapOf(
      "os.role" to "NOT_APPLICABLE",
      "os.hostname" to hostname,
      "java.version" to jvm.get("java.version"),
      "os.arch" to jvm.get("os.arch"),
      "os.name" to jvm.get("os.name"),
      "os.version" to jvm.get("os.version"),
      "timezone" to jvm.timezone(),
      "c2b_devicePatched" to "true",
    )
    // Whole-map equality fails on any extra or missing key.
    assertEquals(expected, OsInformationProvider(jvm).get().getProperties().toMap())
  }

  @Test
  fun `mac reads its name, version, arch and computer name from the system's commands`() {
    // The expected values are fixed literals, and "MacOS" differs from the "Mac OS X" used for
    // selection, so these values come from the Mac class rather than from the JVM.
    val properties = providedFor("Mac OS X").getProperties()
    assertEquals("MacOS", properties["os.name"])
    assertEquals("14.4.1", properties["os.version"])
    assertEquals("arm64", properties["os.arch"])
    assertEquals("Build Mac", properties["os.hostname"])
    assertEquals("NOT_APPLICABLE", properties["os.role"])
  }

  @Test
  fun `windows role follows the kernel's product type, with COMPUTERNAME and the JVM's version`() {
    LibC.INSTANCE.setenv("WINDOWS_PRODUCT_TYPE", "3", 1)
    // The role changes on the same object after setenv, so it is read on each getProperties call.
    // setenv is used because System.getenv's map cannot be changed.
    val windows = providedFor("Windows 10")
    assertEquals("SERVER", windows.getProperties()["os.role"])
    LibC.INSTANCE.setenv("WINDOWS_PRODUCT_TYPE", "1", 1)
    val client = windows.getProperties()
    assertEquals("CLIENT", client["os.role"])
    assertEquals(System.getenv("COMPUTERNAME"), client["os.hostname"])
    assertEquals(jvm.get("os.version"), client["os.version"])
  }
}
