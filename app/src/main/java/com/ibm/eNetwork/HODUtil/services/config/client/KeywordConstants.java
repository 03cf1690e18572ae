/*
 * Shared integer codes for the configuration keyword classes, which implement this interface to
 * use them unqualified. They cover node kinds, where a tree is persisted, value data types, open
 * and write actions, and return codes, where zero and one mean success and negative values are
 * errors.
 */
package com.ibm.eNetwork.HODUtil.services.config.client;

public interface KeywordConstants {
    /**
     * Node kinds: complex nodes hold named daughters, simple nodes hold a value, and collection
     * nodes group keyed daughters of one name.
     */
    public static final int OOC_KWTYPE_COMPLEX = 0;

    public static final int OOC_KWTYPE_SIMPLE = 1;

    public static final int OOC_KWTYPE_SUBKWCOLL = 2;

    /**
     * Persistence locations given to PersistentKeyword.read and write; local uses a text file, and
     * the other two go through the active directory.
     */
    public static final int OOC_FILE_LOCAL = 0;

    public static final int OOC_FILE_REMOTE = 1;

    public static final int OOC_FILE_REGISTRY = 2;

    /**
     * The keyword data type marks nodes with daughters; string is the default for simple nodes and
     * is left out of non-direct text lines.
     */
    public static final int OOC_DATATYPE_KEYWORD = 0;

    public static final int OOC_DATATYPE_STRING = 1;

    /**
     * Other data type codes are stored as given to setDataType and travel as the number after '#'
     * in the text form.
     */
    public static final int REG_DATATYPE_BINARY = 10;

    public static final int REG_DATATYPE_DWORD = 11;

    public static final int REG_DATATYPE_EXPAND_SZ = 12;

    public static final int REG_DATATYPE_MULTI_SZ = 13;

    public static final int REG_DATATYPE_SZ = 14;

    public static final int REG_DATATYPE_FILE = 15;

    public static final int REG_DATATYPE_UNKNOWN = 99;

    public static final int OOC_OPENACTION_FAIL_IF_MISSING = 0;

    public static final int OOC_OPENACTION_CREATE_IF_MISSING = 1;

    /**
     * Both this and the plain create action equal 1, so readFile's check against this one also
     * accepts the plain create action.
     */
    public static final int OOC_OPENACTION_CREATE_FILE_IF_MISSING = 1;

    public static final int OOC_OPENACTION_CREATE_USER_IF_MISSING = 2;

    public static final int OOC_WRITEACTION_PROTECTED = 1;

    public static final int OOC_WRITEACTION_PUBLIC_READ = 2;

    /**
     * PersistentKeyword.read and write return these codes, or a code carried by a
     * DirectoryException.
     */
    public static final int OOC_RC_OK = 0;

    public static final int OOC_RC_OK_NO_CHANGE_PASSWORD = 1;

    // Error codes Negative
    public static final int OOC_RC_SERVER_NOT_FOUND = -41;

    public static final int OOC_RC_FILE_NOT_FOUND = -42;

    public static final int OOC_RC_PASSWORD_INCORRECT = -43;

    public static final int OOC_RC_SERVER_READ_FAILED = -44;

    public static final int OOC_RC_SERVER_WRITE_FAILED = -45;

    public static final int OOC_RC_INTERNAL_ERROR = -46;

    public static final int OOC_RC_FILE_FORMAT_ERROR = -47;

    public static final int OOC_RC_FILE_IO_ERROR = -48;

    public static final int OOC_RC_USER_NOT_FOUND = -49;

    public static final int OOC_RC_NOT_ADMIN = -50;

    public static final int OOC_RC_INVALID_ID = -51;

    public static final int OOC_RC_GEN_LDAP_FAIL = -52;

    public static final int OOC_RC_USER_AUTH_REJECT = -53;

    /**
     * Initial value of every newly constructed keyword.
     */
    public static final String NullString = "";
}
