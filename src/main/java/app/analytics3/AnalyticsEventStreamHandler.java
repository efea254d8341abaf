/*
 * Holds an account DAO and a fixed event name, and builds a MultiTypeHandler bound to this
 * instance with the value 20. The constructor leaves sink and session null; both are public and
 * mutable.
 */
package app.analytics3;

import app.core.handlers.AccountDao;

import app.dispatch3.MultiTypeHandler;
import app.factory.MultiPurposeCallback;
import app.resources7.ClickAction;

public final class AnalyticsEventStreamHandler {

    public final AccountDao tracker;
    public final MultiTypeHandler eventHandler;
    public final String eventName;
    public MultiPurposeCallback sink;
    public ClickAction session;

    public AnalyticsEventStreamHandler(AccountDao accountDao) {
        this.tracker = accountDao;
        this.eventHandler = new MultiTypeHandler(this, 20);
        this.eventName = "AnalyticsEventStream2Event";
    }
}
