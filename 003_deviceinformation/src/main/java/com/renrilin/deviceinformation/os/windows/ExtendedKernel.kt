/*
 * JNA binds each method to the native function of the same name in the library it is loaded for.
 */
package com.renrilin.deviceinformation.os.windows

import com.sun.jna.Library
import com.sun.jna.platform.win32.WinDef.BYTE
import com.sun.jna.platform.win32.WinDef.DWORD
import com.sun.jna.platform.win32.WinDef.DWORDLONG
import com.sun.jna.platform.win32.WinDef.ULONGLONG
import com.sun.jna.platform.win32.WinNT.OSVERSIONINFOEX

/**
 * The kernel32 functions that tell a server from a workstation.
 */
internal interface ExtendedKernel : Library {
  /**
   * Returns conditionMask with a comparison added for the fields in typeMask.
   */
  fun VerSetConditionMask(conditionMask: ULONGLONG, typeMask: DWORD, condition: BYTE): DWORDLONG

  /**
   * True when the system matches the versionInfo fields selected by typeMask under those
   * comparisons.
   */
  fun VerifyVersionInfo(versionInfo: OSVERSIONINFOEX, typeMask: DWORD, conditionMask: DWORDLONG): Boolean
}
