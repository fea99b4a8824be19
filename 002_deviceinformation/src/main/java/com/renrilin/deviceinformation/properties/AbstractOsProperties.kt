/*
 * Gathers host and JVM facts into a java.util.Properties map. Subclasses supply only the OS role,
 * and every other value comes from the injected SystemProperty. Each getProperties call builds a
 * fresh map.
 */
package com.renrilin.deviceinformation.properties

import com.renrilin.deviceinformation.Code42SpecificProperty
import com.renrilin.deviceinformation.JavaAvailableProperty
import com.renrilin.deviceinformation.OsInformation
import com.renrilin.deviceinformation.OsInformationProperty

import java.util.Properties

abstract class AbstractOsProperties(private val systemProperty: SystemProperty) :
    OsInformation {

    /**
     * Called on each getProperties call, and its toString result becomes the role value.
     */
    protected abstract fun role(): OperatingSystemRole

    private fun getOsName() = systemProperty.get("os.name")

    private fun getOsArch() = systemProperty.get("os.arch")

    private fun getOsVersion() = systemProperty.get("os.version")

    private fun getJavaVersion() = systemProperty.get("java.version")

    private fun getTimeZone(): String? = systemProperty.timezone()

    override fun getProperties(): Properties {
        val properties = Properties()
        properties.setProperty(OsInformationProperty.OS_ROLE.value, role().toString())
        properties.setProperty(JavaAvailableProperty.JAVA_VERSION.value, getJavaVersion())
        properties.setProperty(JavaAvailableProperty.OS_ARCH.value, getOsArch())
        properties.setProperty(JavaAvailableProperty.OS_NAME.value, getOsName())
        properties.setProperty(JavaAvailableProperty.OS_VERSION.value, getOsVersion())
        // String concatenation turns a null time zone into the text "null", because setProperty
        // rejects null values.
        properties.setProperty(JavaAvailableProperty.TIMEZONE.value, "" + getTimeZone())
        // Always set to true, whatever the host.
        properties.setProperty(Code42SpecificProperty.C2B_PATCH.value, true.toString())
        return properties
    }
}
