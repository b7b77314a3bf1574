// Stand-in for Google's mobile ads (an ad service, not rebuilt): a request for an ad; it asks no server.
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
