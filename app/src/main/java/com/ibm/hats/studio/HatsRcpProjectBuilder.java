/*
 * Builds a HATS RCP project with the same full-build sequence as the web project builder but a
 * different set of sub-builders. Template and transformation work goes to the RCP-specific
 * builders, and no transformation fragment or REST resource builder is registered. The event,
 * macro, BMS source, connection and application builders share the inherited myDependencies
 * object.
 */
package com.ibm.hats.studio;

import com.ibm.hats.studio.builders.ApplicationBuilder;
import com.ibm.hats.studio.builders.BMSSourceBuilder;
import com.ibm.hats.studio.builders.ConnectionBuilder;
import com.ibm.hats.studio.builders.EventBuilder;
import com.ibm.hats.studio.builders.HostSimulationBuilder;
import com.ibm.hats.studio.builders.MacroBuilder;
import com.ibm.hats.studio.builders.RcpTemplateBuilder;
import com.ibm.hats.studio.builders.RcpTransformationBuilder;
import com.ibm.hats.studio.builders.ScreenCaptureBuilder;

public class HatsRcpProjectBuilder extends HatsBuilder
{
    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";    
    public static final String CLASS_NAME = "com.ibm.hats.studio.HatsProjectBuilder";

    public HatsRcpProjectBuilder()
    {
    	myBuilders.addElement(new EventBuilder(myDependencies));
    	myBuilders.addElement(new MacroBuilder(myDependencies));
    	myBuilders.addElement(new BMSSourceBuilder(myDependencies));
    	myBuilders.addElement(new RcpTemplateBuilder());
    	myBuilders.addElement(new RcpTransformationBuilder());
        myBuilders.addElement(new ConnectionBuilder(myDependencies));
        myBuilders.addElement(new ApplicationBuilder(myDependencies));
        myBuilders.addElement(new ScreenCaptureBuilder());
        myBuilders.addElement(new HostSimulationBuilder());
    }

    protected void doFullBuild()
    {
        // The event priority and connection lists are refreshed before buildAll, so every
        // sub-builder runs after the refresh.
        StudioFunctions.refreshEventPriorityList(getProject());
        StudioFunctions.refreshConnectionList(getProject());
        buildAll();
        StudioFunctions.updateResourceChangeFile(getProject()); // put at the end
    }
}
