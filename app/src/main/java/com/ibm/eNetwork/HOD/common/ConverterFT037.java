package com.ibm.eNetwork.HOD.common;

import java.nio.charset.Charset;

/**
 * The file transfer converter of host code page 037 (EBCDIC US/Canada): it converts the bytes of
 * a text transfer between the host code page and a PC code page, one byte to one byte. The PC
 * code pages are those of a Latin-1 host (437, the transfer default, first); the tables are
 * built from the Java platform's character sets of the two code pages.
 */
public class ConverterFT037 extends ConverterFT {

    private static final String HOST_CHARSET = "IBM037";

    /**
     * These two arrays are parallel: entry i of PC_CHARSETS is the Java charset of code page i.
     * setPCCodePage depends on that.
     */
    private static final String[] PC_CODE_PAGES = { "437", "850", "1252", "819", "858" };
    private static final String[] PC_CHARSETS = { "IBM437", "IBM850", "windows-1252", "ISO-8859-1", "IBM00858" };

    private String pcCodePage;

    public ConverterFT037() {
        super(PC_CODE_PAGES, PC_CHARSETS);
        setPCCodePage(PC_CODE_PAGES[0]);
    }

    public void fakeConstructor(String cp) {
        setPCCodePage(PC_CODE_PAGES[0]);
    }

    /** Selects a PC code page of the list (the first one for a name not in it) and builds its tables. */
    public void setPCCodePage(String s) {
        // The search stops at index 0, so an unknown or null name falls back to 437 without a
        // separate check.
        int i = PC_CODE_PAGES.length - 1;
        while (i > 0 && !PC_CODE_PAGES[i].equals(s))
            i--;
        pcCodePage = PC_CODE_PAGES[i];
        buildTables(PC_CHARSETS[i]);
    }

    public String getPCCodePage() {
        return pcCodePage;
    }

    /**
     * Host byte to PC byte through Unicode; a host character the PC code page lacks becomes the
     * PC substitute (0x1A). The PC to host table is the inverse, with unmapped PC bytes going to
     * the host substitute (0x3F).
     */
    private void buildTables(String pcCharset) {
        Charset host, pc;
        try {
            host = Charset.forName(HOST_CHARSET);
            pc = Charset.forName(pcCharset);
        } catch (RuntimeException e) {
            for (int i = 0; i < TABLE_SIZE; i++) {
                ebc2asc[i] = (short) i;
                asc2ebc[i] = (short) i;
            }
            return;
        }
        // Any PC byte that the inverse pass below does not reach keeps the host substitute.
        for (int i = 0; i < TABLE_SIZE; i++)
            asc2ebc[i] = 0x3F;
        for (int e = 0; e < TABLE_SIZE; e++) {
            String u = new String(new byte[] { (byte) e }, host);
            short a = 0x1A;
            if (pc.newEncoder().canEncode(u)) {
                byte[] b = u.getBytes(pc);
                // Only a one byte result fits a byte to byte table. A longer result keeps the
                // substitute.
                if (b.length == 1)
                    a = (short) (b[0] & BYTE_MASK);
            }
            ebc2asc[e] = a;
        }
        // Walking downward means the lowest host byte is written last and wins when two host bytes
        // give the same PC byte. Host bytes that became 0x1A are skipped, except 0x3F, so PC 0x1A
        // goes back to the host substitute.
        for (int e = TABLE_SIZE - 1; e >= 0; e--)
            if (ebc2asc[e] != 0x1A || e == 0x3F)
                asc2ebc[ebc2asc[e]] = (short) e;
    }
}
