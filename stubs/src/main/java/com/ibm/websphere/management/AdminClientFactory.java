// Stand-in for the application server's admin API (com.ibm.websphere.management):
// AdminClientFactory, connects to the MBean server of the JVM at host:port over the standard
// JMX RMI connector (service:jmx:rmi:///jndi/rmi://host:port/jmxrmi).
package com.ibm.websphere.management;

import com.ibm.websphere.management.exception.ConnectorException;
import java.io.IOException;
import java.util.Properties;
import java.util.Set;
import javax.management.Attribute;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.ReflectionException;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

/**
 * Connects over the JMX RMI connector to host:port (host default localhost, port required) and
 * returns an AdminClient passing each call to that connection, its IOExceptions becoming
 * ConnectorException. The type property is ignored, unlike in the server's own factory, which
 * picks the connector by it.
 */
public final class AdminClientFactory {
    private AdminClientFactory() {}

    public static AdminClient createAdminClient(Properties props) throws ConnectorException {
        String host = props.getProperty(AdminClient.CONNECTOR_HOST, "localhost");
        String port = props.getProperty(AdminClient.CONNECTOR_PORT);
        if (port == null) throw new ConnectorException("no " + AdminClient.CONNECTOR_PORT + " given");
        final MBeanServerConnection conn;
        try {
            JMXServiceURL url = new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + host + ":" + port + "/jmxrmi");
            conn = JMXConnectorFactory.connect(url).getMBeanServerConnection();
        } catch (IOException e) {
            throw new ConnectorException(e, "cannot connect to " + host + ":" + port);
        }
        return new AdminClient() {
            public Set queryNames(ObjectName name, QueryExp query) throws ConnectorException {
                try {
                    return conn.queryNames(name, query);
                } catch (IOException e) {
                    throw new ConnectorException(e, e.toString());
                }
            }

            public Object getAttribute(ObjectName name, String attribute) throws MBeanException,
                AttributeNotFoundException, InstanceNotFoundException, ReflectionException, ConnectorException {
                try {
                    return conn.getAttribute(name, attribute);
                } catch (IOException e) {
                    throw new ConnectorException(e, e.toString());
                }
            }

            public void setAttribute(ObjectName name, Attribute attribute) throws InstanceNotFoundException,
                AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException,
                ConnectorException {
                try {
                    conn.setAttribute(name, attribute);
                } catch (IOException e) {
                    throw new ConnectorException(e, e.toString());
                }
            }

            public Object invoke(ObjectName name, String operationName, Object[] params, String[] signature)
                throws InstanceNotFoundException, MBeanException, ReflectionException, ConnectorException {
                try {
                    return conn.invoke(name, operationName, params, signature);
                } catch (IOException e) {
                    throw new ConnectorException(e, e.toString());
                }
            }
        };
    }
}
