/*
 * Chooses which operating-system properties object to build from the JVM os.name value: names
 * containing "win" get the Windows implementation, names containing "mac" the macOS one, and
 * anything else the Linux one. Windows is tested first, and each get call builds a new instance
 * around the shared SystemProperty.
 */
package com.renrilin.deviceinformation

import com.renrilin.deviceinformation.os.linux.LinuxBasedNativeProperties
import com.renrilin.deviceinformation.os.mac.MacBasedNativeProperties
import com.renrilin.deviceinformation.os.windows.WindowsBasedNativeProperties
import com.renrilin.deviceinformation.properties.AbstractOsProperties
import com.renrilin.deviceinformation.properties.SystemProperty
import javax.inject.Provider

internal open class OsInformationProvider(
  private val systemProperty: SystemProperty,
) : Provider<OsInformation> {
  override fun get(): AbstractOsProperties = when {
    isWindows() -> WindowsBasedNativeProperties(systemProperty)
    isMac() -> MacBasedNativeProperties(systemProperty)
    else -> LinuxBasedNativeProperties(systemProperty)
  }

  private fun isWindows(): Boolean {
    // Lower-casing first lets "Windows 10" match "win" and "Mac OS X" match "mac".
    val os = System.getProperty("os.name").toLowerCase()
    return os.indexOf("win") >= 0
  }

  private fun isMac(): Boolean {
    val os = System.getProperty("os.name").toLowerCase()
    return os.indexOf("mac") >= 0
  }
}
