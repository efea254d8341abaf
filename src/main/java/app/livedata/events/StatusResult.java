/*
 * Pairs a LoadState with optional data and a list of errors, and offers the first error or a
 * generic fallback.
 */
package app.livedata.events;

import app.collections.CollectionUtils;

import app.error.ui.ErrorDisplayMode;
import app.error.ui.ErrorKind;

import com.peldarex.android.core.common.error.PeldarexError;

import java.util.ArrayList;
import java.util.List;

public final class StatusResult {

	public final LoadState state;
	public final Object data;
	public final List<PeldarexError> errors;

	/**
	 * Example: n = 6 sets both bits, so the passed list and data are ignored, errors becomes a new
	 * empty list and data is null.
	 */
	public StatusResult(LoadState loadState, Object data, ArrayList arrayList, int n) {
		// Bit 4 defaults the errors to an empty list, bit 2 defaults the data to null.
		if ((n & 4) != 0) {
			arrayList = new ArrayList();
		}
		if ((n & 2) != 0) {
			data = null;
		}
		this.state = loadState;
		this.data = data;
		this.errors = arrayList;
	}

	public final PeldarexError getError() {
		PeldarexError peldarexError;
		peldarexError = (PeldarexError)CollectionUtils.firstOrNull(this.errors);
		// The fallback is built fresh on each call and is not added to errors.
		if (peldarexError == null) {
			peldarexError = new PeldarexError(0, null, null, null, null, 0, null, null, 255);
			peldarexError.setType(ErrorDisplayMode.Message);
			peldarexError.setReason(ErrorKind.Unknown);
			peldarexError.message = "Unknown error";
		}
		return peldarexError;
	}
}
