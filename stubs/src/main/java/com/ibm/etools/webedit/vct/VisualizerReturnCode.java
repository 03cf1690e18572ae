// Stand-in for com.ibm.etools.webedit.vct.VisualizerReturnCode (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.vct;

public class VisualizerReturnCode {
    public static final com.ibm.etools.webedit.vct.VisualizerReturnCode IGNORE = new VisualizerReturnCode();
    public static final com.ibm.etools.webedit.vct.VisualizerReturnCode OK = new VisualizerReturnCode();
}
