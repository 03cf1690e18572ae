package com.ibm.eNetwork.beans.HOD.event;

import com.ibm.network.ftp.event.CommandEvent;
import java.util.Vector;

/**
 * A command from the FTP screen to the FTP session, such as "changeDir&list" or "setType", with
 * its parameters and whether it is meant for the remote (host) side or the local side.
 */
public class FTPCommandEvent extends HODEvent {
    private String command;
    private Vector parameters;
    private boolean remote;

    public FTPCommandEvent(Object source, String command, Vector parameters, boolean remote) {
        super(source);
        this.command = command;
        // The Vector is stored, not copied; later changes to it show through.
        this.parameters = parameters;
        this.remote = remote;
    }

    /**
     * A command with a single parameter, held as the first element of the parameters.
     */
    public FTPCommandEvent(Object source, String command, Object parameter, boolean remote) {
        // Reached when the argument's static type is not Vector, so toVector still checks for a
        // Vector at run time.
        this(source, command, toVector(parameter), remote);
    }

    private static Vector toVector(Object parameter) {
        // Null stays null rather than becoming an empty list.
        if (parameter == null)
            return null;
        if (parameter instanceof Vector)
            return (Vector) parameter;
        Vector v = new Vector(1);
        v.addElement(parameter);
        return v;
    }

    public String getCommand() {
        return command;
    }

    public Vector getParameters() {
        return parameters;
    }

    public boolean isRemote() {
        return remote;
    }

    /**
     * The same command as an event for the FTP protocol bean, with the same source.
     */
    public CommandEvent getCommandEvent() {
        // A new event on each call, sharing the same parameters Vector.
        return new CommandEvent(getSource(), command, parameters, remote);
    }

    public String toString() {
        // Example: FTPCommandEvent[changeDir&list,[dir],remote].
        return "FTPCommandEvent[" + command + "," + parameters + (remote ? ",remote]" : ",local]");
    }
}
