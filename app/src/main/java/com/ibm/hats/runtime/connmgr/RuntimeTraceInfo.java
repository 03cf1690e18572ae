/*
 * Holds five integer trace levels, one for the runtime as a whole and one each for its widget,
 * action, component and util areas. The constructor stores all five and writes trace entry and
 * exit records only when Ras.anyTracing is set. After that, each level can be read or replaced on
 * its own through its getter and setter. Values are stored as given, with no range checks, and the
 * class is Serializable, so an instance can be written out together with its levels.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.io.Serializable;

public class RuntimeTraceInfo implements HatsConstants, Serializable {

    private static final String Copyright = "© Copyright Sample Holdings 2007, 2011.";
    private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.RuntimeTraceInfo";

    private int runtimeLevel;

    private int runtimeWidgetLevel;

    private int runtimeActionLevel;

    private int runtimeComponentLevel;

    private int runtimeUtilLevel;

    /**
     * All five parameters are ints, so swapping two still compiles and silently stores levels in
     * the wrong fields.
     */
    public RuntimeTraceInfo(int runtimeLevel, int runtimeWidgetLevel,
            int runtimeActionLevel, int runtimeComponentLevel,
            int runtimeUtilLevel) {
        // Checked before each trace call, so no trace method runs while tracing is off.
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "RuntimeTraceInfo");
        }
        this.runtimeLevel = runtimeLevel;

        this.runtimeWidgetLevel = runtimeWidgetLevel;

        this.runtimeActionLevel = runtimeActionLevel;
        
        this.runtimeComponentLevel = runtimeComponentLevel;
        
        this.runtimeUtilLevel = runtimeUtilLevel;

        // Exit is traced only after all five fields are set.
        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "RuntimeTraceInfo");
        }
    }

    /**
     * @return Returns the runtimeLevel.
     */
    public int getRuntimeLevel() {
        return runtimeLevel;
    }

    /**
     * @return Returns the runtimeWidgetLevel.
     */
    public int getRuntimeWidgetLevel() {
        return runtimeWidgetLevel;
    }

    /**
     * @return Returns the runtimeActionLevel.
     */
    public int getRuntimeActionLevel() {
        return runtimeActionLevel;
    }
    
    /**
     * @return Returns the runtimeComponentLevel.
     */
    public int getRuntimeComponentLevel() {
        return runtimeComponentLevel;
    }
    
    /**
     * @return Returns the runtimeUtilLevel.
     */
    public int getRuntimeUtilLevel() {
        return runtimeUtilLevel;
    }
    
    /**
     * @param runtimeLevel The runtimeLevel to set.
     */
    public void setRuntimeLevel(int runtimeLevel) {
        this.runtimeLevel = runtimeLevel;
    }

    /**
     * @param runtimeWidgetLevel The runtimeWidgetLevel to set.
     */
    public void setRuntimeWidgetLevel(int runtimeWidgetLevel) {
        this.runtimeWidgetLevel = runtimeWidgetLevel;
    }

    /**
     * @param runtimeActionLevel The runtimeActionLevel to set.
     */
    public void setRuntimeActionLevel(int runtimeActionLevel) {
        this.runtimeActionLevel = runtimeActionLevel;
    }

    /**
     * @param runtimeComponentLevel The runtimeComponentLevel to set.
     */
    public void setRuntimeComponentLevel(int runtimeComponentLevel) {
        this.runtimeComponentLevel = runtimeComponentLevel;
    }

    /**
     * @param runtimeUtilLevel The runtimeUtilLevel to set.
     */
    public void setRuntimeUtilLevel(int runtimeUtilLevel) {
        this.runtimeUtilLevel = runtimeUtilLevel;
    }
}
