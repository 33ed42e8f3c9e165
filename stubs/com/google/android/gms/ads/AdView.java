// Stand-in for the Google Mobile Ads SDK's banner view, which no registry here serves.
// It keeps only the members the app calls, and loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// It shows no ad, so it takes no height from the screen around it.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
