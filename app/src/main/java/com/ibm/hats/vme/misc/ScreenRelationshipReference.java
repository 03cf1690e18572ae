package com.ibm.hats.vme.misc;

/**
 * A next screen relationship named by the names of its source and target screens, kept before
 * the screen models exist (for example while a screen is being added by a wizard); VmeUtils turns
 * these into commands that create the relationships.
 */
public class ScreenRelationshipReference {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Software 2007, 2013."; //$NON-NLS-1$

	private String sourceScreenName;
	private String targetScreenName;

	public ScreenRelationshipReference(String sourceScreenName, String targetScreenName) {
		this.sourceScreenName = sourceScreenName;
		this.targetScreenName = targetScreenName;
	}

	public String getSourceScreenName() {
		return sourceScreenName;
	}

	public String getTargetScreenName() {
		return targetScreenName;
	}

	public boolean equals(Object o) {
		if (!(o instanceof ScreenRelationshipReference)) {
			return false;
		}
		ScreenRelationshipReference r = (ScreenRelationshipReference) o;
		return eq(sourceScreenName, r.sourceScreenName) && eq(targetScreenName, r.targetScreenName);
	}

	public int hashCode() {
		return (sourceScreenName == null ? 0 : sourceScreenName.hashCode()) * 31
				+ (targetScreenName == null ? 0 : targetScreenName.hashCode());
	}

	public String toString() {
		return sourceScreenName + " -> " + targetScreenName; //$NON-NLS-1$
	}

	private static boolean eq(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
