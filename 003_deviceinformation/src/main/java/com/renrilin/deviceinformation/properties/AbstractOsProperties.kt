package com.renrilin.deviceinformation.properties

import com.renrilin.deviceinformation.Code42SpecificProperty
import com.renrilin.deviceinformation.JavaAvailableProperty
import com.renrilin.deviceinformation.OsInformation
import com.renrilin.deviceinformation.OsInformationProperty
import org.slf4j.LoggerFactory
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Properties

abstract class AbstractOsProperties(protected val systemProperty: SystemProperty) : OsInformation {

  protected abstract fun role(): OperatingSystemRole
  protected abstract fun osHostname(): String

  protected open val osName: String
    get() = systemProperty.get("os.name")

  protected open val osArch: String
    get() = systemProperty.get("os.arch")

  protected open val osVersion: String
    get() = systemProperty.get("os.version")

  private fun getJavaVersion(): String {
    return systemProperty.get("java.version")
  }

  private fun getTimeZone(): String {
    return systemProperty.timezone()
  }

  /**
   * Builds a new Properties on every call. Role and hostname come from the subclass, the rest from
   * systemProperty. Properties rejects null values, so each getter must return a non-null string.
   */
  override fun getProperties(): Properties {
    val properties = Properties()

    properties.setProperty(OsInformationProperty.OS_ROLE.value, role().toString())
    properties.setProperty(JavaAvailableProperty.OS_HOSTNAME.value, osHostname())
    properties.setProperty(JavaAvailableProperty.JAVA_VERSION.value, getJavaVersion())
    properties.setProperty(JavaAvailableProperty.OS_ARCH.value, osArch)
    properties.setProperty(JavaAvailableProperty.OS_NAME.value, osName)
    properties.setProperty(JavaAvailableProperty.OS_VERSION.value, osVersion)
    properties.setProperty(JavaAvailableProperty.TIMEZONE.value, "${getTimeZone()}")
    // Always set to "true", whatever the platform.
    properties.setProperty(Code42SpecificProperty.C2B_PATCH.value, true.toString())

    return properties
  }

  // Runs the command with an empty environment and returns its standard output, lines joined by the line separator
  fun runSystemCommand(command: List<String>): String {
    val processBuilder = ProcessBuilder()
    // Cleared so the child inherits no variables from this process.
    processBuilder.environment().clear()
    processBuilder.command(command)
    // Standard error is never read, so it is discarded and can't fill a pipe.
    processBuilder.redirectError(ProcessBuilder.Redirect.DISCARD)
    val process = processBuilder.start()
    // Standard output is read to the end before waiting, so the child never blocks on a full pipe.
    val sb = StringBuilder()
    val output = BufferedReader(InputStreamReader(process.inputStream))
    try {
      var line = output.readLine()
      while (line != null) {
        sb.append(line)
        line = output.readLine()
        // The separator goes only between lines, so output "a\nb\n" becomes "a", separator, "b",
        // with no trailing separator.
        if (line != null) sb.append(System.getProperty("line.separator"))
      }
    } finally {
      output.close()
    }
    // A non-zero exit is only logged; whatever standard output was produced is still returned.
    val errorCode: Int = process.waitFor()
    if (errorCode != 0) {
      log.warn("An error has occurred while trying to determine the OS Hostname. ErrorCode = $errorCode, SystemCommand = $command")
    } else {
      log.debug("Successfully executed SystemCommand = $command")
    }
    log.debug("SystemCommand output = $sb")
    return sb.toString()
  }

  companion object {
    private val log = LoggerFactory.getLogger(javaClass)
  }
}
