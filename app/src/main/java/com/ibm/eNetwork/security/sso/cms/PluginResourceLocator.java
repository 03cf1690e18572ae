package com.ibm.eNetwork.security.sso.cms;

/**
 * Turns the name of a resource a credential mapper plug-in needs (a key ring file, a properties
 * file, ...) into the name it is found under at run time, for instance a relative file name into
 * one in the runtime's configuration directory. Set once for all plug-ins with
 * CredMapper.setPluginResourceLocator.
 */
public interface PluginResourceLocator
{
    /** @return the run-time name of the resource */
    public String findResource(String resourceName);
}
