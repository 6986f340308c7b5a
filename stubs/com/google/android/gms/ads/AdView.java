// Stand-in for Google Mobile Ads' banner view, which no registry here serves.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}
}
