package com.renrilin.deviceinformation.os.windows

import com.renrilin.deviceinformation.properties.AbstractOsProperties
import com.renrilin.deviceinformation.properties.OperatingSystemRole
import com.renrilin.deviceinformation.properties.SystemProperty
import com.sun.jna.platform.win32.WinDef.BYTE
import com.sun.jna.platform.win32.WinDef.DWORD
import com.sun.jna.platform.win32.WinDef.ULONGLONG
import com.sun.jna.platform.win32.WinNT
import com.sun.jna.platform.win32.WinNT.OSVERSIONINFOEX

import javax.inject.Inject

open class WindowsNativeProperties @Inject constructor(systemProperty: SystemProperty) :
    AbstractOsProperties(systemProperty) {

    override fun role(): OperatingSystemRole {
        // VerifyVersionInfo also returns false when the call itself fails, so a failed check
        // reports SERVER.
        return if (isServer()) OperatingSystemRole.SERVER else OperatingSystemRole.CLIENT
    }

    // Asks the kernel whether the product type equals workstation; anything else counts as a server.
    fun isServer(): Boolean {
        val kernelInstance = KernelInstance.Factory.get()
        val versionInfo = OSVERSIONINFOEX()
        versionInfo.wProductType = WinNT.VER_NT_WORKSTATION.toByte()
        // The same type mask, VER_PRODUCT_TYPE, must go to both calls so the condition set here
        // applies to the field checked below.
        val dwlConditionalMask = kernelInstance.VerSetConditionMask(
            ULONGLONG(0L),
            DWORD(WinNT.VER_PRODUCT_TYPE.toLong()),
            BYTE(WinNT.VER_EQUAL.toLong())
        )
        return !kernelInstance.VerifyVersionInfo(
            versionInfo,
            DWORD(WinNT.VER_PRODUCT_TYPE.toLong()),
            dwlConditionalMask
        )
    }
}
