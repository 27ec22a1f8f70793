/*
 * Shows a text-entry dialog and passes its result back through static fields. Enter stores the
 * typed text in Text. Cancel clears four flags on the game's register screen. Both buttons finish
 * the activity. is_true controls whether pause and resume are passed on to the game view.
 */
package game.Octopus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

public class MyDialog extends Activity {

	public static String Text;
	public static String returntext;
	public static boolean is_true = false;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog);
		Button btn_enter = (Button) findViewById(R.id.button1);
		Button btn_canel = (Button) findViewById(R.id.button2); 
		final EditText editText = (EditText) findViewById(R.id.et_myet);
		// The field opens with the entry being edited, if the caller handed one over.
		editText.setText(returntext);
		// The field is cleared after use, so a later opening does not show the same text again.
		returntext = null;

		btn_canel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			    Octopus.gameui.gameCanvas.mainui.regis.is_str_phone = false;
			    Octopus.gameui.gameCanvas.mainui.regis.is_str_validation = false;
				Octopus.gameui.gameCanvas.mainui.regis.is_user =false;
				Octopus.gameui.gameCanvas.mainui.regis.is_pass = false;
				MyDialog.this.finish();
			}
		});
		btn_enter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Text = editText.getText().toString();
				MyDialog.this.finish();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Both callbacks read the flag before they overwrite it. If the flag is false on entry, a
		// resume is not passed on and sets the flag, so the next pause is passed on and clears it
		// again.
		if(is_true){
			Octopus.gameui.onPause();
		}
		is_true = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(is_true){
			Octopus.gameui.onResume();
		}
		is_true = true;
	}

}
