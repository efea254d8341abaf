/*
 * Holds a splash screen's id, its portrait and landscape media ids, and its expiry stored as whole
 * seconds. Equality is by id alone, and the getters turn null strings into empty ones.
 */
package com.peldarex.android.entity;

import androidx.annotation.NonNull;

import java.util.Date;

public class Splashscreen {


	public String id;
	public String mediaIdPortrait;
	public String mediaIdLandscape;
	public long expiresAt;


	public Splashscreen() {
	}


	public Splashscreen(String splashscreenId, String mediaId, String mediaIdBackgroungLandscape, Date expiryTime) {

		super();
		this.id = splashscreenId;
		this.mediaIdPortrait = mediaId;
		this.mediaIdLandscape = mediaIdBackgroungLandscape;
		// Milliseconds are truncated to seconds, so 1500 ms becomes 1 and reads back as 1000 ms; a
		// null expiryTime throws.
		this.expiresAt = expiryTime.getTime() / 1000;

	}


	public boolean hasExpired() {

		// True only when the expiry is strictly earlier than the current time.
		return getExpiresAt().before(now());
	}


	private Date now() {

		return new Date();

	}


	@NonNull
	public Date getExpiresAt() {

		return new Date(expiresAt * 1000);
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || Splashscreen.class != obj.getClass()) {
			return false;
		}
		Splashscreen that = (Splashscreen) obj;
		return id != null ? id.equals(that.id) : that.id == null;
	}


	@Override
	public int hashCode() {

		return id != null ? id.hashCode() : 0;
	}


	@NonNull
	public String getId() {

		if (id == null) {
			return "";
		}
		return id;
	}


	@NonNull
	public String getMediaIdLandscape() {

		if (mediaIdLandscape == null) {
			return "";
		}
		return mediaIdLandscape;
	}


	@NonNull
	public String getMediaIdPortrait() {

		if (mediaIdPortrait == null) {
			return "";
		}
		return mediaIdPortrait;
	}
}
