package com.ibm.eNetwork.security.ssh;

/**
 * One entry of an SFTP name reply (SSH_FXP_NAME): the file name and the long name, the
 * "ls -l" style line the server sends with it.
 */
public class SftpFile {
    private String fileName;
    private String longFileName;

    public SftpFile() {
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLongFileName() {
        return longFileName;
    }

    public void setLongFileName(String longFileName) {
        this.longFileName = longFileName;
    }

    /**
     * The long name is shown when the server sent one; the bare file name is used only when it is
     * null.
     */
    public String toString() {
        return longFileName != null ? longFileName : fileName;
    }
}
