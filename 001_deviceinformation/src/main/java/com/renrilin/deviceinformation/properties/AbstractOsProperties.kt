package com.renrilin.deviceinformation.properties

import com.renrilin.deviceinformation.Code42SpecificProperty
import com.renrilin.deviceinformation.JavaAvailableProperty
import com.renrilin.deviceinformation.OsInformation
import com.renrilin.deviceinformation.OsInformationProperty
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Properties

/**
 * Abstract class for OS Specific properties.
 * @param systemProperty JVM System properties like Java.version, OS name, OS version, etc.
 */
abstract class AbstractOsProperties(private val systemProperty: SystemProperty) : OsInformation {
    protected abstract fun role(): OperatingSystemRole
    protected abstract fun osHostname(): String
    /**
     * Each of these getters reads the system property on every access; nothing is cached.
     */
    private val osName: String
        get() = systemProperty.get("os.name")
    private val osArch: String
        get() = systemProperty.get("os.arch")
    private val osVersion: String
        get() = systemProperty.get("os.version")
    private val javaVersion: String
        get() = systemProperty.get("java.version")
    private val timeZone: String
        get() = systemProperty.timezone()

    /**
     * A new Properties is built on each call, so role and hostname are queried again every time.
     * Properties rejects null values, so every value set here must be non-null.
     */
    override fun getProperties(): Properties = Properties().apply {
        setProperty(OsInformationProperty.OS_ROLE.value, role().toString())
        setProperty(JavaAvailableProperty.OS_HOSTNAME.value, osHostname())
        setProperty(JavaAvailableProperty.JAVA_VERSION.value, javaVersion)
        setProperty(JavaAvailableProperty.OS_ARCH.value, osArch)
        setProperty(JavaAvailableProperty.OS_NAME.value, osName)
        setProperty(JavaAvailableProperty.OS_VERSION.value, osVersion)
        setProperty(JavaAvailableProperty.TIMEZONE.value, "$timeZone")

        // The C2B patch flag is always reported as enabled.
        setProperty(Code42SpecificProperty.C2B_PATCH.value, true.toString())
    }

    /**
     * A Java API for executing native OS commands. [ProcessBuilder]
     * is a factory for [Process] used by this class to start a process. Each [ProcessBuilder] manages
     * its own process attributes, which include these properties:
     * - A command, a list of strings which signifies the program, and
     * - An environment, which is system-dependent.
     *
     * Start the process by invoking [ProcessBuilder.start].
     *
     * @param command System Command to be executed.
     * @return Output of a system command.
     */
    fun runSystemCommand(command: List<String>): String {
        val process = ProcessBuilder().apply {
            // Clearing the map starts the child with an empty environment, with nothing inherited
            // from the JVM.
            environment().clear()
            command(command)
            // Only standard output is read; standard error is discarded, so it can't fill a pipe.
            redirectError(ProcessBuilder.Redirect.DISCARD)
        }.start()

        // Use a StringBuilder to store contents of the process output stream.
        val sb = StringBuilder()
        // Read to the end before waiting, so the child never blocks on a full pipe.
        val output = BufferedReader(InputStreamReader(process.inputStream))
        output.use {
            var line: String? = it.readLine()
            while (line != null) {
                sb.append(line)
                line = it.readLine()
                // The separator goes only between lines, so output "a\nb\n" yields "a", separator,
                // "b". No output yields an empty string.
                if (line != null) {
                    sb.append(System.getProperty("line.separator"))
                }
            }
        }
        // A nonzero exit code is only logged; the output is still returned.
        val errorCode = process.waitFor() // Causes the current thread to wait for the process.
        if (errorCode != 0) {
            log.warn(
                "An error has occurred while trying to determine the OS Hostname. " +
                    "ErrorCode = $errorCode, " +
                    "SystemCommand = $command"
            )
        } else {
            log.debug("Successfully executed SystemCommand = $command")
        }

        log.debug("SystemCommand output = $sb")

        // Get the output as a string.
        return sb.toString()
    }

    companion object {
        /**
         * Inside the companion object, javaClass is the companion's own class, and that class
         * names the logger.
         */
        private val log: Logger = LoggerFactory.getLogger(javaClass)
    }
}
