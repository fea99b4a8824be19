/*
 * Answers SystemProperty lookups from the running JVM's system properties and default time-zone
 * ID.
 */
package com.renrilin.deviceinformation.properties

import java.util.TimeZone

class JvmProperty : SystemProperty {

  override fun get(key: String): String = System.getProperty(key)

  override fun timezone(): String = TimeZone.getDefault().id
}
