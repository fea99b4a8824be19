/*
 * Supplies the Linux properties, which are also the fallback for any unmatched OS name. The
 * hostname is the output of the hostname command run through runSystemCommand, and the role is
 * always NOT_APPLICABLE.
 */
package com.renrilin.deviceinformation.os.linux

import com.renrilin.deviceinformation.os.OsBasedNativeProperties
import com.renrilin.deviceinformation.properties.AbstractOsProperties
import com.renrilin.deviceinformation.properties.OperatingSystemRole
import com.renrilin.deviceinformation.properties.SystemProperty

internal open class LinuxBasedNativeProperties(systemProperty: SystemProperty) :
  AbstractOsProperties(systemProperty), OsBasedNativeProperties {
  companion object {
    val linuxCommand = listOf("hostname")
  }

  override fun osHostname(): String = runSystemCommand(linuxCommand)

  override fun role() = OperatingSystemRole.NOT_APPLICABLE
}
