/*
 * Shows a background image read from a local file for three seconds, then opens PromoActivity and
 * closes itself. onStart loads the image from the path LocalInfo gives for the second splash. The
 * wait runs on its own thread so the UI thread stays free.
 */
package com.valreto.android.vistazo.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.actionbarsherlock.view.Menu;
import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.util.ImageUtil;
import com.valreto.android.vistazo.util.LocalInfo;

public class SecondSplashActivity extends VistazoBaseActivity {
	
	private static final String TAG = SecondSplashActivity.class.getSimpleName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promo_layout);
		
		Thread timer = new Thread() {
			public void run() {
				try {
					sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					// Placed in finally so the next screen still opens when the sleep is
					// interrupted.
					startActivity(new Intent(getApplicationContext(), PromoActivity.class));
					SecondSplashActivity.this.finish();
				}
			}
		};
		timer.start();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		setBackground();
	}
	
	private void setBackground() {
		RelativeLayout rLayout = (RelativeLayout)findViewById(R.id.promoLayout);
		Resources res = getResources();
		
		Drawable drawable = new BitmapDrawable(res, ImageUtil.getBitmapFromFile(LocalInfo.getSecondSplashPath(this)));

		rLayout.setBackgroundDrawable(drawable);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		setEnableFilterWidget(false);
		return super.onCreateOptionsMenu(menu);
	}
}
