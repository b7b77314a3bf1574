// Stand-in for Google's mobile ads (an ad service, not rebuilt): the banner, an empty view whose
// visibility shows whether it is up. It loads and shows no ad content.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
