package com.ibm.eNetwork.proxy;

/**
 * Marks a socket that reaches its destination through a proxy (SOCKS or HTTP); the
 * transport treats such sockets alike.
 */
public interface HODSocketIntf
{
}
