/*
 * Graph request callback that forwards the response, together with a stored payload, to one of two
 * static handlers chosen by an integer event code.
 */
package app.instrument;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.util.ArrayList;

public final class InstrumentCallback implements GraphRequest.Callback {
    public final int event;
    public final Object payload;

    public InstrumentCallback(Object obj, int i) {
        this.event = i;
        this.payload = obj;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        // Event 0 casts the payload to InstrumentData for ExceptionAnalyzer; every other code
        // casts it to an ArrayList for ErrorReportHandler, so a mismatched payload throws
        // ClassCastException.
        int i = this.event;
        Object obj = this.payload;
        switch (i) {
            case 0:
                ExceptionAnalyzer.a((InstrumentData) obj, graphResponse);
                return;
            default:
                ErrorReportHandler.a((ArrayList) obj, graphResponse);
                return;
        }
    }
}
