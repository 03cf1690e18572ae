/*
 * Sets up the builder for EJB projects: the constructor registers four resource builders, three of
 * them sharing the inherited dependency table. A full build refreshes the project's connection
 * list, then runs every registered builder.
 */
package com.ibm.hats.studio;

import com.ibm.hats.studio.builders.EjbApplicationBuilder;
import com.ibm.hats.studio.builders.EjbConnectionBuilder;
import com.ibm.hats.studio.builders.MacroBuilder;
import com.ibm.hats.studio.builders.ScreenCaptureBuilder;

public class EjbProjectBuilder extends HatsBuilder {
    public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.EjbProjectBuilder";

    public EjbProjectBuilder() {
        // Order matters, because getBuilder returns the first builder whose isType accepts a
        // resource.
        myBuilders.addElement(new MacroBuilder(myDependencies));
        myBuilders.addElement(new EjbConnectionBuilder(myDependencies));
        myBuilders.addElement(new EjbApplicationBuilder(myDependencies));
        myBuilders.addElement(new ScreenCaptureBuilder());
    }

    protected void doFullBuild() {
        StudioFunctions.refreshConnectionList(getProject());
        buildAll();
    }
}
