/*
 * Collects a registration form (name, surname, email, birth date, store and sex) and posts it
 * URL-encoded to a configured address. The flow runs onButtonLinkClick, then sendMessage, which
 * checks the three text fields, then registrationAction, whose background task sends the request.
 * The birth date comes from a date picker dialog opened by touching its field. The source extra
 * decides the ending: the first-registration path records the result and opens the catalogue,
 * while other paths only close the screen.
 */
package com.valreto.android.vistazo.ui.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.valreto.android.vistazo.app.VistazoApplication;
import com.valreto.android.vistazo.krispykreme_basic.R;
import com.valreto.android.vistazo.util.UserSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class RegistrationActivity extends VistazoBaseActivity {
	
	/**
	 * Read from the application configuration once, when the class is loaded.
	 */
	private static final String REGISTRATION_URL = VistazoApplication.getInstance().getPropertyConfig("com.epiphany.company.REGISTRATION_URL");
	private EditText dob;
	private Spinner tienda;
	private Spinner sexo;
	static final private int DATE_DIALOG_ID = 0;
	private EditText nombre,apellido,email;
	private final static int FIRST_REGISTRATION_SOURCE = 1;
	private final static int SECOND_REGISTRATION_SOURCE = 2;
	
	/**
	 * Stays the second source when the intent has no extras. When extras exist without "source",
	 * getInt yields 0, which matches neither constant and so also just closes after the request.
	 */
	private int source = SECOND_REGISTRATION_SOURCE;
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
			// DatePicker months are zero-based, hence the +1. For example, 5 March 1990 arrives as
			// month 2 and is written as "5 /3 /1990".
			String date_selected = String.valueOf(dayOfMonth) + " /"+ String.valueOf(monthOfYear + 1) + " /"+ String.valueOf(year);
			dob.setText(date_selected);
		}
	};

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		// The dialog opens on today's date; any id other than DATE_DIALOG_ID yields no dialog.
		final Calendar c = Calendar.getInstance();
		int cyear = c.get(Calendar.YEAR);
		int cmonth = c.get(Calendar.MONTH);
		int cday = c.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog dialog = null;
		switch (id) {
		case DATE_DIALOG_ID:
			dialog = new DatePickerDialog(this, mDateSetListener, cyear, cmonth, cday);
			break;
		}
		return dialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setBackgroundLayout(R.drawable.about_navbar_2x);
		setActionBarLayout(R.layout.hightlight_actionbar_layout);
		setContentView(R.layout.registration_layout);
		
		if(getIntent().getExtras()!=null){
			source = getIntent().getExtras().getInt("source");
		}
			
		
		dob = (EditText) findViewById(R.id.fecha_nacimiento);
		dob.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if (v == dob) {
					showDialog(DATE_DIALOG_ID);
				}
				// Returning false lets the EditText still process the touch normally after the
				// dialog is requested.
				return false;
			}

		});

		tienda = (Spinner) findViewById(R.id.spinner_tienda);
		String[] res = getResources().getStringArray(R.array.locality);
		tienda.setAdapter(new ArrayAdapter<String>(this,R.layout.spinner_item, res));

		sexo = (Spinner) findViewById(R.id.spinner_sexo);
		res = getResources().getStringArray(R.array.sexo);
		sexo.setAdapter(new ArrayAdapter<String>(this,R.layout.spinner_item, res));
		super.onCreate(savedInstanceState);
	}

	public void onButtonLinkClick(View view){
		
		sendMessage(view);
	}
	/** Called when the user taps the Send button */
	private String sendMessage(View view) {
		
		StringBuilder sb = new StringBuilder();
		// The fields are kept in members so the background task can read them. Only these three
		// are checked, using trimmed text, so whitespace-only input counts as empty.
		nombre = (EditText) findViewById(R.id.nombre);
		apellido= (EditText) findViewById(R.id.apellido);
		email= (EditText) findViewById(R.id.email);
		
		if(nombre.getText().toString().trim().equals("")
				|| apellido.getText().toString().trim().equals("")
				|| email.getText().toString().trim().equals("")){
			Toast.makeText(getApplicationContext(), "No puede dejar campos vacios requeridos",
					Toast.LENGTH_SHORT).show();
		}else{
			ProgressBar progress = (ProgressBar)findViewById(R.id.registration_progressbar);
			registrationAction(view, progress);
		}
		return sb.toString();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		setEnableFilterWidget(false);
		return super.onCreateOptionsMenu(menu);
	}
	
	
	private void registrationAction(final View btnpressed, final ProgressBar progressBar){
		
		new AsyncTask<Void, Void, Boolean>(){

			@Override
			protected void onPreExecute() {
				// The button is never re-enabled, because onPostExecute always finishes the
				// activity.
				btnpressed.setEnabled(false);
				progressBar.setVisibility(View.VISIBLE);
			}
			
			@Override
			protected void onPostExecute(Boolean result) {
				String msg;
				if(result){
					msg = "Gracias por registrar sus datos";
				}else{
					msg = "Ha ocurrido un error en el registro, por favor vuelva a intentarlo";
				}
				
				Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_LONG).show();
				// Only the first-registration path marks the user as registered, when the request
				// succeeded, and opens the catalogue; a failed one is asked again on the next start.
				if(source == FIRST_REGISTRATION_SOURCE){
					// Stores the request outcome, so a failed first registration is saved as not
					// registered.
					UserSession.setUserRegistered(RegistrationActivity.this, result);
					startActivity(new Intent(RegistrationActivity.this,MainCatalogActivity.class));
				}
				finish();
			}
			
			
			@Override
			protected Boolean doInBackground(Void... values) {
				
				// Success means an HTTP 200 response only. Any other status, or an IOException,
				// ends with the error message.
				Boolean performed = false;
				 HttpClient httpclient;
				try {
					httpclient = new DefaultHttpClient();
					HttpPost httppost = new HttpPost(REGISTRATION_URL);
					List<NameValuePair> params = new ArrayList<NameValuePair>(2);
					params.add(new BasicNameValuePair("nombre", nombre.getText().toString()));
					params.add(new BasicNameValuePair("apellido", apellido.getText().toString()));
					params.add(new BasicNameValuePair("email", email.getText().toString()));
					params.add(new BasicNameValuePair("sexo", sexo.getSelectedItem().toString()));
					
					params.add(new BasicNameValuePair("fechanacimiento", dob.getText().toString()));
					params.add(new BasicNameValuePair("tienda", tienda.getSelectedItem().toString()));
					// The source is sent as its number in text, for example "1" for the first
					// registration.
					params.add(new BasicNameValuePair("fuente",""+source));
					
					httppost.setEntity(new UrlEncodedFormEntity(params));
					HttpResponse response = httpclient.execute(httppost);
					if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
						performed = true;
					}
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
				return performed;
			}
			
		}.execute();
	}
}
