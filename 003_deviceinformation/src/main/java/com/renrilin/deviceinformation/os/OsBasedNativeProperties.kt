package com.renrilin.deviceinformation.os

/**
 * Marks the properties classes that ask the operating system itself.
 */
interface OsBasedNativeProperties
