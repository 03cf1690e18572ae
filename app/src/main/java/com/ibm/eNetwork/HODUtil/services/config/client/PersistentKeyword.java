/*
 * Acts as the root complex node of a keyword tree and loads or saves that tree, either as a local
 * text file named product.name.txt or through the active directory implementation for registry and
 * remote storage. Both paths use the line format produced by toString and parsed back by
 * decompressKeyword, which creates any missing nodes along each line's path. For directory storage
 * the text travels as two bytes per character, high byte first. write fills b and dataLen before
 * handing this object to putPersistentKeyWord, and read decodes the bytes that
 * getPersistentKeyWord returns. Reading merges into the tree already held.
 */
package com.ibm.eNetwork.HODUtil.services.config.client;

import java.applet.Applet;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.StringTokenizer;

public class PersistentKeyword extends Keyword implements Serializable {

    final static String copyright =
        "Licensed Materials - Property of Example Vendor\n" +
            "5648-D70\n" +
            "(C)Copyright Example Vendor 1997, 2002 All Rights Reserved\n" +
            "US Government Users Restricted Rights - Use, duplication\n" +
            "or disclosure restricted by GSA ADP Schedule Contract with\n" +
            "Example Vendor.\n\n";

    static final long serialVersionUID = -1719706480880077398L;

    protected User userObj;
    protected String prodName;
    protected String fileName;
    protected byte[] b; // encoded keyword data
    /**
     * Length of b in bytes, twice the encoded character count; zero when nothing is encoded.
     */
    protected int dataLen;
    /**
     * Fetched from the active directory by write and by non-local reads; transient, so it is not
     * serialized.
     */
    private transient DirectoryIntf dirImpl = null;

    /**
     * The root is a complex node with an empty key; fileName joins prodName and name with a dot,
     * so product P and name R give P.R.
     */
    public PersistentKeyword(String name, String prodName, User usr, Applet a) {
        super(OOC_KWTYPE_COMPLEX, name, "");

        userObj = usr;
        this.prodName = prodName;
        fileName = prodName + "." + name;
    }

    public String getFileName() {
        return fileName;
    }

    public String getRootName() {
        return prodName;
    }

    public String getName() {
        return (this.name);
    }

    public User getUser() {
        return (this.userObj);
    }

    public byte[] getbytes() {
        return (this.b);
    }

    public int getDataLen() {
        return (this.dataLen);
    }

    /**
     * Returns 0 on success or an error code. Local storage delegates to readFile; otherwise the
     * directory supplies the encoded bytes and each line is parsed into the tree.
     */
    public int read(String host,
        int port,
        int persistenceLocation,
        int openAction) {
        int rc = 0;

        if (host.equals("")) {
            host = "127.0.0.1";
        }
        if (port == 0) {
            port = 8999;
        }
        if (persistenceLocation == OOC_FILE_LOCAL) {
            rc = readFile(openAction);
        } else {
            int persistenceType;
            String entryName;

            // Registry reads pass this keyword's name as the entry, and remote reads pass "*"; the
            // type number goes to the directory as a Byte.
            if (persistenceLocation == OOC_FILE_REGISTRY) {
                persistenceType = 6;
                entryName = this.name;
            } else { // persistenceLocation == OOC_FILE_REMOTE
                persistenceType = 1;
                entryName = "*";
            }

            try {

                Directory activeDir = Directory.getActiveDirectory();
                dirImpl = activeDir.getDirectoryImpl();

            } catch (DirectoryException ex) {
                // If the directory cannot be reached, its code is returned before anything is
                // read.
                return ex.getRC();
            }

            byte[] pByte = null;

            try {
                pByte =
                    dirImpl.getPersistentKeyWord(getUser(),
                        new Byte((byte) persistenceType),
                        entryName,
                        prodName,
                        fileName,
                        new Integer(openAction),
                        this);
            } catch (DirectoryException ex) {
                // On failure pByte stays null, so nothing is parsed and the directory's code is
                // returned.
                rc = ex.getRC();

            }

            // nothing to decode when no data came back
            if (pByte != null) {
                // Each pair of bytes forms one char, high byte first, so 0x00,0x41 gives 'A'. An
                // odd trailing byte is dropped, so five bytes give two chars.
                int length = pByte.length / 2;
                char[] md = new char[length];

                for (int i = 0; i < length; i++) {
                    md[i] = (char) (((pByte[i * 2] & 0xFF) << 8) | (pByte[i * 2 + 1] & 0xFF));
                }
                String pcopy = new String(md);

                // Splitting on both CR and LF skips the empty tokens between them, so each
                // CRLF-ended line becomes one token.
                StringTokenizer eColl = new StringTokenizer(pcopy, "\r\n");

                while (eColl.hasMoreTokens()) {
                    decompressKeyword(eColl.nextToken());
                }
            } // else leave rc at 0
        }
        return rc;
    }

    /**
     * Decodes the bytes the same way as read, merges them into this tree, and returns the
     * flattened daughter enumeration; null data just enumerates the current tree.
     */
    public Enumeration getPKeyEnum(byte[] pData) {

        if (pData != null) {

            int length = pData.length / 2;
            char[] md = new char[length];

            for (int i = 0; i < length; i++) {
                md[i] = (char) (((pData[i * 2] & 0xFF) << 8) | (pData[i * 2 + 1] & 0xFF));
            }
            String pcopy = new String(md);

            StringTokenizer eColl = new StringTokenizer(pcopy, "\r\n");

            while (eColl.hasMoreTokens()) {
                decompressKeyword(eColl.nextToken());
            }
        }
        return elements();

    }

    /**
     * Local storage replaces any existing file with the non-direct text form; directory storage
     * encodes the direct form into b and hands this object itself to the directory.
     */
    public int write(String host,
        int port,
        int persistenceLocation,
        int openAction) {
        int rc = 0;

        try {

            // The directory is fetched even for local writes, so a directory failure stops a local
            // write too.
            Directory activeDir = Directory.getActiveDirectory();
            dirImpl = activeDir.getDirectoryImpl();

        } catch (DirectoryException ex) {
            return ex.getRC();
        }

        if (persistenceLocation == OOC_FILE_LOCAL) {
            try {
                DataOutputStream keywordFile =
                    new DataOutputStream(new FileOutputStream(fileName
                            + ".txt"));
                // Lines start with prodName, as in "P|R|host=h", which decompressKeyword accepts
                // as an optional leading token.
                String kwEncodings = toString(prodName, false);

                try {
                    // writeBytes keeps only the low byte of each char.
                    keywordFile.writeBytes(kwEncodings);
                } catch (IOException ex) {
                    rc = OOC_RC_FILE_IO_ERROR;
                }
                keywordFile.close();
            } catch (IOException ex) {
                rc = OOC_RC_FILE_IO_ERROR;
            }
        } else {
            int persistenceType;

            if (persistenceLocation == OOC_FILE_REGISTRY) {
                persistenceType = 6;
            } else { // persistenceLocation == OOC_FILE_REMOTE
                persistenceType = 1;
            }

            // The direct form starts at the root name and tags every simple line with its data
            // type, as in "R|port#1=23".
            String kwEncodings = toString("", true);
            int value = 0;

            this.b = null;
            // Cleared first, so an empty tree leaves b null and dataLen zero.
            this.dataLen = 0;

            // data format FROM encoded unicode TO byte stream
            // most significant, least significant byte
            if (kwEncodings.length() != 0) {
                char[] md = kwEncodings.toCharArray();
                int length = md.length;

                // Encodes high byte first: 'A' (0x0041) becomes 0x00,0x41, the reverse of read's
                // decoding.
                this.dataLen = length * 2;
                this.b = new byte[dataLen];
                for (int i = 0; i < length; i++) {
                    this.b[i * 2 + 1] = (byte) md[i];
                    md[i] = (char) (md[i] >> 8);
                    this.b[i * 2] = (byte) (md[i]);
                }
            }

            try {
                dirImpl.putPersistentKeyWord(getUser(),
                    new Byte((byte) persistenceType),
                    this, // pass KW myself
                    new Boolean(true));
            } catch (DirectoryException ex) {
                rc = ex.getRC();

            }
        }

        return rc;
    }

    /**
     * Parses the local file line by line; a malformed line sets the format error code, but the
     * lines after it are still parsed.
     */
    private int readFile(int openAction) {
        int rc = 0;

        // Open the file that might be in this box
        try {

            DataInputStream keywordFile =
                new DataInputStream(new FileInputStream(fileName + ".txt"));

            String inputLine;

            while ((inputLine = keywordFile.readLine()) != null) {
                if (!decompressKeyword(inputLine)) {
                    rc = OOC_RC_FILE_FORMAT_ERROR;
                }
            }
            keywordFile.close();
        } catch (IOException ex) { // User made file not found!
            // Any IOException lands here, not only a missing file; with the create action the
            // error is ignored so that a later write can create the file.
            if (openAction == Keyword.OOC_OPENACTION_CREATE_FILE_IF_MISSING) {
                // write file on close
                rc = 0;
            } else {
                rc = OOC_RC_FILE_NOT_FOUND;
            }
        }
        return rc;
    }

    /**
     * Parses one line "path=value", splitting at the first '=' so the value may itself contain
     * '='. Tokens split on '|' give an optional leading prodName, then this keyword's name, then
     * complex steps, then the final simple name. Returns false when the root name does not match
     * or nothing follows it. For "P|R|sess[2]|port#1=23" with product P and root R, i drops from 4
     * to 2 and k is 1. sess[2] is found or created as a keyed complex node, and port is created
     * under it with value 23 and data type 1.
     */
    protected boolean decompressKeyword(String inputLine) {
        String keyword;
        String value;

        Keyword currKwd;
        int equalSignIndex = inputLine.indexOf('=');

        if (equalSignIndex != -1) {
            keyword = inputLine.substring(0, equalSignIndex);
            value = inputLine.substring(equalSignIndex + 1);
        } else {
            keyword = inputLine;
            value = "";
        }

        StringTokenizer eColl = new StringTokenizer(keyword, "|");

        if (eColl.hasMoreTokens()) {
            int i = eColl.countTokens();

            if (i > 0) {
                String data = eColl.nextToken();

                if (data.equals(prodName)) {
                    i--;
                    data = eColl.nextToken();
                }

                if (i > 0) {
                    if (data.equals(getName())) {
                        i--;
                    } else { // not this keyword
                        i = 0;
                    }

                }
            }
            // A line holding only the root, such as "R=x", also ends here, since no token is left
            // for a simple name.
            if (i <= 0) // bad keyword
            {
                return false;
            }
            currKwd =
                this; // set up to return on 1st (i == 0) OOC_KWTYPE_COMPLEX
            int k = i - 1;
            int kCurr = 0;

            while (eColl.hasMoreTokens()) {
                keyword = eColl.nextToken();
                kCurr++;

                // The first k tokens are path steps; the last one becomes the simple node.
                if (kCurr <= k) { // skip last one.. it's simple keyword

                    // accomodate conflicting keywords1[key2]
                    int bracketIndex = keyword.indexOf('[');
                    int closeBracketIndex = keyword.indexOf(']');

                    String keyValue;
                    String keyName;

                    if (bracketIndex != -1) {
                        keyValue =
                            keyword.substring(bracketIndex + 1,
                                closeBracketIndex);
                        keyName = keyword.substring(0, bracketIndex);
                    } else {
                        keyValue = "";
                        keyName = keyword;
                    }
                    // Existing path nodes are reused, so lines sharing a prefix build one subtree.
                    if (currKwd.get(keyName, keyValue) == null) { // not in tree... create one

                        currKwd =
                            currKwd.createKeyword(OOC_KWTYPE_COMPLEX,
                                keyName,
                                keyValue,
                                "");
                    } else {
                        currKwd = currKwd.get(keyName, keyValue);

                    }
               } else { // set data... better be simple!
                                        // <type of simple - assume string (1)>
                                        // accomodate conflicting keywords1[key2]

                    int bracketIndex = keyword.indexOf('[');
                    int typeIndex = keyword.indexOf('#');
                    int closeBracketIndex = keyword.indexOf(']');
                    int dType = KeywordConstants.OOC_DATATYPE_STRING;
                    String keyValue;
                    String keyName;

                    if (bracketIndex != -1) {
                        keyValue =
                            keyword.substring(bracketIndex + 1,
                                closeBracketIndex);

                        keyName = keyword.substring(0, bracketIndex);

                        // In a keyed name the type is read after a '#' that follows the brackets,
                        // as in port[3]#1.
                        dType = (typeIndex != -1
                            ? Integer.parseInt(keyword.substring(typeIndex
                                    + 1))
                            : KeywordConstants.OOC_DATATYPE_STRING);
                    } else {
                        keyValue = "";

                        if (typeIndex != -1) {
                            dType = Integer.parseInt(keyword.substring(typeIndex
                                        + 1));
                            keyName = keyword.substring(0, typeIndex);
                        } else {
                            keyName = keyword;
                        }
                    }
                    // An existing simple node with the same name and key is replaced by the new
                    // one.
                    currKwd.createKeyword(OOC_KWTYPE_SIMPLE,
                            keyName,
                            keyValue,
                            value).setDataType(dType);
                }
            } // while
        }
        return true;
    }

}
