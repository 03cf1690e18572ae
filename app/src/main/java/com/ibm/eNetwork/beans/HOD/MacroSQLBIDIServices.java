package com.ibm.eNetwork.beans.HOD;

/**
 * The bidirectional text options of a database macro action (SQL query or file upload): the
 * orientation (left to right when true) and type (visual when true) of the host and PC data,
 * Lam-Alef expansion and compression, symmetric swapping, round trip and numeral shape. The
 * getters give the evaluated values, the Raw getters the values as written in the macro.
 */
public interface MacroSQLBIDIServices {
    /**
     * True means left to right. The Raw getter gives the text as written in the macro, and the
     * boolean getter gives its evaluated value.
     */
    public boolean getHostFileOrientation();
    public String getHostFileOrientationRaw();
    public void setHostFileOrientation(boolean ltr);
    public void setHostFileOrientation(String hostFileOrientation);

    public boolean getPCFileOrientation();
    public String getPCFileOrientationRaw();
    public void setPCFileOrientation(boolean ltr);
    public void setPCFileOrientation(String pcFileOrientation);

    /**
     * True means visual. The same Raw and evaluated pairing applies to each of the options below.
     */
    public boolean getHostFileType();
    public String getHostFileTypeRaw();
    public void setHostFileType(boolean hostFileType);
    public void setHostFileType(String hostFileType);

    public boolean getPCFileType();
    public String getPCFileTypeRaw();
    public void setPCFileType(boolean pcFileType);
    public void setPCFileType(String pcFileType);

    public boolean getLamAlefExpand();
    public String getLamAlefExpandRaw();
    public void setLamAlefExpand(boolean lamAlefExpand);
    public void setLamAlefExpand(String lamAlefExpand);

    public boolean getLamAlefCompress();
    public String getLamAlefCompressRaw();
    public void setLamAlefCompress(boolean lamAlefCompress);
    public void setLamAlefCompress(String lamAlefCompress);

    public boolean getSymmetricSwap();
    public String getSymmetricSwapRaw();
    public void setSymmetricSwap(boolean symmetricSwap);
    public void setSymmetricSwap(String symmetricSwap);

    public boolean getRoundTrip();
    public String getRoundTripRaw();
    public void setRoundTrip(boolean roundTrip);
    public void setRoundTrip(String roundTrip);

    /**
     * Numeral shape is not a yes or no option, so both getters and the setter use a String.
     */
    public String getNumeralShape();
    public String getNumeralShapeRaw();
    public void setNumeralShape(String numeralShape);
}
