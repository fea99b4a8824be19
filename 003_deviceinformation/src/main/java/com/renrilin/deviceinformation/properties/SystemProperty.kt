package com.renrilin.deviceinformation.properties

/**
 * The system properties and time zone that the OS properties are read from.
 */
interface SystemProperty {
  fun get(key: String): String

  fun timezone(): String
}
