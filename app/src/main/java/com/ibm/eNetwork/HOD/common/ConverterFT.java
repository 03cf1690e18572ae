package com.ibm.eNetwork.HOD.common;

import java.io.UnsupportedEncodingException;

// Table based code page converter.
public class ConverterFT extends ConverterBase {
	static final String ind_etoa = "";

	static final int TABLE_SIZE = 256;
	static final int BYTE_MASK = 0xFF;
	protected short[] ebc2asc = new short[TABLE_SIZE];
	protected short[] asc2ebc = new short[TABLE_SIZE];
	protected int sessionType = 2;


	/** converter is always initialized with correct data
	 *  for setting a different PC code page, call setPCCodePage with
	 *  appropriate code page string
	 */
	private String pccodepage;
	private String PCCodePageList[];
	private String EtoAStringList[];
	private String codepage;

	// This is fine even if parameters are null (pacified by fake construct)
	public ConverterFT(String PCCodePages[], String EtoAStrings[]){
		PCCodePageList = PCCodePages ;
		EtoAStringList = EtoAStrings ;
		pccodepage = (PCCodePageList != null) ? PCCodePages[0] : null ;
	}

	// Constructor for use with the fake constructor
	public ConverterFT() {
	}


	public void createFTTables(String EtoAString)
	{
		// Converts the input string to EBC2Asc
		byte [] EtoABuffer = getBytesFromString(EtoAString);

		// Form ASC2EBC
		byte [] OAtoE = new byte[TABLE_SIZE];

		// Form indE2A
		byte [] indEtoA = getIndEtoATable();

		// Form indA2E
		byte [] indAtoE = getIndAtoETable(indEtoA);

		short [] EtoATable = new short[ TABLE_SIZE];
		short [] AtoETable = new short[ TABLE_SIZE];

		// Move the 0x1a character to position 0x3f
		if (EtoABuffer[0x3f] != (byte)0x1a)
		{
			for (int i = 0; i < TABLE_SIZE; i++)
			{
				if (EtoABuffer[i] == (byte)0x1a)
				{
					int temp = EtoABuffer[i] ;
					EtoABuffer[i]    = EtoABuffer[0x3f] ;
					EtoABuffer[0x3f] = (byte)temp ;
				  break ;
				}
			}
		}

		// Generating OAtoE
		for (int i = 0; i < TABLE_SIZE; i++)
		{
			OAtoE [EtoABuffer[i] & BYTE_MASK] = (byte)i;
		}
		// Generating EtoAtable & AtoEtable
		for (int i = 0; i < TABLE_SIZE; i++)
		{
			EtoATable[i] = (short)(EtoABuffer[indAtoE[i] & BYTE_MASK] & 0xff);
			AtoETable[i] = (short)(indEtoA[OAtoE [i          & BYTE_MASK] & 0xff] & 0xff);
		}
		System.arraycopy(EtoATable, 0, ebc2asc, 0, TABLE_SIZE);
		System.arraycopy(AtoETable, 0, asc2ebc, 0, TABLE_SIZE);
	}

	// fake Constructor
	public void fakeConstructor(String cp) {
		codepage = cp;

		// sets the default PC code page and builds its tables
		// (PC code page may be selected by application/user using
		// setPCCodePage)

		setPCCodePage(pccodepage);
	}

  	// Returns available PC codepage names.
  	// The number of the returned elements is exactly the number of
	// the contained code pages. If no code page is available, the
	// returned array's length should be zero.
	public String[] listPCCodePage() {
		return PCCodePageList;
	}

	// Sets PC code page name.
	// If the number of available code pages at PC side is greater
	// than 1, user can select the desired code page by calling
	// this method.
	public void setPCCodePage (String s) {
		// assure that the table is not null
		if (PCCodePageList == null || PCCodePageList.length == 0 ||
			PCCodePageList.length != EtoAStringList.length) {
			// handle table not supported issue
			return;
		}

		int i = PCCodePageList.length - 1;
		while ( i > 0 && !PCCodePageList[i].equals(s)) {
			i--;
		}
		pccodepage = PCCodePageList[i] ;


		createFTTables(EtoAStringList[i]);
	}

	// Gets PC code page name.
	public String getPCCodePage() {
		return pccodepage ;
	}


	// sb2unicode points
     public short convSB2UNI (short sbcd) {
	  return( ebc2asc[(sbcd < 0) ? sbcd + 256 : sbcd]);
		}

	// unicode to single byte
    public short convUNI2SB(short uncd) {
	  short asc2ebc_ret = asc2ebc[(uncd < 0) ? uncd + 256 : uncd];
		return (asc2ebc_ret);
    }

	// To convert tables based on given (before remapping them by indEtoA)
	public void convertToPureTables(){

		byte [] indEtoA = getIndEtoATable();
		byte [] indAtoE = getIndAtoETable(indEtoA);
		short [] wrkEbc2asc = new short[TABLE_SIZE];
		short [] wrkAsc2ebc = new short[TABLE_SIZE];

		for (int i = 0; i < TABLE_SIZE; i++)
		{
			wrkEbc2asc[i] = ebc2asc[indEtoA[i]           & 0xff];
			wrkAsc2ebc[i] = (short)(indAtoE[asc2ebc[i]] & 0xff);
		}

		System.arraycopy(wrkEbc2asc, 0, ebc2asc, 0, TABLE_SIZE);
		System.arraycopy(wrkAsc2ebc, 0, asc2ebc, 0, TABLE_SIZE);
	}


	// To get indexirect E-to-A table
    public short[]  getIndE2ATable(){

		byte [] indEtoA = getIndEtoATable();
		short[] wrkIndEtoA = new short[TABLE_SIZE];

		for (int i = 0; i < TABLE_SIZE; i++)
		{
			wrkIndEtoA[i] = (short)(indEtoA[i] & 0xff);
		}

		return wrkIndEtoA;
    }


	// To get indexirect A-to-E table
    public short[]  getIndA2ETable(){

		byte [] indEtoA = getIndEtoATable();
		byte [] indAtoE = getIndAtoETable(indEtoA);
		short[] wrkIndAtoE = new short[TABLE_SIZE];

		for (int i = 0; i < TABLE_SIZE; i++)
		{
			wrkIndAtoE[i] = (short)(indAtoE[i] & 0xff);
		}
		return wrkIndAtoE;
    }


	// To get bytes from String
	protected byte [] getBytesFromString(String dataString){
		byte [] buffer ;

		try {
			buffer = dataString.getBytes("");
		}catch (UnsupportedEncodingException e) {
			// Encoding not supported: keep the low byte of each char.
			buffer = new byte[dataString.length()];
			for (int i = 0; i < dataString.length(); i++) {
				buffer[i] = (byte)dataString.charAt(i);
			}
		}
		return buffer;
	}

	// To get Indexirect E-to-A Table
    private byte []  getIndEtoATable() {
		return getBytesFromString(ind_etoa);
    }


	// To get Indexirect A-to-E Table
	private byte []  getIndAtoETable( byte[] indEtoAtbl){

		byte [] indAtoE = new byte[TABLE_SIZE];
		for (int i = 0; i < TABLE_SIZE; i++)
		{
			indAtoE[indEtoAtbl[i] & 0xff] = (byte)i;
		}
		return indAtoE;
    }

	// To set type of communication session
	public void setSessionType (int type) {
		sessionType = type ;
	}
}
