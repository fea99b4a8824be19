package com.renrilin.deviceinformation

/**
 * Properties specific to enriching device information.
 */
internal enum class Code42SpecificProperty(val value: String) {
    /**
     * The string in value is the key; the constant name is separate from it.
     */
    C2B_PATCH("c2b_devicePatched"),
}
