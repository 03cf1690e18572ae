/*
 * Declares the operations on one session service: the ids and owning services it reports, access
 * to host screen, macro prompt and parameter data, sending keys and commands, macro playback,
 * presentation and session listeners, and a start and stop lifecycle. It extends IService, so
 * every session service can also return its service manager. AbstractServiceManager keys its
 * session map by a composite built from application and view ids, the same pair this interface
 * exposes through getApplicationId and getViewId.
 */
package com.ibm.hats.runtime.services;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.core.sdo.IHostScreenDataAccessService;
import com.ibm.hats.core.sdo.IMacroPromptDataAccessService;
import com.ibm.hats.core.sdo.IParameterDataAccessService;
import com.ibm.hats.runtime.events.IPresentationListener;
import com.ibm.hats.runtime.events.ISessionServiceListener;
import com.ibm.hats.runtime.presentation.IPresentable;
import com.ibm.hats.util.State;
import com.ibm.hats.util.StateType;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

/**
 * The ISessionService interface provides the vocabulary for managing an individual session service
 */
public interface ISessionService extends IService
{
	String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013.";
	String CLASSNAME = ISessionService.class.getName();

    /**
     * Each add method here pairs with a remove method declared further down; the interface itself
     * says nothing about null or duplicate listeners.
     */
    public abstract void addPresentationListener(IPresentationListener listener);
    public abstract void addSessionServiceListener(ISessionServiceListener listener);
    public abstract boolean canSendCommand(String command);
    /**
     * Disconnect, like playMacro and sendCommand, comes as a bare form plus an overload taking
     * extra Properties.
     */
    public abstract void disconnect();
    public abstract void disconnect(Properties props);
    public abstract Application getApplication();
    public abstract String getApplicationId();
    public abstract IApplicationService getApplicationService();
    public abstract String getClientId();
    public abstract IHostScreenDataAccessService getHostScreenDataAccessService();
    public abstract IMacroPromptDataAccessService getMacroPromptDataAccessService();
    public abstract IParameterDataAccessService getParameterDataAccessService();
    public abstract StateType getCurrentState();
    public abstract HostScreen getHostScreen();
    public abstract IRuntimeService getRuntimeService();
    public abstract State getSessionServiceState();
    public abstract String getViewId();
    public abstract boolean isCommandSupported(String command);
    public abstract void playMacro(String macroName);
    public abstract void playMacro(String macroName, Properties props);
    public abstract void removePresentationListener(IPresentationListener listener);
    public abstract void removeSessionServiceListener(ISessionServiceListener listener);
    /**
     * The twenty-four sendF methods take no arguments, one per function key from F1 to F24, beside
     * sendEnter, sendContinue, sendRefresh and sendShowDefault.
     */
    public abstract void sendContinue();
    public abstract void sendEnter();
    public abstract void sendF1();
    public abstract void sendF2();
    public abstract void sendF3();
    public abstract void sendF4();
    public abstract void sendF5();
    public abstract void sendF6();
    public abstract void sendF7();
    public abstract void sendF8();
    public abstract void sendF9();
    public abstract void sendF10();
    public abstract void sendF11();
    public abstract void sendF12();
    public abstract void sendF13();
    public abstract void sendF14();
    public abstract void sendF15();
    public abstract void sendF16();
    public abstract void sendF17();
    public abstract void sendF18();
    public abstract void sendF19();
    public abstract void sendF20();
    public abstract void sendF21();
    public abstract void sendF22();
    public abstract void sendF23();
    public abstract void sendF24();
    public abstract void sendCommand(String command);
    public abstract void sendCommand(String command, Properties props);
    public abstract void sendRefresh();
    public abstract void sendShowDefault();
    /**
     * Unlike IRuntimeService, start takes Properties rather than an IConfig, and neither start nor
     * stop returns a result code.
     */
    public abstract void start(Properties initProperties);
    public abstract void stop();
    public abstract void updatePresentation(IPresentable presentable);
    
    /* Get the BiDiStore containing type and layout for the host screen */
    public abstract Hashtable getBiDiStore();
    
    /**
     * Returns the Locale of this session.
     * @return locale
     */
    public Locale getLocale();
    
    /**
     * Only a getter is declared for this flag; this interface offers no way to change it.
     */
    public abstract boolean isAsyncUpdateEnabled();
}
