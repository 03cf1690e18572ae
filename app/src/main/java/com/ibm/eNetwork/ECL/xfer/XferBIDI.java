/*
 * Holds the bidirectional-text (BIDI) options of a file transfer and applies them to file and
 * buffer contents. The instance part reads each option from the session properties, checks each
 * new value, and writes it into both cp and the session code page sesscp. The static part uses
 * those code-page flags. It reads a file in 1024-byte chunks and cuts each chunk at its last line
 * feed. It decodes the bytes through StringX, reorders, reverses, mirrors or shapes each line,
 * then encodes and writes the result to a temporary file. Compress, saveLocalFile and
 * textConvert_CP first request file access for the security mode that ECLSession reports, then do
 * the work in a _tail method.
 */
package com.ibm.eNetwork.ECL.xfer;

import static com.ibm.eNetwork.ECL.xfer.XferBase.traceLevel;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.ECLXfer;
import com.ibm.eNetwork.ECL.ECLXferBIDIServices;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.HODUnsupportedCodepageException;
import com.ibm.eNetwork.HOD.common.StringX;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.StringTokenizer;

/**
 * Keeps the option strings as given by the caller, and keeps the matching booleans in the
 * code-page objects. GetECLXferBIDIServices returns this same object, because it implements
 * ECLXferBIDIServices.
 */
public class XferBIDI
    extends XferWork
    implements ECLXferBIDIServices
{
    /**
     * Either "LEFTTORIGHT" or "RIGHTTOLEFT" after a setter call; the constructor may store any
     * non-empty property value without checking it.
     */
    private String hostFO;
    /**
     * "VISUAL" or "IMPLICIT" once set through SetPCFileType; the matching code-page flag is true
     * only for "VISUAL".
     */
    private String PCType;
    private String PCFO;
    private String LamExpand;
    private String LamCompress;
    private String SymSwap;
    private String Numerals;
    private String RoundTrip;
    /**
     * The session's own code page, which every setter updates alongside cp so that both carry the
     * same option.
     */
    private CodePage sesscp;
    /**
     * Static, so these two streams are shared by every instance and every call; each _tail
     * conversion assigns fresh streams when it starts and closes them when it ends.
     */
    static XferRandomAccessFile readFile;
    static BufferedOutputStream writeFile;

    public XferBIDI(ECLXfer inXfer,
                    ECLSession inSession,
                    URL inUrl,
                    Integer inCpType)
    {
        super(inXfer, inSession, inUrl, inCpType);

        // Report the trace level
        if (xfer != null)
        {
            // Printed to standard output on every construction that has an xfer, whatever the
            // trace level is.
            System.out.println(" trace level = " + traceLevel); 
            if (traceLevel >= 1)
                xfer.logRASObj.traceEntry(className,
                                          "XferBIDI",
                                          "");
        }

        // Each option below follows the same rule: a missing or empty session property falls back
        // to a fixed default. Here that default is "LEFTTORIGHT". The default goes only into the
        // string field; the code-page flags are not touched here.
        hostFO = session.getProperties().getProperty
            ("hostFileOrientation");
        if ((hostFO == null) || (hostFO.equals("")) )
            hostFO = "LEFTTORIGHT";

        // Default "IMPLICIT", so a session with no PCFileType property is treated as implicit
        // until SetPCFileType is called.
        PCType = session.getProperties().getProperty
            ("PCFileType");
        if ((PCType == null) || (PCType.equals("")) )
            PCType = "IMPLICIT";

        PCFO = session.getProperties().getProperty
            ("PCFileOrientation");
        if ((PCFO == null) || (PCFO.equals("")) )
            PCFO = "LEFTTORIGHT";

        // Defaults for the two Lam Alef options are "On", but only the setters push them into cp
        // and sesscp.
        LamExpand = session.getProperties().getProperty
            ("Lam_AlefExpansion");
        if ((LamExpand == null) || (LamExpand.equals("")) )
            LamExpand = "Lam_AlefExpansionOn";

        LamCompress = session.getProperties().getProperty
            ("Lam_AlefCompression");
        if ((LamCompress == null) || (LamCompress.equals("")) )
            LamCompress = "Lam_AlefCompressionOn";

        SymSwap = session.getProperties().getProperty
            ("Sym_Swap");
        if ((SymSwap == null) || (SymSwap.equals("")) )
            SymSwap = "Sym_SwapOn";

        Numerals = session.getProperties().getProperty
            ("Numerals");
        if ((Numerals == null) || (Numerals.equals("")) )
            Numerals = "Numerals_Nominal";

        RoundTrip = session.getProperties().getProperty
            ("Round_Trip");
        if ((RoundTrip == null) || (RoundTrip.equals("")) )
            RoundTrip = "Round_TripOn";

        // Captured once at construction; later setters change this same object rather than
        // fetching it again.
        sesscp = session.getCodePage();
    }

    // -------------------------------------------------------- //
    public void SetHostFileOrientation(String value)
        throws ECLErr
    {
        // Only exact, case-sensitive matches pass; anything else raises ECLErr "ECL0010" carrying
        // the rejected value. A null value fails earlier, with a NullPointerException from equals.
        if (!((value.equals("LEFTTORIGHT")) || (value.equals("RIGHTTOLEFT")))) {
            throw new ECLErr(className+":"+0,
                             "ECL0010",
                             "1", String.valueOf(value));
        }
        // The string is stored before initPCCodePage runs, so GetHostFileOrientation reports the
        // new value even though the flag update happens later.
        hostFO = value;
        /* transform ECLSession Host Orientation to CodePg */
        initPCCodePage(); /* set cp to be correct */
        
        // The flag is true for left-to-right. TransformBuffer and textConvert_CP_tail read it back
        // through getHostFileOrientation.
        if (value.equals("LEFTTORIGHT")) {
            cp.setHostFileOrientation(true);
            sesscp.setHostFileOrientation(true);
        }
        else {
            cp.setHostFileOrientation(false);
            sesscp.setHostFileOrientation(false);
        }
        // Tracing happens only when an xfer exists and the trace level is at least 3; the getters
        // follow the same rule.
        if (xfer != null)
            if (traceLevel >=3)
                xfer.logRASObj.traceMessage(" set Host file Orientation to "+String.valueOf(value));
    }

    /**
     * Returns the stored string, not the code-page flag; the two agree only after
     * SetHostFileOrientation has run.
     */
    public String GetHostFileOrientation()
    {
        if (xfer != null)
            if (traceLevel >=3)
                xfer.logRASObj.traceMessage(" Host file Orientation is "+String.valueOf(hostFO));
        return hostFO;
    }

    public void SetPCFileOrientation(String value)
        throws ECLErr
    {
        // Same check as for the host orientation; a rejected value leaves PCFO and both code pages
        // unchanged.
        if (!((value.equals("LEFTTORIGHT")) || (value.equals("RIGHTTOLEFT")))) {
            throw new ECLErr(className+":"+0,
                             "ECL0010",
                             "1", String.valueOf(value));
        }
        PCFO = value;

        initPCCodePage(); /* set cp to be correct */
        
        // The flag is true for left-to-right. When the type is implicit, textConvert_CP_tail uses
        // it in place of the host orientation to choose the Lam Alef byte order.
        if (value.equals("LEFTTORIGHT")) {
            cp.setPCFileOrientation(true);
            sesscp.setPCFileOrientation(true);
        }
        else {
            cp.setPCFileOrientation(false);
            sesscp.setPCFileOrientation(false);
        }
        if (xfer != null)
            if (traceLevel >=3)
                xfer.logRASObj.traceMessage(" set PC file Orientation to "+String.valueOf(value));
    }

    public String GetPCFileOrientation()
    {
        if (xfer != null)
            if (traceLevel >=3)
                xfer.logRASObj.traceMessage("  PC file Orientation is "+String.valueOf(PCFO));

        return PCFO;
    }

    public void SetPCFileType(String value)
        throws ECLErr
    {
        // Only "VISUAL" and "IMPLICIT" are accepted; the value is checked before any state
        // changes.
        if (!((value.equals("VISUAL")) || (value.equals("IMPLICIT")))) {
            throw new ECLErr(className+":"+0,
                             "ECL0010",
                             "1", String.valueOf(value));
        }
        PCType = value;

        initPCCodePage(); /* set cp to be correct */
        
        // The code page flag is true for VISUAL and false for IMPLICIT; other methods read
        // getPCFileType() with that meaning.
        if (value.equals("VISUAL")) {
            cp.setPCFileType(true);
            sesscp.setPCFileType(true);
        }
        else {
            cp.setPCFileType(false);
            sesscp.setPCFileType(false);
        }
        if (xfer != null)
            if (traceLevel >=3)
                xfer.logRASObj.traceMessage("  set PC file type to "+String.valueOf(value));
    }

    public String GetPCFileType()
    {
        if (xfer != null)
            if (traceLevel >=3)
                xfer.logRASObj.traceMessage("  PC file type is "+String.valueOf(PCType));

        return PCType;
    }

    /**
     * Returns this same object; no separate services object is created.
     */
    public ECLXferBIDIServices GetECLXferBIDIServices()
    {
        return (ECLXferBIDIServices) this;
    }


    public void SetLam_AlefExpansion(String value)
        throws ECLErr
    {
        // Accepts only the two exact strings; anything else throws before LamExpand or either code
        // page changes.
        if (!( (value.equals("Lam_AlefExpansionOff")) ||
               (value.equals("Lam_AlefExpansionOn"))))
        {
            throw new ECLErr(className+":"+0,
                             "ECL0010",
                             "1", String.valueOf(value));
        }
        LamExpand = value;

        initPCCodePage(); /* set cp to be correct */
        
        if (value.equals("Lam_AlefExpansionOn"))
        {
            // Turning expansion on sets cp's flag to false when cp's PC code page is "864" or
            // "1046", and to true otherwise. For example, a PC code page of "1256" gives true.
            if (cp.getPCCodePage().equals("864") || cp.getPCCodePage().equals("1046"))
                cp.setLamAlefExpand(false);
            else
                cp.setLamAlefExpand(true);

            // The session code page is switched on only when its PC file type is VISUAL; for an
            // implicit type it keeps its previous setting.
            if (sesscp.getPCFileType()) {
                sesscp.setLamAlefExpand(true);
            }
        }
        else if ((value.equals("Lam_AlefExpansionOff")))
        {
            // Turning expansion off clears it on both objects unconditionally. After the check
            // above, this branch is taken for every value that is not "On".
            cp.setLamAlefExpand(false);
            sesscp.setLamAlefExpand(false);
        }
        if (xfer != null)
            if (traceLevel >=3)
                xfer.logRASObj.traceMessage("  Set Lam Alef expansion to "+String.valueOf(value));
    }

    public String GetLam_AlefExpansion()
    {
        if (xfer != null)
            if (traceLevel >=3)
                xfer.logRASObj.traceMessage(" Lam Alef expansion value is "+String.valueOf(LamExpand));
        return LamExpand;
    }

    public void SetLam_AlefCompression(String value)
        throws ECLErr
    {
        // Same two-value check as for expansion; an invalid value throws before any state changes.
        if (!( (value.equals("Lam_AlefCompressionOff")) ||
               (value.equals("Lam_AlefCompressionOn") ) ))
        {
            throw new ECLErr(className+":"+0,
                             "ECL0010",
                             "1", String.valueOf(value));
        }
        LamCompress = value;

        initPCCodePage(); /* set cp to be correct */
        
        if (value.equals("Lam_AlefCompressionOn"))
        {
            // Mirrors the expansion rule: cp gets compression only if its PC code page is neither
            // "864" nor "1046".
            if (cp.getPCCodePage().equals("864") || cp.getPCCodePage().equals("1046"))
                cp.setLamAlefCompress(false);
            else
                cp.setLamAlefCompress(true);
            
            // The session code page gains compression only when it is VISUAL; unicodeBIDITransform
            // compresses only when both this flag and the VISUAL flag are set.
            if (sesscp.getPCFileType()) {
                sesscp.setLamAlefCompress(true);
            }
        }
        else if ((value.equals("Lam_AlefCompressionOff")))
        {
            // Off clears compression on both code pages, whatever the PC file type is.
            cp.setLamAlefCompress(false);
            sesscp.setLamAlefCompress(false);
        }
        if (xfer != null)
            if (traceLevel >=3)
                xfer.logRASObj.traceMessage("  Set Lam Alef compression to "+String.valueOf(value));
    }

    public String GetLam_AlefCompression()
    {
        if (xfer != null)
            if (traceLevel >=3)
                xfer.logRASObj.traceMessage("  Lam Alef compression value is "+String.valueOf(LamCompress));
        return LamCompress;
    }

    public void SetSym_Swap(String value)
        throws ECLErr
    {
        // Only "Sym_SwapOn" and "Sym_SwapOff" are accepted.
        if (!( (value.equals("Sym_SwapOff")) ||
               (value.equals("Sym_SwapOn") ) ))
        {
            throw new ECLErr(className+":"+0,
                             "ECL0010",
                             "1", String.valueOf(value));
        }
        SymSwap = value;
        
        // Writes to cp directly, with no initPCCodePage call first. TransformBuffer reads this
        // flag to decide on bracket mirroring and on the symbol-swap bit.
        if (value.equals("Sym_SwapOn")) {
            cp.setSymSwap(true);
            sesscp.setSymSwap(true);
        }
        else {
            cp.setSymSwap(false);
            sesscp.setSymSwap(false);
        }
        if (xfer != null)
            if (traceLevel >=3)
                xfer.logRASObj.traceMessage("  set sym swap to "+String.valueOf(value));
    }

    public String GetSym_Swap()
    {
        if (xfer != null)
            if (traceLevel >=3)
                xfer.logRASObj.traceMessage("  sym swap value is "+String.valueOf(SymSwap));
        return SymSwap;
    }


    public void SetNumerals(String value)
        throws ECLErr
    {
        // Three values are accepted. TransformBuffer maps "Numerals_Nominal" to 0x0000 and
        // "Numerals_National" to 0x2000; any other value, here only "Numerals_Contextual", maps to
        // 0x3000.
        if (!((value.equals("Numerals_Nominal"))  ||
              (value.equals("Numerals_National")) ||
              (value.equals("Numerals_Contextual")) ))
        {
            throw new ECLErr(className+":"+0,
                             "ECL0010",
                             "1", String.valueOf(value));
        }
        Numerals = value;
        // The string itself is passed on, not a flag, so both code pages must keep the exact
        // spelling that TransformBuffer compares against.
        cp.setNumerals(value);
        sesscp.setNumerals(value);

        if (xfer != null)
            if (traceLevel >=3)
                xfer.logRASObj.traceMessage("  Set numeral shape to "+String.valueOf(value));
    }

    public String GetNumerals()
    {
        if (xfer != null)
            if (traceLevel >=3)
                xfer.logRASObj.traceMessage("  Numeral shape value is "+String.valueOf(Numerals));
        return Numerals;
    }

    public void SetRound_Trip(String value)
        throws ECLErr
    {
        // The if has no braces; the throw on the following lines is its whole body.
        if (!( (value.equals("Round_TripOff")) ||
               (value.equals("Round_TripOn") ) ))
            throw new ECLErr(className+":"+0,
                             "ECL0010",
                             "1", String.valueOf(value));
        RoundTrip = value;
        
        // On clears the round-trip-off bit (0x100000) that TransformBuffer otherwise adds to the
        // PC-side attribute.
        if (value.equals("Round_TripOn")) {
            cp.setRoundTrip(true);
            sesscp.setRoundTrip(true);
        }
        else
        {
            cp.setRoundTrip(false);
            sesscp.setRoundTrip(false);
        }
        if (xfer != null)
            if (traceLevel >=3)
                xfer.logRASObj.traceMessage("  Set round trip value to "+String.valueOf(value));
    }

    public String GetRound_Trip()
    {
        if (xfer != null)
            if (traceLevel >=3)
                xfer.logRASObj.traceMessage("  Rround trip value is "+String.valueOf(RoundTrip));
        return RoundTrip;
    }

    /* -------------------------------------------------------- */
    /* -- Expand LamAlef from one byte to 2 bytes      -------- */
    /* -- The buffer must have room for the extra bytes.     -- */
    /* -------------------------------------------------------- */
    public static void Expand(byte[] LamAlefBuff, int dataOffset, boolean isHostLtr) throws IOException
    {
        // Entry tracing shows the orientation and the input byte count; the exit trace reports the
        // expanded length cnt.
        if (XferBase.getTraceLevel() >= 2)
        XferBase.getLogRas().traceEntry("XferBIDI"," Expand ","Is Host Orientation  LTR= " + 
                                       new Boolean(isHostLtr) + " Lam Alef Bytes count is = "+ dataOffset);   
        // Works in place. The first dataOffset bytes are copied out, then LamAlefBuff is rewritten
        // from index 0. Each byte that IsLamAlef recognises becomes two bytes, and every other
        // byte stays one. For example, {0x41, 0x99} becomes {0x41, 0xC3, 0xFB} when isHostLtr is
        // true and {0x41, 0xFB, 0xC3} when it is false.
        int i =0,cnt =0;   
        byte outByte;
        // A copy is needed because cnt runs ahead of i after the first expansion; reading from
        // LamAlefBuff itself would see bytes already overwritten.
        byte[] tempBuff = new byte[LamAlefBuff.length];
        System.arraycopy(LamAlefBuff,0,tempBuff,0,dataOffset);
        /* scan the buffer and write each Lam Alef as two bytes */        
        for (i=0; i<dataOffset; i++){
            outByte = IsLamAlef(tempBuff[i]);
            // A zero return means "not recognised", so an input byte 0x00 is also copied through
            // as a single byte.
            if (outByte != (byte)0x00) {
                // isHostLtr only decides which of the two bytes comes first; the pair is the same
                // either way.
                if (isHostLtr) {
                    LamAlefBuff[cnt++] = outByte;
                    LamAlefBuff[cnt++] = (byte)0xFB;
                }
                else {
                    LamAlefBuff[cnt++] = (byte)0xFB;
                    LamAlefBuff[cnt++] = outByte;
                }               
            } else { // not Lam Alef case
                // Bytes that are not recognised keep their order, shifted right by the number of
                // expansions before them.
                LamAlefBuff[cnt++] = tempBuff[i];
            }
        }                
        // Only the first dataOffset input bytes are scanned; anything after them in LamAlefBuff is
        // overwritten only as far as cnt reaches.
        if (XferBase.getTraceLevel() >= 2)
        XferBase.getLogRas().traceExit("XferBIDI"," Expand ","  Lam Alef Buffer count at Exit = "+ cnt);
    }
    
    /**
     * Looks the byte up in a six-entry table and returns lam[i/2], so the table entries map in
     * pairs. 0x99 and 0x9a both give 0xc3, 0x9d and 0x9e give 0xc7, and 0xf9 and 0xfa give 0xc2.
     * For example, 0x9e is at index 3, and 3/2 = 1 gives 0xc7.
     */
    public static byte IsLamAlef(byte inside) {
        byte[] lamAlef ={(byte)0x99,(byte)0x9a,(byte)0x9d,(byte)0x9e,(byte)0xf9,(byte)0xfa}; 
        byte[] lam = {(byte)0xc3, (byte)0xc7,(byte)0xc2};
        int i;
        // The loop bound 6 must match the length of lamAlef, and lam must hold lamAlef.length/2
        // entries.
        for (i=0; i < 6; i++)
        if (lamAlef[i] == inside)
            return lam[i/2]; 
        
        /* if the byte is not a Lam Alef return 0 */
        return (byte)0x00;
    }
    
    /* ----------------------------------------------------------------- */
    /* -- Compress LamAlef from 2 bytes to 1 byte and write the      -- */
    /* -- result to tmp.hod                                          -- */
    /* ----------------------------------------------------------------- */
    static public int Compress(String fileName, String codePage, int tailLength, byte[] lineFeed,boolean isHostLtr)
        throws java.io.IOException
    {
        // Both branches end in Compress_tail, which returns 0 whenever it returns normally;
        // failures surface as IOException.
        if (  ECLSession.getUseSecurityManager().equals("IE") )
            return Compress_IE(fileName, codePage,tailLength, lineFeed,isHostLtr);
        else
            return Compress_other(fileName, codePage,tailLength, lineFeed,isHostLtr);
    }

    /**
     * The IE path asks PolicyEngine for file I/O permission before the shared work runs.
     */
    private static int Compress_IE(String fileName, String codePage, int tailLength, byte[] lineFeed,boolean isHostLtr)
        throws java.io.IOException
    {
	 // Any Throwable from the permission request is printed and ignored, so Compress_tail runs
	 // whether or not permission was granted.
	 try { PolicyEngine.assertPermission(PermissionID.FILEIO); } 
	 catch (Throwable e) {System.out.println("Caught Exception: "+e);}
        return Compress_tail(fileName, codePage,tailLength, lineFeed,isHostLtr);
    }


    /**
     * Only in "NS" mode does this ask for file access; in every other mode it goes straight to
     * Compress_tail.
     */
    private static int Compress_other(String fileName, String codePage, int tailLength, byte[] lineFeed,boolean isHostLtr)
        throws java.io.IOException
    {
	 try
	 { 
        if (  ECLSession.getUseSecurityManager().equals("NS") )
        {
            // The privilege class is loaded by name through reflection, so it does not have to
            // exist at build time. If it is missing, the resulting exception is caught and only
            // printed.
            Class    classType    = Class.forName("netscape.security.PrivilegeManager");
            Class param[]  = new Class[]{"".getClass()}; 
            Method methodId = classType.getMethod("enablePrivilege",param); 
            methodId.invoke(classType,new Object[]{"UniversalFileAccess"});
        }
	} 
	catch (Throwable e) {System.out.println("Caught Exception: "+e);}

        return Compress_tail(fileName, codePage,tailLength, lineFeed,isHostLtr);
    }

    /**
     * Reads fileName in line-aligned chunks. For code pages "1256" and "1089" it re-encodes each
     * chunk as "864" and merges two-byte Lam Alef sequences into one byte. Every chunk, processed
     * or not, is written to "tmp.hod", a relative name that resolves against the working
     * directory. Any existing tmp.hod is truncated.
     */
    private static int Compress_tail(String fileName, String codePage, int tailLength, byte[] lineFeed,boolean isHostLtr)
        throws java.io.IOException
    {
        if (XferBase.getTraceLevel() >= 2)
        XferBase.getLogRas().traceEntry("XferBIDI"," Compress_tail ","codePage is " + codePage + 
                                       "  File name is = " + fileName);   

        int i;
        int offset = 0, cnt = 0;
        int readLength = 1024, lamAlefCnt = 0;
        
        byte[] buf ;
        
        long fileLength = 0;
        long dataRead = 0;
        int bytesRead = 0;
        // The input is opened through XferRandomAccessFile because the loop needs seek to re-read
        // bytes that follow the last line feed.
        readFile = new XferRandomAccessFile(fileName, false,null,false);        
        writeFile = new BufferedOutputStream(new FileOutputStream("tmp.hod"));        
        
        /* one spare byte after the read length */
        buf = new byte[readLength+1];           
        // The length is taken once; the loop stops when dataRead reaches it. For an empty file the
        // loop never runs and tmp.hod is created empty.
        fileLength = readFile.length();
        // The first chunk is read before the loop; each pass reads the next one at its end, after
        // seeking.
        bytesRead = readFile.read(buf, 0, readLength);
        
        while(dataRead < fileLength) {            
            if (XferBase.getTraceLevel() >= 3)
                XferBase.getLogRas().traceMessage("Number of data read from file before BIDI processing= "+bytesRead+ "   file size= "+fileLength);
            
            /* Cut the buffer after its last line feed */
            if (bytesRead > 0) {
                // The for loop has an empty body and stops at the last 0x0A. The chunk is then
                // trimmed to end just after that byte, so no line is split between chunks. For
                // example, 1024 bytes read with the last line feed at 1000 gives bytesRead 1001.
                // If there is no line feed, the whole chunk is kept.
                for (i=bytesRead-1;((i>=0)&&(buf[i] != (byte) 0x0A));i--); 
                if (i>=0)
                    bytesRead = i+1;
            }
            
            // compareTo returns 0 only for equal strings, so only "1256" and "1089" files are
            // converted; other code pages pass through byte for byte.
            if (bytesRead > 0 && (((codePage.compareTo("1256") == 0)
                                   || (codePage.compareTo("1089") == 0))))
            {                
                // transform buf[] from current code page to internal one
                if ( tailLength > 0 )
                {
                    // With a positive tailLength, over-long records are cut by inserting line
                    // separators. For example, a 100-byte chunk with no line feed, tailLength 40
                    // and a two-byte separator becomes 40+2+40+2+20 = 104 characters.
                    StringX tmpString = splitPacketToRecords( new StringX
                        (buf, codePage),bytesRead,tailLength,lineFeed );
                    // buf grows if the split text is longer than the array; the copy below assumes
                    // one byte per character in codePage.
                    if ( tmpString.length() > buf.length ) 
                        buf = new byte[tmpString.length()];
                    System.arraycopy( tmpString.getBytes(codePage),0,buf,0,tmpString.length() );
                    // offset counts only the inserted bytes (4 in the example above). The position
                    // update subtracts it again, so dataRead stays a position in the source file.
                    offset = (tmpString.length() - bytesRead);
                    bytesRead += offset;
                }
                char x1[] = new char[bytesRead];
                byte[] tmp_bytes43 =new byte[bytesRead];
                StringX x = null;
                try {
                    // The whole array is decoded, but only the first bytesRead characters are used
                    // below.
                    x = new StringX(buf, codePage);
                } catch (HODUnsupportedCodepageException e) {
                    // On an unsupported code page the text becomes "@" and bytesRead becomes 1, so
                    // this pass handles a single character.
                    x = new StringX("@"); 
                    System.out.println("Unsupported code Page exception");
                    bytesRead = 1;
                }
                
                // Copies character i for byte i, relying on one character per byte in these code
                // pages.
                for (i = 0; i<bytesRead; i++){
                    x1[i] = x.charAt( i);
                }
                
                
                x = new StringX(x1);
                try {
                    // Re-encodes to code page "864", where the merging below takes place. If that
                    // fails, tmp_bytes43 keeps its zero-filled array of length bytesRead, and
                    // those zeros are what gets copied into buf.
                    tmp_bytes43 = x.getBytes("864");
                } catch (HODUnsupportedCodepageException e)
                {
                    x = new StringX("@"); 
                }
                System.arraycopy(tmp_bytes43, 0, buf, 0 , bytesRead);
                /* -------------------------- */
                /* Collapse Lam Alef          */
                /* -------------------------- */
                byte[] LamAlefBuff = new byte[buf.length];
                cnt = 0;
                lamAlefCnt = 0;
                // Merging reads from this copy and writes into buf. cnt never passes i+1, so no
                // unread input is overwritten.
                System.arraycopy(buf,0,LamAlefBuff,0,bytesRead);
                // Left-to-right data: a 0xFB or 0xE4 byte followed by 0xC2, 0xC3 or 0xC7 becomes
                // the single byte 0xF9, 0x99 or 0x9D, and the follower is skipped with i++. For
                // example, {0xFB, 0xC3, 0x41} becomes {0x99, 0x41} with lamAlefCnt 1.
                if (isHostLtr) {
                    for (i=0; i<bytesRead; i++) {
                        if ((LamAlefBuff[i] == (byte) 0xFB) || (LamAlefBuff[i] == (byte) 0xE4)){
                            // Peeks one byte ahead; at the last position this reads the array slot
                            // just past the chunk.
                            switch (LamAlefBuff[i+1]) {
                                case (byte) 0xc2 :  // Lam Alef                                
                                    buf[cnt++] = (byte) 0xF9;
                                    i++;
                                    lamAlefCnt++;
                                    break;
                                case (byte) 0xc3 :  // Lam Alef
                                    buf[cnt++] = (byte) 0x99;
                                    i++;
                                    lamAlefCnt++;
                                    break;
                                case (byte) 0xc7 :  // Lam Alef
                                    buf[cnt++] = (byte) 0x9D;
                                    i++;
                                    lamAlefCnt++;
                                    break;
                                default:
                                    // A marker without a recognised follower is copied unchanged
                                    // and not counted.
                                    buf[cnt++] = LamAlefBuff[i];
                                    break;
                            }
                        } else
                            buf[cnt++] = LamAlefBuff[i];
                    }
                } else {
                    // Right-to-left data: the marker comes after its partner, which has already
                    // been copied. The merged byte therefore overwrites buf[cnt-1], and cnt ends
                    // where it started. For example, {0x41, 0xC3, 0xFB} becomes {0x41, 0x99}. A
                    // marker at index 0 is always copied as is.
                    for (i=0; i<bytesRead; i++) {
                        if (((LamAlefBuff[i] == (byte) 0xFB) || (LamAlefBuff[i] == (byte) 0xE4)) && (i>0)) {
                            switch (LamAlefBuff[i-1]) {
                                case (byte) 0xc2 :  // Lam Alef
                                    buf[--cnt] = (byte) 0xF9;
                                    cnt++;
                                    lamAlefCnt++;
                                    break;
                                case (byte) 0xc3 :  // Lam Alef
                                    buf[--cnt] = (byte) 0x99;
                                    cnt++;
                                    lamAlefCnt++;
                                    break;
                                case (byte) 0xc7 :  // Lam Alef
                                    buf[--cnt] = (byte) 0x9D;
                                    cnt++;
                                    lamAlefCnt++;
                                    break;
                                default:
                                    buf[cnt++] = LamAlefBuff[i];
                                    break;
                            }
                        } else
                            buf[cnt++] = LamAlefBuff[i];
                    }
                }                
                /* -------------------------- */
                /* -----end LamAlef Compression----- */
                /* -------------------------- */
            }
            // write the buffer after Bidi processing
            writeFile.write(buf,0,bytesRead-lamAlefCnt);
            // The write just above emits bytesRead - lamAlefCnt bytes, which equals cnt after
            // merging. lamAlefCnt stays 0 when no conversion ran, because it is only assigned
            // inside the conversion branch.
            writeFile.flush();
            
            // The position advances by the bytes consumed from the source: the trimmed chunk
            // length minus any inserted separators. In the split example, 104 - 4 = 100.
            dataRead =dataRead + bytesRead;            
            if (offset > 0) { // Need to take the offset back to original value
                dataRead = dataRead - offset;                
            }            
            // Seeking here makes the next read start right after the last line feed used, so the
            // trimmed tail of this chunk is read again.
            readFile.seek(dataRead);
            if (XferBase.getTraceLevel() >= 3)
                XferBase.getLogRas().traceMessage("Number of data read from file after BIDI processing= "+bytesRead+ "data read parameter vlaue = "+dataRead);                   
            bytesRead = readFile.read(buf, 0, readLength);
        }
        
        // close readFile
        readFile.close();
        // close writeFile
        writeFile.close();
        return 0;
    }
    
  
    /**
     * Description:
     * <BR>Copies a local file to another local file.
     * </P>
     * @param  inputFile String. The name of the file to copy.
     * @param  optionFileName String. The name of the file to write.
    */
    static public void saveLocalFile( String inputFile, String optionFileName )
        throws java.io.IOException
    {
        // Both branches copy the file the same way; they differ only in how file access is
        // requested first.
        if (  ECLSession.getUseSecurityManager().equals("IE") )
            saveLocalFile_IE(inputFile, optionFileName);
        else
            saveLocalFile_other(inputFile, optionFileName);
    }

    private static void saveLocalFile_IE(String inputFile, String optionFileName)
        throws java.io.IOException
    {
	 // Any failure to get permission is printed and ignored, and the copy is attempted anyway.
	 try { PolicyEngine.assertPermission(PermissionID.FILEIO); } 
	 catch (Throwable e) {System.out.println("Caught Exception: "+e);}

        saveLocalFile_tail(inputFile, optionFileName);
    }


    private static void saveLocalFile_other(String inputFile, String optionFileName)
        throws java.io.IOException
    {
	 try
	 { 
        // Requests file access by reflection only in "NS" mode; otherwise this goes straight to
        // the copy.
        if (  ECLSession.getUseSecurityManager().equals("NS") )
        {
            Class    classType    = Class.forName("netscape.security.PrivilegeManager");
            Class param[]  = new Class[]{"".getClass()}; 
            Method methodId = classType.getMethod("enablePrivilege",param); 
            methodId.invoke(classType,new Object[]{"UniversalFileAccess"});
        }
	} 
	catch (Throwable e) {System.out.println("Caught Exception: "+e);}

        saveLocalFile_tail(inputFile, optionFileName);
    }

    /**
     * Copies the bytes unchanged in 10000-byte blocks until read returns -1. The output file is
     * created, or truncated if it exists, before the first read.
     */
    private static void saveLocalFile_tail(String inputFile, String optionFileName)
        throws java.io.IOException
    {
        FileInputStream inputF  = new FileInputStream(inputFile);
        byte[] buf = new byte[10000];
        int  number = 0;
        FileOutputStream outputF  = new FileOutputStream(optionFileName);
        number = inputF.read(buf);
        while(number != -1) {
            outputF.write(buf,0,number);
            number = inputF.read(buf);
        }
        // Both streams are closed only after the loop finishes normally.
        outputF.close();
        inputF.close();
    }
    

    // Convert a text file between the host and PC BIDI layouts through a
    // temporary file in the same directory, which then replaces the input file
    static public void textConvert_CP(String inFile,
                                      String fileCodePage,
                                      CodePage codePageObj, long fileSize)
        throws java.io.IOException
    {
        // Math.random() is in [0, 1), so rand is 0 to 998. The temporary name is therefore
        // "tmp0.hod" to "tmp998.hod" in the input file's directory.
        int rand = (int) ( 999 * Math.random() );
        int sepLoc;
        char sep;

        // Only the platform separator is searched for. A path written with the other separator
        // yields an empty directory, and the temporary file then resolves against the working
        // directory.
        if ( File.separator.equals("/") )
            sep = 47; // '/'
        else
            sep = 92; // '\'
        
        // For example, "/data/in.txt" with rand 42 gives "/data/tmp42.hod", and a bare "in.txt"
        // gives "tmp42.hod".
        sepLoc = inFile.lastIndexOf( sep );
        String directory = "";

        if ( sepLoc != -1 )
            directory = inFile.substring(0, sepLoc + 1);

        String outFile = new String( directory.concat("tmp" +
                                                      rand + ".hod") );
 
        if (  ECLSession.getUseSecurityManager().equals("IE") )
            textConvert_CP_IE(inFile,fileCodePage,codePageObj,fileSize, outFile);
        else
            textConvert_CP_other(inFile,fileCodePage,codePageObj,fileSize, outFile);
    }


    private static void textConvert_CP_IE(String inFile,
                                      String fileCodePage,
                                      CodePage codePageObj, long fileSize, String outFile)
        throws java.io.IOException
    {

	 // As in the other IE paths, a refused or failed permission request is printed and the
	 // conversion still runs.
	 try { PolicyEngine.assertPermission(PermissionID.FILEIO); } 
	 catch (Throwable e) {System.out.println("Caught Exception: "+e);}

        textConvert_CP_tail(inFile,fileCodePage,codePageObj,fileSize, outFile);

    }

    private static void textConvert_CP_other(String inFile,
                                      String fileCodePage,
                                      CodePage codePageObj, long fileSize, String outFile)
        throws java.io.IOException
    {

	 try
	 { 
        // Requests file access by reflection only in "NS" mode; every other mode continues
        // straight to the conversion.
        if (  ECLSession.getUseSecurityManager().equals("NS") )
        {
            Class    classType    = Class.forName("netscape.security.PrivilegeManager");
            Class param[]  = new Class[]{"".getClass()}; 
            Method methodId = classType.getMethod("enablePrivilege",param); 
            methodId.invoke(classType,new Object[]{"UniversalFileAccess"});
        }
	} 
	catch (Throwable e) {System.out.println("Caught Exception: "+e);}

        textConvert_CP_tail(inFile,fileCodePage,codePageObj,fileSize, outFile);

    }

    /**
     * Copies the first fileSize bytes of inFile unchanged, then converts the rest in chunks ending
     * before a line terminator. Each chunk may have its Lam Alef bytes expanded, is decoded with
     * the PC code page, and may go through convHostToPC. It is then encoded with fileCodePage and
     * written. Finally inFile is deleted and outFile is renamed to take its place.
     */
    private static void textConvert_CP_tail(String inFile,
                                      String fileCodePage,
                                      CodePage codePageObj, long fileSize, String outFile)
        throws java.io.IOException
    {
        if (XferBase.getTraceLevel() >= 2)
        XferBase.getLogRas().traceEntry("XferBIDI"," textConvert_CP_tail ","session codePage is " + codePageObj 
                +" Pccode page =" + fileCodePage + " Input file= " + inFile
                + " Output File name= " + outFile);
        int readLength = 1024, lamAlefCnt = 0;
        
        int i = 0;
        
        byte[] buf ;
        
        long dataRead = 0;
        long fileLength = 0;
        int bytesRead = 0;
        boolean expand = false;
        boolean dataLimitReach = false;
        // isHostLtr decides the byte order that Expand uses. It follows the host orientation,
        // except for "1256"/"1089" files of implicit type, where the PC orientation is used
        // instead.
        boolean isHostLtr = codePageObj.getHostFileOrientation();
        if ( (fileCodePage.equals("1256") || fileCodePage.equals("1089")) &&
             !codePageObj.getPCFileType() )
            isHostLtr = codePageObj.getPCFileOrientation();

        readFile = new XferRandomAccessFile(inFile, false,null,false);
        writeFile = new BufferedOutputStream(new FileOutputStream(outFile));
        
        buf = new byte[readLength+1];
        fileLength = readFile.length();

        // This first read feeds the prefix copy when fileSize is positive; otherwise it is the
        // first chunk of the main loop.
        bytesRead = readFile.read( buf, 0, readLength );
        /* -------------------------- */
        /* copy the first fileSize bytes unchanged */
        /* -------------------------- */
        if (fileSize > 0) {
            // Copies exactly fileSize bytes verbatim. For example, with fileSize 1500, the first
            // pass writes 1024 bytes. On the second pass 1024 + 1024 >= 1500, so only 476 bytes
            // are written, dataLimitReach stops the loop, and dataRead is 1500.
            while ((dataRead < fileSize) && (dataLimitReach == false)) {
                if (dataRead + bytesRead >= fileSize) { // only the bytes up to the limit are left
                    bytesRead = (int) (fileSize - dataRead);
                    dataLimitReach = true;
                }
                if (bytesRead > 0) {
                    try {
                        writeFile.write(buf,0,bytesRead);
                        writeFile.flush();                                        
                        dataRead = dataRead + bytesRead;
                        if (dataLimitReach == false) 
                            bytesRead = readFile.read(buf, 0, readLength);
                    } catch (IOException exception) {
                        // On a write failure both streams are closed, both the temporary file and
                        // inFile are deleted, and the exception is rethrown.
                        readFile.close();
                        writeFile.close();
                        File temp_Out = new File(outFile);
                        File temp_In = new File(inFile);
                        temp_Out.delete();
                        temp_In.delete();
                        throw exception;
                    }
                }
            }            
            // The last read may have gone past the prefix limit, so the file is repositioned to
            // dataRead before conversion starts.
            readFile.seek(dataRead);            
            bytesRead = readFile.read(buf, 0, readLength);                    
        }
        /* ------------------------------------------- */
        /* check if Lam Alef expansion is needed */
        /* ------------------------------------------- */        
        if (codePageObj.IsArabic())    // If CodePage is Middle East then expand the LamAlef
            expand = codePageObj.getLamAlefExpand();
        // Each pass consumes a line-aligned chunk and seeks to its end, so the loop ends when the
        // source position reaches fileLength.
        while( dataRead < fileLength ) {                        
            if (XferBase.getTraceLevel() >= 3){
                XferBase.getLogRas().traceMessage(" File Size = "+fileLength+" Lam Alef Expand = "+expand + " Bytes read from file before processing = "+bytesRead);
            }
            if (bytesRead > 0) {                
                // Scans back from bytesRead for the last line feed. It stops at index 0. The
                // buffer's extra byte keeps buf[bytesRead] in range.
                for (i=bytesRead;buf[i] != (byte) 0x0A;i--)
                    if (i <=0) break;   // avoid negative values
                // If the line feed follows a carriage return, the cut moves to the carriage
                // return. The carriage return is checked only when the line feed is at index 2 or
                // later.
                if ( i > 1 && buf[i-1] == (byte) 0x0D )
                i--;                    // Reduce the CR also
                // The chunk now ends before its last terminator, which is read again at the start
                // of the next chunk. For example, CR at 1000 and LF at 1001 give bytesRead 1000.
                // With no line feed, i ends at 0 and the chunk is kept whole.
                if (i > 0)
                bytesRead = i;
            }
            /* -------------------------- */
            /* Expand Lam Alef            */
            /* -------------------------- */                
            if ( codePageObj.IsArabic() &&
                 (fileCodePage.compareTo("1256") == 0
                  || fileCodePage.compareTo("1089") == 0)
                 && expand && bytesRead > 0 ) {                 
                // Counting first lets the expanded buffer be sized exactly: one extra byte for
                // each recognised Lam Alef.
                lamAlefCnt = 0;
                for (i=0; i<bytesRead; i++) { // Get the number of Lam Alef found in the buffer
                    if (IsLamAlef(buf[i]) != (byte)0x00)
                        lamAlefCnt++;
                }
                // do we have Lam Alf handling ?
                if (lamAlefCnt > 0) {                    
                    byte[] LamAlefBuff = new byte[bytesRead+lamAlefCnt];
                    System.arraycopy(buf,0,LamAlefBuff,0,bytesRead);
                    // Expand rewrites LamAlefBuff in place, turning each counted byte into two.
                    Expand(LamAlefBuff, bytesRead, isHostLtr);
                    
                    // bytesRead now includes the extra bytes. The position update later subtracts
                    // lamAlefCnt, so dataRead still counts source bytes only.
                    bytesRead = bytesRead + lamAlefCnt;
                    /* new buffer with room for the expanded Lam Alef bytes */
                    buf = new byte[readLength+lamAlefCnt+1];                    
                    // buf is replaced by a larger array that keeps the spare byte after
                    // readLength; later reads into it still use readLength.
                    System.arraycopy(LamAlefBuff,0,buf,0,bytesRead);
                }                
            }                        
            // transform buf[] from current code page to internal one
            char x1[] = null;
            byte[] tmp_bytes43;
            
            // Both arrays are sized to the chunk; the copy loop below assumes one character per
            // byte.
            x1 = new char[bytesRead];
            tmp_bytes43 = new byte[bytesRead];
            StringX x = null;
            try {
                // Decodes with the PC code page of codePageObj, not fileCodePage; fileCodePage is
                // used only for the encode below.
                x = new StringX(buf, codePageObj.getPCCodePage());
            } catch (HODUnsupportedCodepageException e){
                x = new StringX("@"); 
                System.out.println("Unsupported code Page exception");
                // With an unsupported PC code page, only one character ("@") is carried through
                // this pass.
                bytesRead = 1;
            }
            for (i = 0; i<bytesRead; i++){
                x1[i] = x.charAt( i);
            }
            // Skipped only for "1256"/"1089" files of implicit type; every other file is passed
            // through convHostToPC.
            if (((!fileCodePage.equals("1256")) && (!fileCodePage.equals("1089")))
                || codePageObj.getPCFileType())
                convHostToPC(x1, bytesRead, codePageObj);
            x = new StringX(x1);
            try {
                // If fileCodePage cannot encode, the streams are closed and the temporary file is
                // deleted. inFile is kept, and the error is reported as an IOException.
                tmp_bytes43 = x.getBytes(fileCodePage);
            } catch (HODUnsupportedCodepageException e) {
                x = new StringX("@"); 
                readFile.close();
                writeFile.close();
                new File(outFile).delete();
                throw new IOException("Unsupported code page " + fileCodePage);
            }
            // Copies bytesRead bytes, relying on fileCodePage producing one byte per character.
            System.arraycopy(tmp_bytes43, 0, buf, 0 , bytesRead);
            /* write the buffer after Bidi processing */             
            try {
                writeFile.write( buf, 0, bytesRead );
                writeFile.flush();
                // Save the currrent position
                if (codePageObj.IsArabic() && expand) {
                    dataRead = dataRead + (bytesRead - lamAlefCnt);
                } else
                    dataRead = dataRead + bytesRead;
                // Seeks back to the end of the consumed chunk, since the read may have gone
                // further than the trimmed length.
                readFile.seek(dataRead);                                
                // read the next data
                if (XferBase.getTraceLevel() >= 3){
                    XferBase.getLogRas().traceMessage(" Bytes read from file after processing = "+bytesRead);
                }                
                bytesRead = readFile.read(buf, 0, readLength);
            } catch (IOException exception) {
                readFile.close();
                writeFile.close();
                File temp_Out = new File(outFile);
                File temp_In = new File(inFile);
                temp_Out.delete();
                temp_In.delete();
                throw exception;
            }
        } // end while
        
        // close readFile
        readFile.close();
        
        // close writeFile
        writeFile.close();

        //
        // rename output file to the input
        File refIn = new File( inFile );
        File refOut = new File( outFile );
        // The booleans returned by delete and renameTo are not checked, so a failed rename leaves
        // the result under the temporary name.
        refIn.delete();
        refOut.renameTo( refIn );
    }

    
    /**
     * Runs TransformBuffer with shaping off and upload-side mirroring (optionDownload false).
     */
    public static void convHostToPC(char[] x1, int bytesRead, CodePage codePageObj){
        boolean optionDown = false;
        boolean shapeBuff = false;
        TransformBuffer(x1, bytesRead, codePageObj,shapeBuff,optionDown);
    }

    /**
     * Rewrites x1[0..bytesRead) in place from codePageObj's settings. VISUAL type: each line is
     * reordered with HODbidiOrder between a host attribute and a PC attribute. Implicit type:
     * lines are reversed when the two orientations differ, and brackets are mirrored. Shaping with
     * HODbidiShape runs last, only when shapeBuff is set.
     */
    public static void TransformBuffer(char[] x1,int bytesRead, CodePage codePageObj, boolean shapeBuff, boolean optionDownload) {
        if (XferBase.getTraceLevel() >= 2)
                    XferBase.getLogRas().traceEntry("XferBIDI"," TransformBuffer "," Session Code page is = " + codePageObj + " ShapeBuffer = "+ (new Boolean(shapeBuff)) + " Bytes count = "+ bytesRead );        
        // The full input buffer is logged only at trace level 3 or higher.
        if (XferBase.getTraceLevel() >= 3){
            XferBase.getLogRas().traceMessage("Input buffer to TransformBuffer method is  = "+ (new String(x1)) );        
        }
        HODbidiOrder bidiOrder = new HODbidiOrder();
        HODbidiShape bidiShape = new HODbidiShape();
        
        boolean isVisual = codePageObj.getPCFileType();
        boolean hodFileOrientation = codePageObj.getHostFileOrientation();
        boolean pcFileOrientation = codePageObj.getPCFileOrientation();

        // Read once from the code page; later flag changes do not affect a call already in
        // progress.
        boolean isSymSwap = codePageObj.getSymSwap();
        boolean isRoundTrip = codePageObj.getRoundTrip();
        String numShp = codePageObj.getNumerals();
            
        long visual_order1 = 0;
        long numshpbASret = 0;
        long symbolSwap = 0;
        long ASFlags = 0;

        // These two words form the base of every ordering attribute; the numeral, symbol-swap and
        // round-trip bits are ORed onto them.
        final long orderLR = 0x01000000L;
        final long orderRL = 0x01010000L;
        
        // Arabic code pages always get the symbol-swap bit, whatever isSymSwap says; other code
        // pages get it only when symmetric swap is on.
        if (codePageObj.IsArabic() == true)
            symbolSwap = 0x100L;
        else if (isSymSwap == true)
                symbolSwap = 0x100L;
        else
            symbolSwap = 0x000000;        
        // Round trip off adds 0x100000 in both branches. Numeral bits apply only to Arabic code
        // pages: Nominal gives 0, National 0x2000, and anything else 0x3000.
        if (codePageObj.IsArabic() == true){
                if (isRoundTrip == true)
                    ASFlags = 0x00000;
                else
                    ASFlags = 0x100000;
                if (numShp.equals("Numerals_Nominal"))
                    numshpbASret = 0x0000;
                else if (numShp.equals("Numerals_National"))
                    numshpbASret = 0x2000;
                else 
                    numshpbASret = 0x3000;
        } else {
                if (isRoundTrip == true)
                    ASFlags = 0x000000;
                else
                    ASFlags = 0x100000;
                numshpbASret = 0x0000;
        } // END else if (codePageObj.IsArabic() == true)

        HODbidiAttribute numshpHost = null;
        HODbidiAttribute numshpOut = null;

        // VISUAL type: the host/PC orientation pair chooses orderLR or orderRL for each side. The
        // host side always carries 0x100000 and the numeral bits; the PC side carries the
        // symbol-swap and round-trip bits.
        if (isVisual == true){
            if (hodFileOrientation == true){
                if (pcFileOrientation == true) {
                    // Both sides left-to-right. For example, with an Arabic code page, National
                    // numerals and round trip on, the host word is 0x01000000|0x2000|0x10|0x100000
                    // = 0x01102010 and the PC word is 0x01000000|0x100|0x10 = 0x01000110.
                    visual_order1 = orderLR | numshpbASret | 0x10L | 0x100000L;
                    numshpHost =  new HODbidiAttribute(0x011333FFL, visual_order1);
                    visual_order1 = orderLR | symbolSwap | 0x10L | ASFlags;
                    numshpOut =  new HODbidiAttribute(0x011333FFL, visual_order1);
                } else {                            
                    // Host left-to-right and PC right-to-left: the host side uses orderRL, and the
                    // PC side uses orderLR without the 0x10 bit.
                    visual_order1 = orderRL | numshpbASret | 0x10L | 0x100000L;
                    numshpHost =  new HODbidiAttribute(0x011333FFL, visual_order1);                                    
                    visual_order1 = orderLR | symbolSwap | 0x00L | ASFlags;
                    numshpOut =  new HODbidiAttribute(0x011333FFL, visual_order1);
                }
            } else if (pcFileOrientation == true) {
                /* Reverse each line of the input buffer */                                
                int len1=0;
                String data = new String(x1);
                // Host right-to-left and PC left-to-right: each line is reversed in place first,
                // then both attributes use orderLR as in the left-to-right case. The search runs
                // on a copy, which stays valid because reversal keeps every length.
                int index = data.indexOf(0x0A, len1);
                   
                while(index != -1) {
                    // A line ending in CR LF is reversed without its CR. For example, "ab\r\ncd"
                    // becomes "ba\r\ndc".
                    if(index > 1){
                        if(  data.charAt( index-1 ) == 0x0D)
                           index--;
                    }
                    if (index - len1 > 0) {
                        String subStr = data.substring(len1,index);
                        StringBuffer token = new StringBuffer(subStr);
                        token.reverse();
                        token.getChars(0,index - len1, x1,len1 );
                    }
                       
                    // When index was moved back to the CR, the next character is the LF, so the
                    // next line starts two characters on.
                    if (index +1 < bytesRead &&  x1[ index+1] == (byte) 0x0A)
                       len1 = index + 2;
                    else
                       len1 = index + 1;

                    if ( len1 < bytesRead )
                        index = data.indexOf(0x0A, len1);
                    else
                        index = -1;  // when index is -1, this is the end of loop
                } // end while(index != -1) {

                // process other part
                if ((index == -1) && (len1 < bytesRead)){
                    // Text after the last line feed is a line too and is reversed the same way.
                    String subStr2 = data.substring(len1,bytesRead);
                    StringBuffer token2 = new StringBuffer(subStr2);
                    token2.reverse();
                    token2.getChars(0,bytesRead - len1, x1,len1 );
                }

                visual_order1 = orderLR | numshpbASret | 0x10L | 0x100000L;
                numshpHost =  new HODbidiAttribute(0x011333FFL, visual_order1);                                    
                visual_order1 = orderLR | symbolSwap | 0x10L | ASFlags;
                numshpOut =  new HODbidiAttribute(0x011333FFL, visual_order1);
            } else { 
                // Both sides right-to-left: orderRL is used for both words, with the PC word
                // lacking the 0x10 bit.
                visual_order1 = orderRL | numshpbASret | 0x10L | 0x100000L;
                numshpHost =  new HODbidiAttribute(0x011333FFL, visual_order1);                                    
                visual_order1 = orderRL | symbolSwap | 0x00L | ASFlags;
                numshpOut =  new HODbidiAttribute(0x011333FFL, visual_order1);                                                                    
            }

            /* Order each line of the buffer */
            HODbidiAttribute newHodAtt = numshpHost;
            HODbidiAttribute newPCAtt = numshpOut;
            int len = 0;
            int startIndex = 0;
            int index;
            String stringOut;
            // The text is copied after any reversal above, so ordering sees the reversed lines.
            String data = new String( x1 );
                
            index = data.indexOf(0x0A, startIndex);
            while(index != -1) {
                if(index > 1){
                    if( data.charAt( index-1 ) == 0x0D)
                     index--;
                }
                len = index - startIndex;
                if (len > 0) {
                    stringOut = data.substring(startIndex,index);
                    char[] tokenOut = new char[stringOut.length()];
                    stringOut.getChars(0,stringOut.length(), tokenOut, 0);                    
                    // Shaping requested with host right-to-left or PC left-to-right swaps the
                    // attribute arguments, ordering from the PC layout to the host layout.
                    if ((shapeBuff == true) && 
                        ((hodFileOrientation == false) || (pcFileOrientation == true))){
                        bidiOrder.order( newPCAtt, newHodAtt, tokenOut );
                    } else { // Default case
                        bidiOrder.order( newHodAtt, newPCAtt, tokenOut );
                    }
                    // get the string converted by ordering and propagate back to char x1[]
                    System.arraycopy(tokenOut,0,x1,startIndex,len);
                }
                // Same line stepping as in the reversal loop; an empty line right after a line
                // feed is skipped over.
                if (index +1 < bytesRead &&  x1[index+1] == (byte) 0x0A)
                    startIndex = index + 2;
                else 
                    startIndex = index + 1;
                if (startIndex < bytesRead)
                    index = data.indexOf("\n", startIndex);
                else
                    index = -1; // when index is -1, this is the end of loop
            }
            /* process other part*/
            if ((index == -1) && (startIndex < bytesRead)){
                char[] tokenOut;
                stringOut = data.substring(startIndex,bytesRead);
                tokenOut = new char[stringOut.length()];
                stringOut.getChars(0, stringOut.length(), tokenOut, 0);                    
                if ((shapeBuff == true) && 
                    ((hodFileOrientation == false) || (pcFileOrientation == true))){
                    bidiOrder.order( newPCAtt, newHodAtt, tokenOut );
                } else {
                    bidiOrder.order( newHodAtt, newPCAtt, tokenOut );
                }
                System.arraycopy(tokenOut,0,x1,startIndex,bytesRead-startIndex);                    
            }
        } // end if (isVisual == true)
        // VISUAL Arabic data with a right-to-left host and symmetric swap on: only parentheses and
        // angle brackets are swapped, over the full length of x1.
        if ((hodFileOrientation == false) && (codePageObj.IsArabic() == true) &&
            (isVisual == true) && (isSymSwap == true)){
            for (int j = 0; j<x1.length; j++){
                switch ((int)x1[j]) {
                   case 0x0028:
                        x1[j] = 0x0029;
                        break;
                   case 0x0029: 
                        x1[j] = 0x0028;
                        break;
                   case 0x003C:  // '<'
                        x1[j] = 0x003E;  // '>'
                        break;
                   case 0x003E: // '>'
                        x1[j] = 0x003C; // '<'
                        break;
                    default:
                        break;                                
                }
            }
        } 
        // Implicit type: no ordering engine is used. Lines are reversed only when the host and PC
        // orientations differ; the same CR LF handling as above applies.
        if (isVisual == false){
            if (((hodFileOrientation == true) && (pcFileOrientation == false)) ||
                ((hodFileOrientation == false) && (pcFileOrientation == true))){                            
            /* Reverse each line of the input buffer */                                
                int len1=0;
                String data = new String(x1);
                int index = data.indexOf(0x0A, len1);
               
                while(index != -1){
                    if(index > 1){
                        if(  data.charAt( index-1 ) == 0x0D)
                            index--;
                    }
                    if (index - len1 > 0) {
                        String subStr = data.substring(len1,index);
                        StringBuffer token = new StringBuffer(subStr);
                        token.reverse();
                        token.getChars(0,index - len1, x1,len1 );
                    }
                    if(index+1 < bytesRead && x1[index+1] == (byte) 0x0A){
                        len1 = index + 2;
                    }
                    else 
                        len1 = index + 1;
                    if ( len1 < bytesRead)
                        index = data.indexOf("\n", len1);
                    else
                        index = -1; // when index is -1, this is the end of loop
                }
                /* process other part*/
                    if((index == -1) && (len1 < bytesRead)){
                   String subStr2 = data.substring(len1,bytesRead);
                   StringBuffer token2 = new StringBuffer(subStr2);
                   token2.reverse();
                   token2.getChars(0,bytesRead - len1, x1,len1);
                }
            }
           /* Symmetric swapping */                    
            if (optionDownload == true) {
                // For a download, the host orientation decides: all four bracket pairs are swapped
                // when the host is right-to-left and symmetric swap is on.
                if ((hodFileOrientation == false) && (isSymSwap == true)){
                    int j;
                    for (j = 0; j<x1.length; j++){
                        switch ((int)x1[j]) {
                            case 0x0028:
                                x1[j] = 0x0029;
                                break;
                            case 0x0029: 
                                x1[j] = 0x0028;
                                break;
                            case 0x003C:  // '<'
                                x1[j] = 0x003E;  // '>'
                                break;
                            case 0x003E: // '>'
                                x1[j] = 0x003C; // '<'
                                break;
                            case 0x005B: // '['
                                x1[j] = 0x005D;   // ']' 
                                break;
                            case 0x005D: // ']'
                                x1[j] =  0x005B;   // '[' 
                                break;
                            case 0x007B: // '{'
                                x1[j] = 0x007D; // '}'
                                break;
                            case 0x007D: // '}'
                                x1[j] = 0x007B; // '{'
                                break;
                             default:
                                break;                                
                        }
                    }
                }
            }
            else if ((pcFileOrientation == false) && (isSymSwap == true)){
                int j;
                for (j = 0; j<x1.length; j++){
                    switch ((int)x1[j]) {
                        case 0x0028:
                        x1[j] = 0x0029;
                        break;
                        case 0x0029: 
                        x1[j] = 0x0028;
                        break;
                        case 0x003C:  // '<'
                        x1[j] = 0x003E;  // '>'
                        break;
                        case 0x003E: // '>'
                        x1[j] = 0x003C; // '<'
                        break;
                        case 0x005B: // '['
                        x1[j] = 0x005D;   // ']' 
                        break;
                        case 0x005D: // ']'
                        x1[j] =  0x005B;   // '[' 
                        break;
                        case 0x007B: // '{'
                        x1[j] = 0x007D; // '}'
                        break;
                        case 0x007D: // '}'
                        x1[j] = 0x007B; // '{'
                        break;
                        default:
                        break;                                
                    }                        
                }
            }
        } // end if (isVisual == false){
        /* __________________________________________/
        /                                           /
        /  Shape process                            /                
        / _________________________________________/
        */                
        if (shapeBuff == true) {            
            // The host attribute is the same in both cases; only the target attribute changes when
            // the host is right-to-left.
            HODbidiAttribute hostAttr = null;
            HODbidiAttribute finalAttr = null;                
            
            if (hodFileOrientation == true) {
                hostAttr = new HODbidiAttribute(0x010333FFL, 0x01000010L);
                finalAttr = new HODbidiAttribute(0x010333FFL, 0x01000010L);
            } else {
                hostAttr = new HODbidiAttribute(0x010333FFL, 0x01000010L);
                finalAttr = new HODbidiAttribute(0x010333FFL, 0x01013000L);
            }
            
            // Shapes the whole x1 array in place, after all ordering and mirroring is done.
            bidiShape.shape(hostAttr, finalAttr, x1);
        } // end if (shapeBuff == true){

        // The exit trace, with the output buffer, is written only at level 3, while the entry
        // trace starts at level 2.
        if (XferBase.getTraceLevel() >= 3){
            XferBase.getLogRas().traceExit("XferBIDI"," TransformBuffer ","out put buffer from TransformBuffer method is  = "+ (new String(x1)) );        
        }
    }// End of TransformBuffer method

    
    /**
     * Takes bytesCount bytes of rawData starting at offset and decodes them with the session code
     * page. For VISUAL data it may expand (download) or compress (upload) Lam Alef. It transforms
     * the text up to the last non-blank character, encodes it again, and returns a new array: the
     * first offset bytes of rawData followed by the result.
     */
    public static byte[] unicodeBIDITransform(byte[] rawData, int offset, int bytesCount, CodePage codePageObj, boolean optionDownload) {
        if (XferBase.getTraceLevel() >= 2)
                    XferBase.getLogRas().traceEntry("XferBIDI"," unicodeBIDITransform ","bytesCount = "
                            + bytesCount + " optionDownload value is= " +optionDownload);            
        
        byte[]  rawData3 = null, tmp_bytes44 = null;
        byte[] tmpr2 = null; 
        // tmpr2 holds the output bytes after the first offset bytes of rawData
        int resultCount = bytesCount;
        int i;
        byte[] data = new byte[bytesCount];
        System.arraycopy(rawData, offset, data, 0, bytesCount);
        char[] strXtoChar = null;
        try {
                StringX strX = new StringX(data, codePageObj.getCodePage());     
                strXtoChar = strX.toCharArray();            
        } catch (HODUnsupportedCodepageException e){
                System.out.println("UnSupported Code Page Exception");
                // On an unsupported code page the input array itself is returned unchanged.
                return rawData;            
            }             
            // A download with expansion on and VISUAL type expands Lam Alef, using the host
            // orientation. The result can be longer, so both counts follow the new length.
            if (optionDownload && codePageObj.getLamAlefExpand() &&
                                  codePageObj.getPCFileType()) {
                HODbidiShape bidiShape = new HODbidiShape();
                char[] tmp1 = bidiShape.ExpandLamAlef(strXtoChar,bytesCount, codePageObj.getHostFileOrientation(), true);                
                strXtoChar = tmp1;
                bytesCount = strXtoChar.length;
                resultCount = bytesCount;
            }
            else if ((optionDownload == false) && (codePageObj.getLamAlefCompress()) &&
                                                  (codePageObj.getPCFileType())) {
                // An upload with compression on and VISUAL type runs ConvertFEto06 in place, then
                // CompressLamAlef, which can return fewer characters.
                HODbidiOrder bidiOrder = new HODbidiOrder();                
                HODbidiShape bidiShape = new HODbidiShape();
                bidiOrder.ConvertFEto06(strXtoChar);
                char[] tmp1 = bidiShape.CompressLamAlef(strXtoChar);                    
                strXtoChar = tmp1;
                bytesCount = strXtoChar.length;
            }

            // Passed to TransformBuffer as shapeBuff, so shaping and the reversed order arguments
            // apply only to Arabic VISUAL uploads.
            boolean arabicBgTransform = false;
            if (optionDownload == false &&
                codePageObj.IsArabic() && codePageObj.getPCFileType())
                    arabicBgTransform = true;

            // transform only up to the last non-blank character
            for (i = bytesCount - 1; (i > 0) && (strXtoChar[i] == ' '); i--);
            // After the scan, i is the index of the last non-space character, and ++i makes it a
            // length. For example, "ab  " gives 2. A single character or an all-space buffer gives
            // 1, and is not transformed.
            if (++i > 1) {
                char[]  tmp_char = new char[i];
                System.arraycopy( strXtoChar,0,tmp_char,0,i );
                TransformBuffer(tmp_char, i, codePageObj, arabicBgTransform, optionDownload);
                // Only the transformed prefix is copied back; the trailing spaces keep their
                // positions.
                System.arraycopy ( tmp_char, 0, strXtoChar, 0, i );
            }            
            StringX z1 = new StringX(strXtoChar);
            rawData3 = new byte[bytesCount];            
            // The output array is pre-filled with 0x40. After compression, the positions past the
            // shorter encoded text keep that byte. For example, offset 2, 10 bytes in and one
            // merge out leaves tmpr2[11] as 0x40.
            tmpr2 = new byte[resultCount + offset];
            for (i = 0; i < tmpr2.length; i++)
                    tmpr2[i] = 0x40;
            try {
                tmp_bytes44 = z1.getBytes(codePageObj.getCodePage());
            } catch (HODUnsupportedCodepageException e) {
                System.out.println("UnSupported Code Page Exception");
                return rawData;
            }           
            // The first offset bytes of rawData are carried over unchanged, ahead of the converted
            // text.
            System.arraycopy(rawData,0,tmpr2,0,offset);
            // Copies bytesCount bytes, which assumes the encoded text is at least that long.
            System.arraycopy(tmp_bytes44, 0, tmpr2, offset, bytesCount);            
            return tmpr2;            
        }

    // Utility routine(s)        
    public static StringX splitPacketToRecords(StringX packetStr,
                                               int          packetLength,
                                               int          rowLength,
                                               byte[]       lineFeed)
    {
            // Splits the text into tokens while keeping the separator characters as tokens (the
            // tokenizer's true flag). Each token longer than rowLength is cut into rowLength
            // pieces, each followed by the full separator. For example, rowLength 3 turns
            // "abcdefg\r\n" into "abc\r\ndef\r\ng\r\n".
            String tmpString = new String("");
            String packet = new String(packetStr.toCharArray());
            byte[] defaultLineFeed = new byte [] {0x0D,0x0A}; // carriage return and line feed
            // The separator bytes become a String through the platform default charset. Each
            // character in it is a separate delimiter, so a lone CR or LF also ends a token.
            if ( lineFeed != null ) defaultLineFeed = lineFeed;

            // A non-positive row length returns the input object as is, without cutting it to
            // packetLength.
            if( rowLength <= 0 )
                return packetStr;
        
            // Only the first packetLength characters are split; anything beyond them is dropped
            // from the result.
            StringTokenizer stringToken = new StringTokenizer( packet.substring(0,packetLength), new String(defaultLineFeed),true );
        
            while( stringToken.hasMoreTokens() )
            {
                String tmpString2 = stringToken.nextToken();

                while( tmpString2.length() > rowLength )
                {
                    tmpString = tmpString.concat( tmpString2.substring(0 , rowLength) ).concat( new String(defaultLineFeed) );
                    tmpString2 = tmpString2.substring(rowLength);
                }
        
                if( tmpString2 != null )
                    tmpString = tmpString.concat( tmpString2 );
            }

            // The result is longer than packetLength by exactly the separators inserted;
            // Compress_tail relies on that difference as its offset.
            return new StringX( tmpString );    
    }
 
}
