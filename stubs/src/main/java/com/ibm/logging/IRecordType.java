// Stand-in for the logging toolkit com.ibm.logging: the record type bits that loggers, filters
// and records share (the values are those that the callers' mask parsing names).
package com.ibm.logging;

public interface IRecordType {
    long TYPE_INFO = 0x1L;
    long TYPE_INFORMATION = TYPE_INFO;
    long TYPE_WARN = 0x2L;
    long TYPE_WARNING = TYPE_WARN;
    long TYPE_ERR = 0x4L;
    long TYPE_ERROR = TYPE_ERR;
    long TYPE_FATAL = 0x8L;
    long TYPE_DEFAULT_MESSAGE = 0xfL;
    long TYPE_API = 0x10L;
    long TYPE_CALLBACK = 0x20L;
    long TYPE_ENTRY = 0x80L;
    long TYPE_EXIT = 0x100L;
    long TYPE_ENTRY_EXIT = TYPE_ENTRY | TYPE_EXIT;
    long TYPE_ERROR_EXC = 0x200L;
    long TYPE_MISC_DATA = 0x400L;
    long TYPE_OBJ_CREATE = 0x800L;
    long TYPE_OBJ_DELETE = 0x1000L;
    long TYPE_PRIVATE = 0x2000L;
    long TYPE_PUBLIC = 0x4000L;
    long TYPE_STATIC = 0x8000L;
    long TYPE_SVC = 0x10000L;
    long TYPE_PERF = 0x20000L;
    long TYPE_LEVEL1 = 0x40000L;
    long TYPE_LEVEL2 = 0x80000L;
    long TYPE_LEVEL3 = 0x100000L;
    long TYPE_DEFAULT_TRACE = 0x1ffb0L;
    long TYPE_ALL = ~0x0L;
}
