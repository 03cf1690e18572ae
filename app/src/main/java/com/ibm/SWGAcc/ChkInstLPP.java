package com.ibm.SWGAcc;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400DataType;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400Structure;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;

/**
 * Checks through the QSZRTVPR program whether a licensed product is installed on the system. When
 * no system is supplied, one is created on first use and kept for later calls.
 */
public class ChkInstLPP {

	private AS400 sys = null; 
	private boolean logging = false;
	
	//CONSTRUCTORS
	public ChkInstLPP() {
		sys = null;
		logging = false;
	}
	public ChkInstLPP(AS400 _as400, boolean _logging){
		sys = _as400;
		logging = _logging;
	}
	
	//METHODS
	/**
	 * Overload method that checks the current release, base option,
	 * with an empty product ID.
	 *
	 * @exception Exception
	 **/
	public boolean isInstalled() throws Exception{
		// The product ID stays empty here, so the call pads it to a single blank before building
		// the 28-character product information block.
		String PID = new String();
		String VERSION = new String("*CUR");
		String OPTION = new String("0000");

		return isInstalled(PID,VERSION,OPTION);
	}

	/**
	 * Overload method that allows checking only if a specified PID is installed
	 * (current release, base option).
	 *
	 * @exception Exception
	 **/
	public boolean isInstalled(String PID) throws Exception{
		// Only one blank is added, so a six-character ID becomes seven characters, but anything
		// shorter stays short and shifts the fields that follow it.
		if(PID.length()<7) PID=PID+" ";
		String VERSION = new String("*CUR");
		String OPTION = new String("0000");

		return isInstalled(PID,VERSION,OPTION);
	}

	/**
	 * Main method that accepts parameters and returns result in a boolean
	 * true means installed, false means not installed
	 *
	 * @exception Exception
	 **/
	public boolean isInstalled(String PID,String VERSION,String OPTION) throws Exception{
		return isInstalled(PID,VERSION,OPTION,"");
	}

	/**
	 * Main method that accepts parameters and returns result in a boolean
	 * true means installed, false means not installed. The comment is
	 * appended to the status text when logging is enabled.
	 *
	 * @exception Exception
	 **/
	public boolean  isInstalled(String PID,String VERSION,String OPTION,String COMMENT) throws Exception {

		boolean Flag = false;

		// Reusing the created system means later calls on this instance reach the same system.
		if (sys == null) {
			sys = new com.ibm.as400.access.AS400();
		}

		//Creating a structure according to the PRDR0100 API format.
		AS400DataType [] prodinfo = {
				new AS400Bin4(), new AS400Bin4(), new AS400Bin4(),
				new AS400Text(7,65535,sys), new AS400Text(6,65535,sys),
				new AS400Text(4,65535,sys), new AS400Text(4,65535,sys),
				new AS400Text(10,65535,sys), new AS400Text(10,65535,sys),
				new AS400Text(10,65535,sys), new AS400Text(2,65535,sys),
				new AS400Text(1,65535,sys), new AS400Text(2,65535,sys),
				new AS400Text(14,65535,sys), new AS400Text(2,65535,sys),
				new AS400Bin4(), new AS400Text(4,65535,sys),
				new AS400Text(6,65535,sys), new AS400Text(6,65535,sys),
				new AS400Text(1,65535,sys), new AS400Text(3,65535,sys),
				new AS400Text(9800,65535,sys)
		};

		// The structure only decodes the returned bytes; the javainfo array below is never passed
		// to it.
		AS400Structure convinfo = new AS400Structure(prodinfo);

		Object[] javainfo  = { new byte[1], new byte[1], new byte[1],
				new char[7], new char[6], new char[4], new char[4], new char[10], new char[10], new char[10],
				new char[2],
				new char[1],
				new char[2], new char[14], new char[2],
				new byte[1],
				new char[4], new char[6], new char[6], new char[1], new char[3], new char[9800]
		};

		//Building the parameters for the API
		ProgramParameter[] chkList = new ProgramParameter[5];

		//Building Parm 1:Return Product Information
		chkList[0] = new ProgramParameter(9999);
		//Output Data

		//Building Parm 2:Length of Returned Product Info
		Integer intObject = new Integer(9999);
		// The receiver length sent as parm 2 must match the 9999-byte output buffer of parm 1.
		AS400Bin4  Converterbin = new AS400Bin4();
		byte[]       data      = Converterbin.toBytes(intObject);
		chkList[1] = new ProgramParameter(data);  //Input Data

		//Building Parm 3:Product Information Format
		AS400Text Formato = new AS400Text(8,65535,sys);
		chkList[2] = new ProgramParameter(Formato.toBytes("PRDR0100")); //Input Data

		//Building Parm 4:Product Information
		//Consists of the product ID (7 characters), the version padded
		//with two blanks to six characters, the option zero filled to
		//four characters and the load ID "*CODE".
		AS400Text Pi = new AS400Text(28,65535,sys);
		// Padding happens again even after the one-argument overload padded it, so a
		// five-character ID gains a second blank here.
		if(PID.length()<7)PID=PID+" ";
		// "*CUR" gains two blanks to make six characters; a version of three characters or fewer
		// ends up shorter than six.
		if(VERSION.length()<6)VERSION=VERSION+"  ";
		// The option is zero filled to four characters, for example "1" becomes "0001"; longer or
		// empty values pass through unchanged.
		if(OPTION.length()==1)OPTION="000"+OPTION;
		else if(OPTION.length()==2)OPTION="00"+OPTION;
		// With a seven-character ID, "*CUR  " and "0000", the block is 7 + 6 + 4 + 11 = 28
		// characters, which fills the AS400Text(28).
		String PIVEOP = new String(PID+VERSION+OPTION+"*CODE      ");
		chkList[3] = new ProgramParameter(Pi.toBytes(PIVEOP)); //Input Data

		//Parm 5: Error Code
		//(0 means returned in messages via msg struct)
		byte[] errorInfo = new byte[32];
		// A zero-length error parameter makes the API report failures as messages, and these are
		// read from getMessageList.
		chkList[4] = new ProgramParameter(errorInfo,0);

		//Now the call to the API
		ProgramCall CheckInstalledPrograms = new ProgramCall(sys);

		// Setup the name of the API we want to run.
		CheckInstalledPrograms.setProgram("/QSYS.LIB/QSZRTVPR.PGM", chkList);

		// Run the API and process the messages returned
		if (!CheckInstalledPrograms.run()) {
			//  Not completely successful.
			AS400Message[] msgList = CheckInstalledPrograms.getMessageList();
			// A failed call returns false, and the loop matches CPF0C1F without acting on it.
			for (int i = 0; i < msgList.length; ++i) {
				String msgID = msgList[i].getID();
				if (msgID.equalsIgnoreCase("CPF0C1F")) {
				}
			}
		} else {
			byte[]  PrdList  = chkList[0].getOutputData();
			//Converts the returned data using the PRDR0100 structure
			Object DatosLPP[] = (Object[]) convinfo.toObject(PrdList,0);
			// Field 10 is the two-character load state and field 8 is the ten-character symbolic
			// load state. Both must match for the product to count as installed.
			String LoadState = DatosLPP[10].toString();//LoadState
			String SLoadState = DatosLPP[8].toString();//SLoadState
			if(LoadState.equals("90")&&SLoadState.equals("*INSTALLED")){
				Flag = true;
			}
		}
		// The status text is built but not written anywhere.
		if (logging == true) { 
			String status = "is not installed";
			if (Flag) status = "is installed";
			if (COMMENT != null && !COMMENT.equals("")) { 
				status = status + " (" + COMMENT + ")";
			}
		}
		return Flag;
	}
}
