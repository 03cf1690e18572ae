package com.ibm.etools.terminal.utilities.wsdl;

import com.ibm.etools.msg.coremodel.modelwalker.RecursionAnalysis;

/**
 * Interface that allows clients to listen to the WSDL model serialization process
 * 
 *  
 */
public interface IWSDLModelListener {

    public final static String copyright = "Licensed Materials - Property of Example Corp. 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright Example Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Called with the analysis of a recursive structure; WSDLGenerator returns null.
     */
    public Object handleRecursion(RecursionAnalysis recursionAnalysis);
}
