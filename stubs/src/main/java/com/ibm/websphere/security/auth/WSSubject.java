// Stand-in for the application server's security API (com.ibm.websphere.security.auth):
// WSSubject, the caller and run-as subjects of a thread. Here the caller subject is the JAAS
// subject of the current access-control context (none unless code runs under Subject.doAs),
// and the run-as subject is kept per thread.
package com.ibm.websphere.security.auth;

import java.security.AccessController;
import javax.security.auth.Subject;

public final class WSSubject {
    private static final ThreadLocal<Subject> RUN_AS = new ThreadLocal<>();

    private WSSubject() {}

    @SuppressWarnings("removal")
    public static Subject getCallerSubject() {
        return Subject.getSubject(AccessController.getContext());
    }

    public static void setRunAsSubject(Subject subject) {
        RUN_AS.set(subject);
    }
}
