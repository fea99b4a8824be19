/*
 * Builds the Windows properties reader over the JVM's properties and prints each property as
 * key=value.
 */
package com.renrilin.deviceinformation

import com.renrilin.deviceinformation.os.windows.WindowsBasedNativeProperties
import com.renrilin.deviceinformation.properties.JvmProperty

/**
 * Prints this Windows device's OS properties.
 */
fun main() {
    WindowsBasedNativeProperties(JvmProperty()).getProperties().forEach { (key, value) -> println("$key=$value") }
}
