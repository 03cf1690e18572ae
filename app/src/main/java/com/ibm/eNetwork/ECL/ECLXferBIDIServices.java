package com.ibm.eNetwork.ECL;

/**
 * The BiDi options of a file transfer (ECLXfer.GetECLXferBIDIServices; null when the session
 * code page is not BiDi). The values are the strings of the transfer options.
 */
public interface ECLXferBIDIServices
{
    /**
     * Every setter here takes the option value as a string and may throw ECLErr. Each getter
     * returns the current string.
     */
    public void SetHostFileOrientation(String value) throws ECLErr;

    public String GetHostFileOrientation();

    public void SetPCFileOrientation(String value) throws ECLErr;

    public String GetPCFileOrientation();

    public void SetPCFileType(String value) throws ECLErr;

    public String GetPCFileType();

    public void SetLam_AlefExpansion(String value) throws ECLErr;

    public String GetLam_AlefExpansion();

    public void SetLam_AlefCompression(String value) throws ECLErr;

    public String GetLam_AlefCompression();

    public void SetSym_Swap(String value) throws ECLErr;

    public String GetSym_Swap();

    public void SetNumerals(String value) throws ECLErr;

    public String GetNumerals();

    public void SetRound_Trip(String value) throws ECLErr;

    public String GetRound_Trip();

    /**
     * Returns BiDi transfer services of this same interface type; it is null when the code page is
     * not BiDi.
     */
    public ECLXferBIDIServices GetECLXferBIDIServices();
}
