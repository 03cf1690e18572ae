/*
 * Pairs a class name with a component ID and, when constructed, stores the component spec that Ras
 * returns for that ID.
 */
package com.ibm.hats.util;

class ClassToComponentMapping {
	String className;
	String componentID;
	ComponentRasSpec componentRasSpec;
			
	public ClassToComponentMapping(String className, String componentID) {
		this.className = className;
		this.componentID = componentID;
		componentRasSpec = Ras.getComponentRasSpec(componentID);
	}
			
}
