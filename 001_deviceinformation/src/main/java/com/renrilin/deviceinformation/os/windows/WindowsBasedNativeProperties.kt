package com.renrilin.deviceinformation.os.windows

import com.renrilin.deviceinformation.os.OsBasedNativeProperties
import com.renrilin.deviceinformation.properties.AbstractOsProperties
import com.renrilin.deviceinformation.properties.OperatingSystemRole
import com.renrilin.deviceinformation.properties.SystemProperty
import com.sun.jna.platform.win32.WinDef
import com.sun.jna.platform.win32.WinNT
import javax.inject.Inject

/**
 * Retrieves Windows specific system properties like Role, OS Hostname, OS Version, etc.
 */
class WindowsBasedNativeProperties @Inject constructor(systemProperty: SystemProperty) :
    AbstractOsProperties(systemProperty),
    OsBasedNativeProperties {
    /**
     * The name comes from the COMPUTERNAME environment variable, not from a system command.
     */
    public override fun osHostname(): String = System.getenv(COMPUTER_NAME)

    /**
     * Determines the [OperatingSystemRole] of the OS.
     * @return [OperatingSystemRole.SERVER] if it is some version  of server, [OperatingSystemRole.CLIENT] otherwise.
     */
    public override fun role(): OperatingSystemRole = if (isServer()) OperatingSystemRole.SERVER else OperatingSystemRole.CLIENT

    /**
     * Determines whether or not is server OS.
     */
    fun isServer(): Boolean {
        val kernel32 = KernelInstance.Factory.get()
        val osVersionInfoEx = WinNT.OSVERSIONINFOEX()
        osVersionInfoEx.wProductType = WinNT.VER_NT_WORKSTATION.toByte()
        // The condition mask makes VerifyVersionInfo compare only the product type, and only for
        // equality.
        val dwlConditionMask = kernel32.VerSetConditionMask(
            WinDef.ULONGLONG(0),
            WinDef.DWORD(WinNT.VER_PRODUCT_TYPE.toLong()),
            WinDef.BYTE(WinNT.VER_EQUAL.toLong())
        )
        // VerifyVersionInfo is true only when the product type equals VER_NT_WORKSTATION, so any
        // other product type is reported as server. The type mask passed here must name the same
        // VER_PRODUCT_TYPE bit as the condition mask.
        return (!kernel32.VerifyVersionInfo(osVersionInfoEx, WinDef.DWORD(WinNT.VER_PRODUCT_TYPE.toLong()), dwlConditionMask))
    }

    companion object {
        val COMPUTER_NAME = "COMPUTERNAME"
    }
}
