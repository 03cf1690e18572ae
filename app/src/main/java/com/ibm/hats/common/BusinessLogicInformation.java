package com.ibm.hats.common;

import com.ibm.hats.runtime.IConfig;
import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.IResponse;

import java.util.Hashtable;
import java.util.Map;

/**
 * Holds the request-scoped data passed to business logic: the connection map plus runtime config,
 * context, request and response, on top of what BaseInfo keeps.
 */
public class BusinessLogicInformation
    extends BaseInfo
    implements IBusinessLogicInformation {

    	/**
    	 * Same class-loading helper as in BusinessLogicInfo: a missing class becomes
    	 * NoClassDefFoundError with the original as cause.
    	 */
    	static Class class$(String className) {
    		try {
    			return Class.forName(className);
    		} catch (ClassNotFoundException cnfe) {
    			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
    		}
    	}

        private static final String CLASSNAME = com.ibm.hats.common.BusinessLogicInformation.class.getName();

        // Copyright
        @SuppressWarnings("unused")
		private static final String COPYRIGHT = "\u00A9 Copyright Sample Holdings 2007, 2011."; //$NON-NLS-1$


        /**
         * Each of these stays null unless set by a constructor or a setter.
         */
        private IConfig              config;
        private Map                  connectionHT;
        private IContext             context;
        private IRequest             request;
        private IResponse            response;

        /**
         * Constructor.
         * @param textreplace
         *     TextReplacementList object containing all the possible
         *   replacements in text fields for this request.
         * @param globalvar
         *     Map with all the global variables for the given session/connection.
         * @param presentation
         *     Object describing the current screen.
         * @param sessionnum
         *     Session Number being used for the request.
         * @param render
         *   Map containing the ClassProperties
         * @param connection
         *     Map containing connect info, like hostName, hostPort, connectonType.
         * @param theConfig
         *     IConfig object for the App Servlet.
         */
        public BusinessLogicInformation( TextReplacementList textreplace, Map globalvar, Map sharedGVs, HostScreen presentation, String sessionnum,
        		Map render, Map defaultRendering, Map connection, IConfig theConfig ) {
            // The maps are cast to Hashtable, so passing any other Map type throws
            // ClassCastException here.
            super ( textreplace, (Hashtable)globalvar,(Hashtable)sharedGVs, presentation, sessionnum, (Hashtable)render, (Hashtable)defaultRendering, null);
            // No request or response is available on this path, so both stay null and
            // getRequest/getResponse return null.
            initBaseBusinessLogicInfo ( connection, null, null, theConfig );
        }

        /**
         * Constructor.
         * @param textreplace
         *     TextReplacementList object containing all the possible
         *   replacements in text fields for this request.
         * @param globalvar
         *     Map with all the global variables for the given session/connection.
         * @param sharedGVs
         *   Map with all the shared global variables.
         * @param presentation
         *     Object describing the current screen.
         * @param sessionnum
         *     Session Number being used for the request.
         * @param render
         *   Map containing the ClassProperties
         * @param connection
         *     Map containing connect info, like hostName, hostPort, connectonType.
         * @param theRequest
         *     IRequest object for the App Servlet.
         * @param theResponse
         *     IResponse object for the App Servlet.
         * @param theConfig
         *     IConfig object for the App Servlet.
         */
        public BusinessLogicInformation( TextReplacementList textreplace, Map globalvar, Map sharedGVs, HostScreen presentation, String sessionnum,
        		Map render, Map defaultRendering, Map connection,
        		IRequest theRequest, IResponse theResponse, IConfig theConfig) {
            // Same Hashtable cast requirement as the other constructor.
            super ( textreplace, (Hashtable)globalvar,(Hashtable)sharedGVs, presentation, sessionnum, (Hashtable)render, (Hashtable)defaultRendering, null);
            // The context is taken from the config, so a null config leaves the context null.
            initBaseBusinessLogicInfo(connection, theRequest, theResponse, theConfig);
        }

        /**
         * Returns the IConfig for this BusinessLogicInformation object.
         * @return  config IConfig to return
         */
        public final IConfig getConfig() {
            // May be null if no config was supplied.
            return config;
        }

        /**
         * Returns the connect info as a Map from this BusinessLogicInformation object.
         * @return connectionHT Map with connect information.
         */
        public final Map getConnectionMap() {
            // Returned without copying.
            return connectionHT;
        }

        /**
         * Returns the IContext for this BusinessLogicInformation object.
         * @return context IContext to return
         */
        public final IContext getContext() {
            // Null unless a config was supplied or setContext was called.
            return context;
        }

        /**
         * Returns the IRequest for this BusinessLogicInformation object.
         * @return request IRequest to return
         */
        public final IRequest getRequest() {
            // Null when built through the constructor without a request.
            return request;
        }

        /**
         * Returns the IResponse for this BusinessLogicInformation object.
         * @return response IResponse to return
         */
        public final IResponse getResponse() {
            // Null when built through the constructor without a response.
            return response;
        }

        /**
         * Initializes this BusinessLogicInformation object by setting
         * its values to the passed in parm values.
         * @param connection Map to with the connect information.
         * @param theRequest IRequest passed to this BusinessLogicInformation.
         * @param theResponse IResponse passed to this BusinessLogicInformation.
         * @param theConfig IConfig passed to this BusinessLogicInformation.
         */
        private void initBaseBusinessLogicInfo ( Map connection,
                                                 IRequest theRequest,
                                                 IResponse theResponse,
                                                 IConfig theConfig ) {

            // If a connect info Map is passed in, set it.
            if( null != connection )
                connectionHT = connection;

            // If an IRequest is passed in, set it.
            if( null != theRequest )
                setRequest( theRequest );

            // If an IResponse is passed in, set it.
            if( null != theResponse )
                setResponse( theResponse );

            // If an IConfig is passed in, set it.
            if( null != theConfig ) {
                // Save the passed configuration.
                setConfig( theConfig );

                // Since we have a Config, lets get the context also.
                setContext( config.getContext() );
            }
        }


        /**
         * Setup this BusinessLogicInformation object with the IConfig passed in.
         * @param theConfig IConfig passed to this BusinessLogicInformation.
         */
        public final void setConfig ( IConfig theConfig ) {
            // This does not update the context; call setContext separately if it must follow the
            // new config.
            config = theConfig;
        }


        /**
         * Sets the Map to the connection Map in this BusinessLogicInformation object.
         * @param connection  Map to set.
         */
        public final void setConnection( Map connection ) {
            // Unlike the constructor path, this accepts null and clears the map.
            connectionHT = connection;
        }

        /**
         * Setup this BusinessLogicInformation object with the IContext passed in.
         * @param theContext IContext passed to this BusinessLogicInformation.
         */
        public final void setContext ( IContext theContext ) {
            // Pass-through to the field.
            context = theContext;
        }

        /**
         * Sets the IRequest for this BusinessLogicInformation object.
         * @param req IRequest to set.
         */
        public final void setRequest( IRequest req ) {
            // Accepts null.
            request = req;
        }

        /**
         * Sets the IResponse for this BusinessLogicInformation object.
         * @param res IResponse to set.
         */
        public final void setResponse( IResponse res ) {
            // Accepts null.
            response = res;
        }

        // The screens combined from several host screens, as ScreenAggregate objects by
        // component identifier.
        private Map combinedScreens = null;
        private boolean useDynamicCombinedScreens = false;
        // Set when the host has started a print job that is not yet shown to the user.
        private boolean hostInitiatedPrint = false;

        public Map getCombinedScreens() {
            return combinedScreens;
        }

        public void setCombinedScreens(Map combinedScreens) {
            this.combinedScreens = combinedScreens;
        }

        public boolean isUseDynamicCombinedScreens() {
            return useDynamicCombinedScreens;
        }

        public void setUseDynamicCombinedScreens(boolean useDynamicCombinedScreens) {
            this.useDynamicCombinedScreens = useDynamicCombinedScreens;
        }

        /**
         * Whether the host has started a print job that the user has not been shown yet.
         */
        public boolean hostHasInitiatedPrint() {
            return hostInitiatedPrint;
        }

        public void setHostHasInitiatedPrint(boolean hostInitiatedPrint) {
            this.hostInitiatedPrint = hostInitiatedPrint;
        }
}
