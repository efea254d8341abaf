/*
 * Runnable whose mode is fixed by the constructor used. Kind 0 registers a view under a position
 * in a DiscoverAdapter's stable-view map and notifies the adapter. Kind 1 passes its stored
 * uploader, transport context, integer and runnable to UploaderAccess.runUpload. The five fields
 * are shared by both modes, so what each one holds depends on kind.
 */
package app.ui.list;

import android.view.View;

import app.resources10.ViewIds;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.UploaderAccess;

import java.util.HashMap;

public final class ItemUpdateTask implements Runnable {
	public final int kind;
	public final Object target;
	public final int position;
	public final Object key;
	public final Object view;

	@Override
	public final void run() {
		// kind 0 inserts a view into the adapter, any other kind forwards to the uploader
		switch (this.kind) {
			case 0: {
				DiscoverAdapter adapter = (DiscoverAdapter)target;
				View view = (View) this.view;
				if (view != null) {
					int position = this.position;
					// The key must be a non-null String here, or the cast or the hashCode call
					// throws.
					String key = (String) this.key;
					// The view is tagged with the key's hash, the same value compared with
					// getItemId below.
					view.setTag(ViewIds.items_adapter_stable_id, key.hashCode());
					if (adapter.getStableViews() == null) {
						adapter.setStableViews(new HashMap());
					}
					// A message_box key is stored one slot later, so position 3 becomes 4.
					if (key.equals("message_box")) {
						position = position + 1;
					}
					boolean updated = false;
					// If another id already occupies the slot, moveStableView shifts it and a full
					// data-set refresh replaces the single insert notification.
					if (adapter.hasStableView(position) && key.hashCode() != adapter.getItemId(position)) {
						adapter.moveStableView(position);
						updated = true;
					}
					HashMap map = adapter.getStableViews();
					if (map != null) {
						map.put(position, view);
					}
					if (updated) {
						adapter.notifyDataSetChanged();
					} else {
						adapter.notifyItemInserted(position);
						// An insert ahead of the header offset raises the offset by 2, so an
						// offset of 4 becomes 6.
						if (position < adapter.getHeaderOffset()) {
							adapter.setHeaderOffset(adapter.getHeaderOffset() + 2);
						}
					}
				}
				return;
			}
			default: {
				UploaderAccess.runUpload((Uploader) this.target, (TransportContext)this.key, this.position, (Runnable)this.view);
				return;
			}
		}
	}
	public ItemUpdateTask(DiscoverAdapter discoverAdapter, int stableId, String viewStyle, View view) {
		this.kind = 0;
		this.target = discoverAdapter;
		this.position = stableId;
		this.key = viewStyle;
		this.view = view;
	}

	public ItemUpdateTask(Uploader uploader, TransportContext transportContext, int n, Runnable runnable) {
		this.kind = 1;
		this.target = uploader;
		this.key = transportContext;
		this.position = n;
		this.view = runnable;
	}
}
