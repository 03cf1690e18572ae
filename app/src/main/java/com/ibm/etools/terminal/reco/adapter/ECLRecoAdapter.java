/*
 * Turns a recognition criterion from the EMF terminal model into the matching ECL screen
 * descriptor. adapt checks the criterion's runtime type against seven model classes, creates the
 * matching Terminal SD subclass, and has that object's setElement copy the criterion's settings.
 * The screen description is passed along so positions can be resolved against the screen. One
 * shared instance is handed out through getInstance.
 */
package com.ibm.etools.terminal.reco.adapter;

import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalAttribImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalBlockImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalCurPosImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalFieldsChecksumImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalInputFieldsImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalNumFieldsImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalRecoDescImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalTextImpl;

public class ECLRecoAdapter {
    public static final String copyright = "Licensed Materials - Property of Acme Systems AIMCSFM00 5724T07 (C) Copyright Acme Systems 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
    /**
     * Shared instance, created on the first getInstance call and then kept. The public constructor
     * still allows further instances.
     */
    protected static ECLRecoAdapter instance = null;
    
    /**
     * Constructor for the ECLRecoAdapter.
     */
    public ECLRecoAdapter() {
        super();
    }   
    /** 
     * Static get method for this singleton 
     */
    public final static ECLRecoAdapter getInstance(){
        if (instance == null){
            instance = new ECLRecoAdapter();
        }
            return instance;
    }
    
    /**
     * Builds the ECL ScreenDescriptor model object from the EMF model object
     */
    public ECLScreenDescriptor adapt(TerminalScreenDesc description, TerminalRecoDescImpl object)
    {
        ECLScreenDescriptor desc=null;
        // The first matching instanceof test wins. Each branch builds an empty descriptor and lets
        // its setElement fill it from the criterion.
        if (object instanceof  TerminalNumFieldsImpl){
            TerminalSDFields ecl=new TerminalSDFields();
            ecl.setElement(description, (TerminalNumFieldsImpl) object);
            desc=ecl;
        }
        else if (object instanceof  TerminalInputFieldsImpl){
            TerminalSDInputFields ecl=new TerminalSDInputFields();
            ecl.setElement(description, (TerminalInputFieldsImpl) object);
            desc=ecl;
        }else if (object instanceof  TerminalFieldsChecksumImpl){
            TerminalSDFieldsChecksum ecl=new TerminalSDFieldsChecksum();
            ecl.setElement(description, (TerminalFieldsChecksumImpl) object);
            desc=ecl;
        }else if (object instanceof  TerminalTextImpl){
            TerminalSDString ecl=new TerminalSDString();
            ecl.setElement(description, (TerminalTextImpl) object);
            desc=ecl;
        }else if (object instanceof  TerminalAttribImpl){
            TerminalSDAttrib ecl=new TerminalSDAttrib();
            ecl.setElement(description, (TerminalAttribImpl) object);
            desc=ecl;
        }else if (object instanceof  TerminalBlockImpl){
            TerminalSDBlock ecl=new TerminalSDBlock();
            ecl.setElement(description, (TerminalBlockImpl) object);
            desc=ecl;
        }else if (object instanceof  TerminalCurPosImpl){
            TerminalSDCurPos ecl=new TerminalSDCurPos();
            ecl.setElement(description, (TerminalCurPosImpl)object);
            desc=ecl;
        }

        // Stays null when the criterion matches none of the seven types. This includes a null
        // object, since instanceof is false for null.
        return desc;
    }


}
