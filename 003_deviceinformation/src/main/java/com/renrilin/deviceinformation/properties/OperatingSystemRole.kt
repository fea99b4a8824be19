/*
 * Role values; AbstractOsProperties.getProperties stores the chosen constant's name under OS_ROLE.
 */
package com.renrilin.deviceinformation.properties

enum class OperatingSystemRole {
  SERVER, CLIENT, NOT_APPLICABLE
}
