/*
 * Stand-in for Windows' Advapi32 on other systems: a machine with an empty registry, where no key is found.
 */
#define ERROR_FILE_NOT_FOUND 2

long RegOpenKeyExW(void *key, const void *subKey, unsigned options, unsigned desiredAccess, void **result) {
    return ERROR_FILE_NOT_FOUND;
}
