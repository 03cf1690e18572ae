/*
 * An IOException that carries a severity type, a message ID and up to three string parameters;
 * each longer constructor chains to the shorter one, so parameters are stored in argument order.
 */
package com.ibm.eNetwork.HOD.common;

import java.io.IOException;
import java.util.Vector;

public class GenericHODException extends IOException {
public static final int INFORMATIONAL=0;
public static final int ERROR=1;
private int exceptionType = INFORMATIONAL;
private String messageID = "";
private Vector parm = new Vector(3);

public GenericHODException(int exceptionType,String id){
	this.exceptionType = exceptionType;
	this.messageID = id;
	}

public GenericHODException(int exceptionType,String id,String parm1){
	this(exceptionType,id);
	// A null parameter is stored as an empty string, keeping the parameter count equal to the
	// constructor used.
	if(parm1 == null)parm1="";
	this.parm.addElement(parm1);
	}

public GenericHODException(int exceptionType,String id,String parm1,String parm2){
	this(exceptionType,id,parm1);
	if(parm2 == null)parm2="";
	this.parm.addElement(parm2);
	}

public GenericHODException(int exceptionType,String id,String parm1,String parm2,String parm3){
	this(exceptionType,id,parm1,parm2);
	if(parm3 == null)parm3="";
	this.parm.addElement(parm3);
	}
		
public void setExceptionType(int type){
	this.exceptionType = type;
	}

public int getExceptionType(){ return this.exceptionType; }
public String getMessageID(){ return this.messageID; }
public int    getNumberOfParms(){ return this.parm.size(); }
/**
 * Out-of-range indexes yield an empty string; e.g. with two parameters, getParm(2) and getParm(-1)
 * both return "".
 */
public String getParm(int i){
	String out="";
	if(i < parm.size() && i >=0)
		out = (String)parm.elementAt(i);
	return out;
	}
}
