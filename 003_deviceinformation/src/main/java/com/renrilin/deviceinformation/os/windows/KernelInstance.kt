/*
 * Loads kernel32 through JNA with Unicode options and binds it to the ExtendedKernel interface;
 * every get call asks Native.loadLibrary again.
 */
package com.renrilin.deviceinformation.os.windows

import com.sun.jna.Native
import com.sun.jna.win32.W32APIOptions

internal class KernelInstance {
    companion object Factory {
        fun get(): ExtendedKernel {
            return Native.loadLibrary(
                "kernel32",
                ExtendedKernel::class.java, W32APIOptions.UNICODE_OPTIONS
            )
        }
    }
}
