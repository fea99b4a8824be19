/*
 * Lists the deprecated JVM property keys by constant, each constant carrying the exact key string
 * in its value.
 */
package com.renrilin.deviceinformation

/**
 * Standard JVM system properties.
 */
@Deprecated(
  "If you need to add any new functionality to this message just add a new field. Please don't use the\n" +
    "              properties.",
)
internal enum class JavaAvailableProperty(
  val value: String,
) {
  OS_NAME("os.name"),
  OS_VERSION("os.version"),
  OS_HOSTNAME("os.hostname"),
  OS_ARCH("os.arch"),
  JAVA_VERSION("java.version"),
  TIMEZONE("timezone"),
}
