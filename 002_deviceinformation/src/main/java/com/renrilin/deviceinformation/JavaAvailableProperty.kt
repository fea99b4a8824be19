/*
 * Lists the property keys used in the OS properties map, with each constant holding its string
 * key.
 */
package com.renrilin.deviceinformation

@Deprecated(
    """If you need to add any new functionality to this message just add a new field. Please don't use the
              properties."""
)
enum class JavaAvailableProperty(val value: String) {
    OS_NAME("os.name"),
    OS_VERSION("os.version"),
    OS_ARCH("os.arch"),
    JAVA_VERSION("java.version"),
    TIMEZONE("timezone")
}
