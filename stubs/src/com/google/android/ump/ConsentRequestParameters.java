// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform), which no registry serves here:
// the parameters of a consent update, which asks no server.
package com.google.android.ump;

public class ConsentRequestParameters {
    ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
