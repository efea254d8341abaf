package core.common.client.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.peldarex.android.entity.PeldarexCollection;
import com.peldarex.android.ui.collection.CollectionActivity;

/**
 * A tap on a collection in the collections grid opens that collection's screen for result 2368
 * (the grid's screen passes on what it returns). The screen takes the collection under
 * "collections.id" and the tracking source under "tracking_source".
 */
public class CollectionsItemClickListener implements AdapterView.OnItemClickListener {

    public final View view;

    public CollectionsItemClickListener(View view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        Activity activity = findActivity(view.getContext());
        if (!(item instanceof PeldarexCollection) || activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CollectionActivity.class);
        intent.putExtra("collections.id", (Parcelable) item);
        intent.putExtra("tracking_source", "collections");
        try {
            activity.startActivityForResult(intent, 2368);
        } catch (RuntimeException e) {
            Log.w("CollectionsItemClick", "Failed starting collection activity", e);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
