/*
 * Filename filter that delegates each accept call to one of six static predicates, picked by the
 * event code fixed at construction.
 */
package app.instrument;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class InstrumentFileFilter implements FilenameFilter {
    public final int event;

    public InstrumentFileFilter(int i) {
        this.event = i;
    }

    @Override
    public final boolean accept(File file, String str) {
        // Codes 0 to 2 go to InstrumentUtility, 3 to ErrorReportHandler, 4 to
        // CrashlyticsReportPersistence.a; any other value, such as 5 or -1, falls through to
        // CrashlyticsReportPersistence.b.
        switch (this.event) {
            case 0:
                return InstrumentUtility.b(file, str);
            case 1:
                return InstrumentUtility.c(file, str);
            case 2:
                return InstrumentUtility.a(file, str);
            case 3:
                return ErrorReportHandler.b(file, str);
            case 4:
                return CrashlyticsReportPersistence.a(file, str);
            default:
                return CrashlyticsReportPersistence.b(file, str);
        }
    }
}
