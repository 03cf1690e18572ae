package com.ibm.etools.host.connect.editors;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.part.FileEditorInput;

/**
 * File editor input that also carries the emulator connection settings for the file.
 */
public class HostConnectEmulatorEditorInput extends FileEditorInput
{

        /**
         * Creates the input with empty connection settings.
         * 
         * @param file
         *            the file
         */
        public HostConnectEmulatorEditorInput(IFile file)
        {
                // Every setting starts as an empty string, never null.
                this(file, "", "", "", "", "", "", "", "", "", "", "", "", "");
        }

        /**
         * Arguments are stored as given; null values are not replaced.
         */
        public HostConnectEmulatorEditorInput(IFile file, 
                                              String hostName, 
                                              String hostPort,
                                              String screenSize,
                                              String codePage, 
                                              String sessionType, 
                                              String systemName,
                                              String command,
                                              String userIdFieldName,
                                              String passwordFieldName,
                                              String sessionName,
                                              String connectionTimeout,
                                              String macroName,
                                              String autoPlayMacro)
        {
                super(file);
                this.hostName = hostName;
                this.hostPort = hostPort;
                this.screenSize = screenSize;
                this.codePage = codePage;
                this.sessionType = sessionType;
                this.systemName = systemName;
                this.command = command;
                this.userIdFieldName = userIdFieldName;
                this.passwordFieldName = passwordFieldName;
                this.sessionName = sessionName;
                this.connectionTimeout = connectionTimeout;
                this.macroName = macroName;
                this.autoPlayMacro = autoPlayMacro;
        }

        private String hostName;

        private String hostPort;

        private String screenSize;

        private String codePage;

        private String sessionType;

        private String systemName; 

        private String command; 
        
        private String userIdFieldName; 

        private String passwordFieldName; 
        
        private String sessionName;
        
        private String connectionTimeout;
        
        private String macroName;
        private String autoPlayMacro;

        /**
         * Returns the auto play macro indicator
         * 
         * @return the autoPlayMacro
         */
        public String getAutoPlayMacro()
        {
                return autoPlayMacro;
        }

        /**
         * Modifies the auto play macro indicator
         * 
         * @param newAutoPlayMacro
         *            The auto play macro indicator to set.
         */
        public void setAutoPlayMacro(String newAutoPlayMacro)
        {
                autoPlayMacro = newAutoPlayMacro;
        }

        /**
         * Returns the code page setting.
         * 
         * @return the codePage
         */
        public String getCodePage()
        {
                return codePage;
        }

        /**
         * Modifies the code page setting.
         * 
         * @param newCodePage
         *            The code page setting to set.
         */
        public void setCodePage(String newCodePage)
        {
                codePage = newCodePage;
        }

        /**
         * Returns the command.
         * 
         * @return the command
         */
        public String getCommand()
        {
                return command;
        }

        /**
         * Modifies the command.
         * 
         * @param newCommand
         *            The command to set.
         */
        public void setCommand(String newCommand)
        {
                command = newCommand;
        }

        /**
         * Returns the connection timeout.
         * 
         * @return the connectionTimeout
         */
        public String getConnectionTimeout()
        {
                return connectionTimeout;
        }

        /**
         * Modifies the connection timeout.
         * 
         * @param newConnectionTimeout
         *            The connectionTimeout to set.
         */
        public void setConnectionTimeout(String newConnectionTimeout)
        {
                connectionTimeout = newConnectionTimeout;
        }

        /**
         * Returns the host name.
         * 
         * @return the hostName
         */
        public String getHostName()
        {
                return hostName;
        }

        /**
         * Modifies the host name.
         * 
         * @param newHostName
         *            The host name to set.
         */
        public void setHostName(String newHostName)
        {
                hostName = newHostName;
        }

        /**
         * Returns the host port.
         * 
         * @return the hostPort
         */
        public String getHostPort()
        {
                return hostPort;
        }

        /**
         * Modifies the host port.
         * 
         * @param newHostPort
         *            The host port to set.
         */
        public void setHostPort(String newHostPort)
        {
                hostPort = newHostPort;
        }

        /**
         * Returns the macroName.
         * 
         * @return the macroName
         */
        public String getMacroName()
        {
                return macroName;
        }

        /**
         * Modifies the macroName.
         * 
         * @param newMacroName
         *            The macroName to set.
         */
        public void setMacroName(String newMacroName)
        {
                macroName = newMacroName;
        }

        /**
         * Returns the password field name.
         * 
         * @return the passwordFieldName
         */
        public String getPasswordFieldName()
        {
                return passwordFieldName;
        }

        /**
         * Modifies the password field name.
         * 
         * @param newPasswordFieldName
         *            The password field name to set.
         */
        public void setPasswordFieldName(String newPasswordFieldName)
        {
                passwordFieldName = newPasswordFieldName;
        }

        /**
         * Returns the screenSize.
         * 
         * @return the screenSize
         */
        public String getScreenSize()
        {
                return screenSize;
        }

        /**
         * Modifies the screenSize.
         * 
         * @param newScreenSize
         *            The screenSize to set.
         */
        public void setScreenSize(String newScreenSize)
        {
                screenSize = newScreenSize;
        }

        /**
         * Returns the session name.
         * 
         * @return the sessionName
         */
        public String getSessionName()
        {
                return sessionName;
        }

        /**
         * Modifies the session name.
         * 
         * @param newSessionName
         *            The session name to set.
         */
        public void setSessionName(String newSessionName)
        {
                sessionName = newSessionName;
        }

        /**
         * Returns the session type.
         * 
         * @return the sessionType
         */
        public String getSessionType()
        {
                return sessionType;
        }

        /**
         * Modifies the session type.
         * 
         * @param newSessionType
         *            The session type to set.
         */
        public void setSessionType(String newSessionType)
        {
                sessionType = newSessionType;
        }

        /**
         * Returns the system name.
         * 
         * @return the systemName
         */
        public String getSystemName()
        {
                return systemName;
        }

        /**
         * Modifies the system name.
         * 
         * @param newSystemName
         *            The system name set.
         */
        public void setSystemName(String newSystemName)
        {
                systemName = newSystemName;
        }

        /**
         * Returns the user id field name.
         * 
         * @return the userIdFieldName
         */
        public String getUserIdFieldName()
        {
                return userIdFieldName;
        }

        /**
         * Modifies the user id field name.
         * 
         * @param newUserIdFieldName
         *            The user id field name to set.
         */
        public void setUserIdFieldName(String newUserIdFieldName)
        {
                userIdFieldName = newUserIdFieldName;
        }
        
}
