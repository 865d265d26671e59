package com.valreto.android.vistazo.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.actionbarsherlock.view.Menu;
import com.valreto.android.vistazo.krispykreme_basic.R;

import java.util.Calendar;

/**
 * Splash screen shown for 3 seconds, with a background picked by the time of day, before moving on
 * to EndpointDispatchActivity.
 */
public class PromoActivity extends VistazoBaseActivity {
	
	private static final String TAG = PromoActivity.class.getSimpleName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promo_layout);
		
		// Waiting on a worker thread keeps the UI thread free; the finally block makes sure the
		// next screen opens even if the sleep is interrupted, unless the user has left this screen.
		Thread timer = new Thread() {
			public void run() {
				try {
					sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					if (!PromoActivity.this.isFinishing()) {
						startActivity(new Intent(getApplicationContext(), EndpointDispatchActivity.class));
						PromoActivity.this.finish();
					}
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
		Drawable drawable;
		
		//check if it's time for Hot!
		if(isHotTime()) {
			drawable = res.getDrawable(R.drawable.hot);
		}else {
			drawable = res.getDrawable(R.drawable.banner);
		}

		rLayout.setBackgroundDrawable(drawable);
	}

	/**
	 * Uses device local time. True from 7:30 to 8:59 and from 18:00 to 18:59; for example, 8:59 is
	 * true and 9:00 is false.
	 */
	private boolean isHotTime() {
		//Hot 7:30AM to 9AM & 6PM to 7PM
		//After that is Donas time!
		boolean hotTime = false;
		boolean despuesDeLasSieteTreinta = false;
		boolean antesDeLasNueveAM = false;
		boolean despuesDeLasSeisPM = false;
		boolean antesDeLasSieteDeLaNoche = false;
		
		final Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int min = c.get(Calendar.MINUTE);
		
		// This check and hour < 9 must both hold, so the pair only covers the morning window.
		if ((hour == 7 && min >= 30) || hour > 7) {
			despuesDeLasSieteTreinta = true;
		}
		if (hour < 9) {
			antesDeLasNueveAM = true;
		}
		if (hour >= 18) {
			despuesDeLasSeisPM = true;
		}
		if (hour < 19) {
			antesDeLasSieteDeLaNoche = true;
		}
		

		if (despuesDeLasSieteTreinta && antesDeLasNueveAM) {
			hotTime = true;
		}
		if (despuesDeLasSeisPM && antesDeLasSieteDeLaNoche) {
			hotTime = true;
		}
		
		return hotTime;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		setEnableFilterWidget(false);
		return super.onCreateOptionsMenu(menu);
	}
}
