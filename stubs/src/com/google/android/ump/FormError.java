// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform), which no registry serves here:
// the error of a consent update or form (none occurs).
package com.google.android.ump;

public class FormError {
    FormError() {
    }
}
