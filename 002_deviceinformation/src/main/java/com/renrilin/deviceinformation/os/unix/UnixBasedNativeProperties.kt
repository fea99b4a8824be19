/*
 * Supplies the OS properties for every host that isn't Windows. All property reading is inherited
 * from AbstractOsProperties.
 */
package com.renrilin.deviceinformation.os.unix

import com.renrilin.deviceinformation.properties.AbstractOsProperties
import com.renrilin.deviceinformation.properties.OperatingSystemRole
import com.renrilin.deviceinformation.properties.SystemProperty

class UnixBasedNativeProperties(systemProperty: SystemProperty) :
    AbstractOsProperties(systemProperty) {
    /**
     * No server or client distinction is made outside Windows.
     */
    override fun role(): OperatingSystemRole {
        return OperatingSystemRole.NOT_APPLICABLE
    }
}
