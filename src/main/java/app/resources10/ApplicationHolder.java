/*
 * Holds one application object in a public final field set once by the constructor; a null
 * argument is stored as given.
 */
package app.resources10;

import com.peldarex.android.PeldarexApplication;

public final class ApplicationHolder {

    public final PeldarexApplication application;

    public ApplicationHolder(PeldarexApplication peldarexApplication) {
        this.application = peldarexApplication;
    }
}
