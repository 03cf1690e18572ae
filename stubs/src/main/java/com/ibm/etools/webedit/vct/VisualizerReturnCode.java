// Stand-in for com.ibm.etools.webedit.vct.VisualizerReturnCode (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.webedit.vct;

public class VisualizerReturnCode {
    public static final com.ibm.etools.webedit.vct.VisualizerReturnCode IGNORE = new VisualizerReturnCode();
    public static final com.ibm.etools.webedit.vct.VisualizerReturnCode OK = new VisualizerReturnCode();
}
