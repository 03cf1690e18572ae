/*
 * Mutable holder pairing a host screen field with a description and a protection flag; the
 * constructor sets all three, and each has a plain getter and setter.
 */
package com.ibm.hats.component;

import com.ibm.hats.common.HostScreenField;

class ClassifiedObj
{
	boolean protect;
	String desc;
	HostScreenField fd;
	
	public ClassifiedObj(boolean protect, String desc, HostScreenField fd){
		this.protect=protect;
		this.desc=desc;
		this.fd=fd;
	}
	
	public void setProtect(boolean bl){
		protect=bl;
	}
	
	public boolean getProtect(){
		return protect;
	}
	
	public void setDesc(String str){
		desc=str;
	}

	public String getDesc(){
		return desc;
	}

	public void setFd(HostScreenField fd){
		this.fd=fd;
	}

	public HostScreenField getFd(){
		return fd;
	}
	
}
