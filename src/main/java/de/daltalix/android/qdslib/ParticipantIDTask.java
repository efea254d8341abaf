package de.daltalix.android.qdslib;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import de.daltalix.android.idhashlib.IRLogger;
import de.daltalix.android.idhashlib.RequestData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

/**
 *
 * Asynchronous request to get the ParticipantIDs (UUIDs) of a device.
 * <p>
 * Providing result via {@link ParticipantIDResult}
 */
public class ParticipantIDTask extends AsyncTask<Void, ArrayList<String>, ArrayList<String>> {

    /**
     * Tag used for every log line from this task.
     */
    public static final String TAG = ParticipantIDTask.class.getCanonicalName();

    public final WeakReference<Context> weakReferenceContext;
    public ParticipantIDResult participantIDResult;
    public ArrayList<String> participantIDList = new ArrayList<>();

    /**
     * Sets the weak reference to a given context.
     *
     * @param context Context a weak reference to content is needed from
     */
    public ParticipantIDTask(Context context) {
        weakReferenceContext = new WeakReference<>(context);
    }

    /**
     * The results of the ParticipantIDTask AsyncTask will be send to the interface. The ParticipantIDResult has to be
     * implemented.
     *
     * @param participantIDResult registers and stores ParticipantIDResult to perform the result
     */
    public void setOnResultListener(ParticipantIDResult participantIDResult) {
        if (participantIDResult != null) {
            this.participantIDResult = participantIDResult;
        }
    }

    /**
     * Performs the ParticipantID request via {@link RequestData}.
     */
    @Override
    public ArrayList<String> doInBackground(Void... params) {
        Context context;
        try {
            context = weakReferenceContext.get();
        } catch (NullPointerException nullPointerException) {
            Log.e(TAG, "activity's context is null. DeviceId not found. " + nullPointerException.getMessage());
            return null;
        }

        // Without a listener no request is made, and the empty list is returned.
        if (participantIDResult != null) {
            try {
                RequestData requestData = new RequestData(context);
                Map<String, String> clientUUIDs = requestData.clientUUIDs;
                // Only the map's values are kept and the keys are dropped. The order follows the
                // map's iteration order.
                ArrayList<String> uuids = new ArrayList<>(clientUUIDs.values());

                // The copy happens before addAll, so a failure inside the request leaves the list
                // unchanged.
                participantIDList.addAll(uuids);
            } catch (Exception exception) {
                IRLogger.logErrorMessage(TAG, exception.getMessage());
            }

            // The listener is called here on the background thread, not through onPostExecute. It
            // gets the same list instance that is returned, and it is called even when the request
            // failed and the list is still empty.
            participantIDResult.onResultId(participantIDList);
        }

        return participantIDList;
    }
}
