/*
 * Stand-in for Windows' kernel32 on other systems: the two calls that tell a server from a workstation.
 * This stand-in machine's product type is read from WINDOWS_PRODUCT_TYPE on every call:
 * 1 workstation (when unset), 2 domain controller, 3 server.
 */
#include <stdint.h>
#include <stdlib.h>
#include <wchar.h>

#define VER_PRODUCT_TYPE 0x80

/* OSVERSIONINFOEXW as JNA lays it out here, where a Java char is a wchar_t. */
typedef struct {
    uint32_t dwOSVersionInfoSize, dwMajorVersion, dwMinorVersion, dwBuildNumber, dwPlatformId;
    wchar_t szCSDVersion[128];
    uint16_t wServicePackMajor, wServicePackMinor, wSuiteMask;
    uint8_t wProductType, wReserved;
} OSVERSIONINFOEXW;

/* Puts the 3-bit condition at bit 3*i of the mask for each bit i set in the type mask. */
uint64_t VerSetConditionMask(uint64_t conditionMask, uint32_t typeMask, uint8_t condition) {
    for (int i = 0; 3 * i < 64; i++) {
        if (typeMask & (1u << i)) {
            conditionMask = (conditionMask & ~((uint64_t) 7 << 3 * i)) | ((uint64_t) (condition & 7) << 3 * i);
        }
    }
    return conditionMask;
}

/* True when this machine's product type holds against the asked one under the mask's condition for it. */
int VerifyVersionInfoW(OSVERSIONINFOEXW *versionInfo, uint32_t typeMask, uint64_t conditionMask) {
    const char *productType = getenv("WINDOWS_PRODUCT_TYPE");
    int mine = productType ? atoi(productType) : 1, asked = versionInfo->wProductType;
    if (!(typeMask & VER_PRODUCT_TYPE)) return 0;
    switch ((conditionMask >> 21) & 7) {
        case 1: return mine == asked;
        case 2: return mine > asked;
        case 3: return mine >= asked;
        case 4: return mine < asked;
        case 5: return mine <= asked;
        default: return 0;
    }
}
