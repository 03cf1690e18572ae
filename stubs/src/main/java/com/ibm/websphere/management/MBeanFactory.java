// Stand-in for the application server's admin API (com.ibm.websphere.management): MBeanFactory,
// registers a RuntimeCollaborator as an MBean named WebSphere:type=<type>,name=<id> (the id
// quoted only when it must be) in the platform MBean server. Its attributes are the
// collaborator's public getX/isX/setX methods and its operations its other public methods (the
// descriptor file is not read).
package com.ibm.websphere.management;

import com.ibm.websphere.management.exception.AdminException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.JMException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;

/**
 * Registers collaborators as dynamic MBeans: activateMBean quotes the id only when the plain name
 * fails to parse (id a,b gives name="a,b") and remembers the id for deactivateMBean, where an
 * unknown or already removed id throws AdminException. Attribute count maps to getCount, then
 * isCount, or to a one-argument setCount. invoke takes a public method with the operation's name
 * and argument count whose parameter class names equal the signature when one is given, and wraps
 * what it throws in MBeanException. getMBeanInfo lists only no-argument getX methods as
 * attributes, so isX and setX show as operations.
 */
public class MBeanFactory {
    private final MBeanServer server;
    private final Map<String, ObjectName> active = new HashMap<>();

    MBeanFactory(MBeanServer server) {
        this.server = server;
    }

    public synchronized ObjectName activateMBean(String type, RuntimeCollaborator co, String id, String descriptor)
        throws AdminException {
        try {
            ObjectName name;
            try {
                name = new ObjectName("WebSphere:type=" + type + ",name=" + id);
            } catch (javax.management.MalformedObjectNameException e) {
                name = new ObjectName("WebSphere:type=" + type + ",name=" + ObjectName.quote(id));
            }
            server.registerMBean(new CollaboratorMBean(co, type), name);
            active.put(id, name);
            return name;
        } catch (JMException e) {
            throw new AdminException(e, "cannot activate MBean " + id);
        }
    }

    public synchronized void deactivateMBean(String id) throws AdminException {
        ObjectName name = active.remove(id);
        if (name == null) throw new AdminException("no active MBean " + id);
        try {
            server.unregisterMBean(name);
        } catch (JMException e) {
            throw new AdminException(e, "cannot deactivate MBean " + id);
        }
    }

    /** A dynamic MBean over the public methods of a collaborator. */
    static final class CollaboratorMBean implements DynamicMBean {
        private final Object target;
        private final String type;

        CollaboratorMBean(Object target, String type) {
            this.target = target;
            this.type = type;
        }

        private Method accessor(String prefix, String attr, int params) {
            String cap = Character.toUpperCase(attr.charAt(0)) + attr.substring(1);
            for (Method m : target.getClass().getMethods()) {
                if (m.getName().equals(prefix + cap) && m.getParameterCount() == params
                    && m.getDeclaringClass() != Object.class) return m;
            }
            return null;
        }

        public Object getAttribute(String attr) throws AttributeNotFoundException, MBeanException, ReflectionException {
            Method m = accessor("get", attr, 0);
            if (m == null) m = accessor("is", attr, 0);
            if (m == null) throw new AttributeNotFoundException(attr);
            return call(m, new Object[0]);
        }

        public void setAttribute(Attribute a) throws AttributeNotFoundException, MBeanException, ReflectionException {
            Method m = accessor("set", a.getName(), 1);
            if (m == null) throw new AttributeNotFoundException(a.getName());
            call(m, new Object[] {a.getValue()});
        }

        public AttributeList getAttributes(String[] names) {
            AttributeList l = new AttributeList();
            for (String n : names) {
                try {
                    l.add(new Attribute(n, getAttribute(n)));
                } catch (JMException e) {
                    // left out, as the JMX contract says
                }
            }
            return l;
        }

        public AttributeList setAttributes(AttributeList list) {
            AttributeList done = new AttributeList();
            for (Attribute a : list.asList()) {
                try {
                    setAttribute(a);
                    done.add(a);
                } catch (JMException e) {
                    // left out, as the JMX contract says
                }
            }
            return done;
        }

        public Object invoke(String op, Object[] params, String[] signature) throws MBeanException, ReflectionException {
            int n = params == null ? 0 : params.length;
            for (Method m : target.getClass().getMethods()) {
                if (!m.getName().equals(op) || m.getParameterCount() != n) continue;
                if (signature != null && !matches(m.getParameterTypes(), signature)) continue;
                return call(m, params == null ? new Object[0] : params);
            }
            throw new ReflectionException(new NoSuchMethodException(op), "no operation " + op);
        }

        private static boolean matches(Class<?>[] types, String[] signature) {
            if (types.length != signature.length) return false;
            for (int i = 0; i < types.length; i++) {
                if (!types[i].getName().equals(signature[i])) return false;
            }
            return true;
        }

        private Object call(Method m, Object[] args) throws MBeanException, ReflectionException {
            try {
                return m.invoke(target, args);
            } catch (InvocationTargetException e) {
                Throwable t = e.getTargetException();
                throw new MBeanException(t instanceof Exception ? (Exception) t : new RuntimeException(t), t.toString());
            } catch (IllegalAccessException | IllegalArgumentException e) {
                throw new ReflectionException(new RuntimeException(e), e.toString());
            }
        }

        public MBeanInfo getMBeanInfo() {
            List<MBeanOperationInfo> ops = new ArrayList<>();
            List<MBeanAttributeInfo> attrs = new ArrayList<>();
            for (Method m : target.getClass().getMethods()) {
                if (m.getDeclaringClass() == Object.class || Modifier.isStatic(m.getModifiers())) continue;
                String n = m.getName();
                if (n.startsWith("get") && n.length() > 3 && m.getParameterCount() == 0) {
                    attrs.add(new MBeanAttributeInfo(n.substring(3), m.getReturnType().getName(), n, true,
                        accessor("set", n.substring(3), 1) != null, false));
                } else {
                    ops.add(new MBeanOperationInfo(n, m));
                }
            }
            return new MBeanInfo(target.getClass().getName(), type, attrs.toArray(new MBeanAttributeInfo[0]),
                null, ops.toArray(new MBeanOperationInfo[0]), null);
        }
    }
}
