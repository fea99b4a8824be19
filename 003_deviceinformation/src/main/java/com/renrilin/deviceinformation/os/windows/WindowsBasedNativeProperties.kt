/*
 * Supplies the Windows properties from the environment, the kernel32 version API and the registry.
 * The hostname is the COMPUTERNAME variable, and the role is SERVER or CLIENT from a product-type
 * check. The version is assembled from the CurrentVersion registry key. A failed role check is
 * logged and reported as a client, and a failed version read falls back to the JVM os.version
 * property.
 */
package com.renrilin.deviceinformation.os.windows

import com.renrilin.deviceinformation.os.OsBasedNativeProperties
import com.renrilin.deviceinformation.properties.AbstractOsProperties
import com.renrilin.deviceinformation.properties.OperatingSystemRole
import com.renrilin.deviceinformation.properties.SystemProperty
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import com.sun.jna.platform.win32.Advapi32Util.registryGetIntValue
import com.sun.jna.platform.win32.Advapi32Util.registryGetStringValue
import com.sun.jna.platform.win32.Advapi32Util.registryValueExists
import com.sun.jna.platform.win32.WinDef.BYTE
import com.sun.jna.platform.win32.WinDef.DWORD
import com.sun.jna.platform.win32.WinDef.DWORDLONG
import com.sun.jna.platform.win32.WinDef.ULONGLONG
import com.sun.jna.platform.win32.WinNT
import com.sun.jna.platform.win32.WinNT.OSVERSIONINFOEX
import com.sun.jna.platform.win32.WinReg.HKEY_LOCAL_MACHINE
import javax.inject.Inject

internal class WindowsBasedNativeProperties @Inject constructor(
  systemProperty: SystemProperty,
) : AbstractOsProperties(systemProperty), OsBasedNativeProperties {
  companion object {
    const val COMPUTER_NAME = "COMPUTERNAME"
  }

  private val log: Logger = LoggerFactory.getLogger(javaClass)

  override fun osHostname(): String = System.getenv(COMPUTER_NAME)

  override fun role() = when {
    isServer() -> OperatingSystemRole.SERVER
    else -> OperatingSystemRole.CLIENT
  }

  fun isServer(): Boolean {
    return try {
      val kernelInstance = KernelInstance.get()

      // A workstation matches VER_NT_WORKSTATION; anything else is treated as a server
      val lpVersionInfo = OSVERSIONINFOEX()
      lpVersionInfo.wProductType = WinNT.VER_NT_WORKSTATION.toByte()
      // The condition mask tells VerifyVersionInfo to test the product type for equality only.
      val dwlConditionMask: DWORDLONG = kernelInstance.VerSetConditionMask(
        ULONGLONG(0),
        DWORD(WinNT.VER_PRODUCT_TYPE.toLong()),
        BYTE(WinNT.VER_EQUAL.toLong()),
      )
      // The same VER_PRODUCT_TYPE flag is passed as the type mask, so only wProductType is
      // compared against the running system.
      !kernelInstance.VerifyVersionInfo(
        lpVersionInfo,
        DWORD(WinNT.VER_PRODUCT_TYPE.toLong()),
        dwlConditionMask,
      )
    } catch (exception: Exception) {
      log.error(
        "Failed to determine if Windows operating system is a server operating system.",
        exception,
      )
      // Any failure, including failing to load kernel32, counts as not a server, so role() then
      // yields CLIENT.
      false
    }
  }

  override val osVersion: String
    get() {
      return try {
        // The build number is read before the branch, so if it is missing, both paths drop to the
        // os.version fallback.
        val build = registryGetStringValue(
          HKEY_LOCAL_MACHINE,
          "SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion",
          "CurrentBuildNumber",
        )
        // Whether the numeric minor value exists decides between integer major and minor values
        // and the string CurrentVersion.
        if (registryValueExists(HKEY_LOCAL_MACHINE, "SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion", "CurrentMinorVersionNumber")) {
          val major = registryGetIntValue(
            HKEY_LOCAL_MACHINE,
            "SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion",
            "CurrentMajorVersionNumber",
          )
          val minor = registryGetIntValue(
            HKEY_LOCAL_MACHINE,
            "SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion",
            "CurrentMinorVersionNumber",
          )
          // For example, major 10, minor 0 and build "19045" give "10.0.19045".
          String.format("%d.%d.%s", major, minor, build)
        } else {
          val version = registryGetStringValue(
            HKEY_LOCAL_MACHINE,
            "SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion",
            "CurrentVersion",
          )
          // For example, CurrentVersion "6.1" and build "7601" give "6.1.7601".
          String.format("%s.%s", version, build)
        }
      } catch (exception: Exception) {
        // This fallback reads the JVM property directly instead of going through systemProperty.
        System.getProperties().getProperty("os.version")
      }
    }
}
