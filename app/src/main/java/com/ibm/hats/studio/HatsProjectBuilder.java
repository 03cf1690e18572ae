/*
 * Builds a HATS web project by running a list of resource sub-builders held in the myBuilders
 * vector inherited from HatsBuilder. The constructor registers eleven sub-builders; the event,
 * macro, BMS source, connection and application builders receive the shared inherited
 * myDependencies object, while the others are created without it. A full build refreshes the event
 * priority and connection lists before buildAll runs the sub-builders, and updates the resource
 * change file only after they finish.
 */
package com.ibm.hats.studio;

import com.ibm.hats.studio.builders.ApplicationBuilder;
import com.ibm.hats.studio.builders.BMSSourceBuilder;
import com.ibm.hats.studio.builders.ConnectionBuilder;
import com.ibm.hats.studio.builders.EventBuilder;
import com.ibm.hats.studio.builders.HostSimulationBuilder;
import com.ibm.hats.studio.builders.MacroBuilder;
import com.ibm.hats.studio.builders.RestResourceBuilder;
import com.ibm.hats.studio.builders.ScreenCaptureBuilder;
import com.ibm.hats.studio.builders.TemplateBuilder;
import com.ibm.hats.studio.builders.TransformationBuilder;
import com.ibm.hats.studio.builders.TransformationFragmentBuilder;

public class HatsProjectBuilder extends HatsBuilder
{
    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";    
    public static final String CLASS_NAME = "com.ibm.hats.studio.HatsProjectBuilder";

    /**
     * The sequence of addElement calls is the sequence in which sub-builders sit in myBuilders.
     */
    public HatsProjectBuilder()
    {
    	myBuilders.addElement(new EventBuilder(myDependencies));
    	myBuilders.addElement(new MacroBuilder(myDependencies));
    	myBuilders.addElement(new BMSSourceBuilder(myDependencies));
    	myBuilders.addElement(new TransformationBuilder());
    	myBuilders.addElement(new TransformationFragmentBuilder());
    	myBuilders.addElement(new TemplateBuilder());
        myBuilders.addElement(new ConnectionBuilder(myDependencies));
        myBuilders.addElement(new ApplicationBuilder(myDependencies));
        myBuilders.addElement(new ScreenCaptureBuilder());
        myBuilders.addElement(new HostSimulationBuilder());
        myBuilders.addElement(new RestResourceBuilder());
    }

    protected void doFullBuild()
    {
        // Both lists are refreshed from the project before buildAll, so the sub-builders run after
        // the refresh.
        StudioFunctions.refreshEventPriorityList(getProject());
        StudioFunctions.refreshConnectionList(getProject());
        buildAll();
        StudioFunctions.updateResourceChangeFile(getProject()); // put at the end
    }
}
