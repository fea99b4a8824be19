package com.renrilin.deviceinformation

import com.renrilin.deviceinformation.properties.JvmProperty

/**
 * Prints this device's OS properties, read by the class that the provider picks for this OS.
 */
fun main() {
    OsInformationProvider(JvmProperty()).get().getProperties().forEach { (key, value) -> println("$key=$value") }
}
