package com.ibm.eNetwork.beans.HOD.DBCS;

import com.ibm.eNetwork.beans.HOD.MouseMgr;
import com.ibm.eNetwork.beans.HOD.Screen;

// ************************************************************************
//  ABSTRACT
//    MouseMgrDBCS provides mouse handling services.
// ************************************************************************
public class MouseMgrDBCS
extends MouseMgr
{

// ************************************************************************
public MouseMgrDBCS(Screen screen)
{super(screen);}
}
