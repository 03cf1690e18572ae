// Stand-in for com.ibm.etools.sfm.language.LanguagePlugin, the language (BiDi/DBCS) plug-in of the service-flow tooling (not on any public registry): only the members this project calls.
package com.ibm.etools.sfm.language;

import java.util.HashMap;
import java.util.Map;

/**
 * The language plug-in's settings. A BiDi property (for example "bidiEnabled") is false
 * unless set here or by the system property com.ibm.etools.sfm.language.NAME=true.
 */
public class LanguagePlugin {
	private static final LanguagePlugin DEFAULT = new LanguagePlugin();

	private final Map bidiProperties = new HashMap();

	public static LanguagePlugin getDefault() {
		return DEFAULT;
	}

	public synchronized boolean getBidiProperty(String name) {
		Boolean value = (Boolean) bidiProperties.get(name);
		return value != null ? value.booleanValue() : Boolean.getBoolean("com.ibm.etools.sfm.language." + name); //$NON-NLS-1$
	}

	public synchronized void setBidiProperty(String name, boolean value) {
		bidiProperties.put(name, Boolean.valueOf(value));
	}
}
