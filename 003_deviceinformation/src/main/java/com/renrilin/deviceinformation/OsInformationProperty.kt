/*
 * Holds the single key string used to report the operating system role.
 */
package com.renrilin.deviceinformation

enum class OsInformationProperty(val value: String) {
    OS_ROLE("os.role")
}
