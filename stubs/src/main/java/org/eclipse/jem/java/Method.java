// Stand-in for org.eclipse.jem.java.Method (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jem.java;

public class Method {
}
