package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.HOD.HODSSLCESourceIntf;
import com.ibm.eNetwork.HOD.HODSSLCommEventIntf;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HPasswordField;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;

import java.awt.Frame;
import java.lang.reflect.Method;

/**
 * The prompt for a session's client certificate before it connects. The source is a terminal
 * bean (display, host printer or FTP) with the SSL certificate properties: for a certificate in
 * a URL or file the prompt asks for the URL and the certificate password, for one of the
 * browser or a security device for its name. On OK the bean takes the answers and counts as
 * prompted, and the connection goes ahead; on Cancel it does not.
 */
public class HODSSLCommEventImpl implements HODSSLCommEventIntf {

    public boolean handleCommEventOK(CommEvent event, Environment env, Frame parent, HODSSLCESourceIntf source) {
        // Without a bean there is nothing to prompt for, so the connection goes ahead unprompted.
        final Object bean = (source == null) ? null : source.getSource();
        if (bean == null)
            return true;
        // Any other source, including null from a missing getter, is treated as a named
        // certificate.
        final boolean inURL = HODSSLReqTokenImplCC.IN_URL.equals(get(bean, "getSSLCertificateSource"));
        final HTextField where = new HTextField(30);
        final HPasswordField password = new HPasswordField(30);
        Object value = get(bean, inURL ? "getSSLCertificateURL" : "getSSLCertificateName");
        where.setText(value == null ? "" : value.toString());

        HODSSLDialog prompt = new HODSSLDialog(parent, env, "KEY_SSL_CERTIFICATE_SETTINGS") {
            protected boolean apply() {
                // An empty URL or name keeps the dialog open; the password is taken as typed and
                // may be empty.
                String w = where.getText().trim();
                if (w.length() == 0)
                    return false;
                if (inURL) {
                    set(bean, "setSSLCertificateURL", String.class, w);
                    set(bean, "setSSLCertificatePassword", String.class, password.getText());
                } else {
                    set(bean, "setSSLCertificateName", String.class, w);
                }
                set(bean, "setSSLCertificatePrompted", boolean.class, Boolean.TRUE);
                return true;
            }
        };
        if (inURL) {
            prompt.addRow("KEY_SSL_CERTIFICATE_URL", where);
            prompt.addRow("KEY_SSL_CERTIFICATE_PASSWORD", password);
        } else {
            prompt.addRow("KEY_SSL_CERTIFICATE_NAME", where);
        }
        prompt.show();
        // True only on OK, after apply has set the answers and marked the bean prompted.
        return prompt.getAction() == 1;
    }

    /**
     * Reflection lets one prompt serve the three bean kinds; a missing getter or a failing call
     * reads as null.
     */
    private static Object get(Object bean, String getter) {
        try {
            return bean.getClass().getMethod(getter, new Class[0]).invoke(bean, new Object[0]);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A setter the bean lacks, or one that throws, is skipped without notice.
     */
    private static void set(Object bean, String setter, Class type, Object value) {
        try {
            Method m = bean.getClass().getMethod(setter, new Class[] { type });
            m.invoke(bean, new Object[] { value });
        } catch (Exception e) {
        }
    }
}
