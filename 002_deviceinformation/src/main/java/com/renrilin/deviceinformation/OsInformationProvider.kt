/*
 * Picks the OS information implementation for the current host. If the JVM's os.name contains
 * "win", it returns the Windows variant; otherwise it returns the Unix-based one. Both get the
 * same SystemProperty.
 */
package com.renrilin.deviceinformation

import com.renrilin.deviceinformation.os.unix.UnixBasedNativeProperties
import com.renrilin.deviceinformation.os.windows.WindowsNativeProperties
import com.renrilin.deviceinformation.properties.AbstractOsProperties
import com.renrilin.deviceinformation.properties.SystemProperty

import java.util.Locale
import javax.inject.Provider

open class OsInformationProvider(private val systemProperty: SystemProperty) : Provider<OsInformation> {

    /**
     * Builds a new instance on every call, and the return type narrows OsInformation to
     * AbstractOsProperties.
     */
    override fun get(): AbstractOsProperties {

        return if (isWindows()) {
            WindowsNativeProperties(systemProperty)
        } else {
            UnixBasedNativeProperties(systemProperty)
        }
    }

    /**
     * Checks via operating system property if the os is windows.
     */
    private fun isWindows(): Boolean {
        // Reads the JVM property directly rather than through systemProperty. For example,
        // "Windows 10" lowercases to "windows 10", which contains "win".
        val os = System.getProperty("os.name").lowercase(Locale.getDefault())
        return os.indexOf("win") >= 0
    }
}
