/*
 * Supplies the macOS properties by running system tools, falling back to the values read through
 * SystemProperty. sw_vers gives the version and name, uname -v gives the architecture, and scutil
 * gives the ComputerName used as hostname. Each getter runs its command again on every access. A
 * blank result or any exception selects the fallback, while the hostname has no fallback and the
 * role is always NOT_APPLICABLE.
 */
package com.renrilin.deviceinformation.os.mac

import com.renrilin.deviceinformation.os.OsBasedNativeProperties
import com.renrilin.deviceinformation.properties.AbstractOsProperties
import com.renrilin.deviceinformation.properties.OperatingSystemRole
import com.renrilin.deviceinformation.properties.SystemProperty

internal open class MacBasedNativeProperties(systemProperty: SystemProperty) :
  AbstractOsProperties(systemProperty), OsBasedNativeProperties {
  override val osVersion: String
    get() {
      try {
        val versionCommand = listOf("sw_vers", "-productVersion")
        val macOsVersion = runSystemCommand(versionCommand)
        if (macOsVersion.isNotBlank()) return macOsVersion
      } catch (e: Exception) { /* fall back to the JVM property */ }

      return systemProperty.get("os.version")
    }

  override val osArch: String
    get() {
      try {
        val kernelCommand = listOf("uname", "-v")
        val arm64 = "arm64"
        val macOsKernelVersion = runSystemCommand(kernelCommand)
        // Reports arm64 only when the kernel version text mentions it, ignoring case; otherwise
        // the JVM os.arch value is used.
        if (macOsKernelVersion.isNotBlank() && macOsKernelVersion.toLowerCase().contains(arm64)) {
          return arm64
        }
      } catch (e: Exception) { }

      return systemProperty.get("os.arch")
    }

  override val osName: String
    get() {
      try {
        val nameCommand = listOf("sw_vers", "-productName")
        val macOsName = runSystemCommand(nameCommand)
        if (macOsName.isNotBlank()) {
          // Only the first lowercase m is capitalised, so "macOS" becomes "MacOS".
          return Regex("m").replaceFirst(macOsName, "M")
        }
      } catch (e: Exception) { }
      return systemProperty.get("os.name")
    }

  companion object {
    val macCommand = listOf("scutil", "--get", "ComputerName")
  }

  override fun osHostname(): String = runSystemCommand(macCommand)

  override fun role() = OperatingSystemRole.NOT_APPLICABLE
}
