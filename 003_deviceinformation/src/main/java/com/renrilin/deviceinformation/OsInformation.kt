package com.renrilin.deviceinformation

import java.util.Properties

/**
 * The operating system facts of this device, as properties.
 */
interface OsInformation {
  fun getProperties(): Properties
}
