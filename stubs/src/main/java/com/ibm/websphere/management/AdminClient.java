// Stand-in for the application server's admin API (com.ibm.websphere.management): AdminClient,
// a connection to a server's MBeans. AdminClientFactory makes one over a standard JMX
// connection.
package com.ibm.websphere.management;

import com.ibm.websphere.management.exception.ConnectorException;
import java.util.Set;
import javax.management.Attribute;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanException;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.ReflectionException;

/**
 * Names the connection property keys and the four MBean calls of a client; AdminClientFactory
 * reads only the host and port keys.
 */
public interface AdminClient {
    String CONNECTOR_TYPE = "type";
    String CONNECTOR_TYPE_RMI = "RMI";
    String CONNECTOR_HOST = "host";
    String CONNECTOR_PORT = "port";

    Set queryNames(ObjectName name, QueryExp query) throws ConnectorException;

    Object getAttribute(ObjectName name, String attribute) throws MBeanException, AttributeNotFoundException,
        InstanceNotFoundException, ReflectionException, ConnectorException;

    void setAttribute(ObjectName name, Attribute attribute) throws InstanceNotFoundException,
        AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException,
        ConnectorException;

    Object invoke(ObjectName name, String operationName, Object[] params, String[] signature)
        throws InstanceNotFoundException, MBeanException, ReflectionException, ConnectorException;
}
