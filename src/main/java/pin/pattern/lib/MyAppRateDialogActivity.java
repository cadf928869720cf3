/*
 * Rate-prompt screen that reads the app name and feedback address from preferences, then gives
 * each of its three buttons one action followed by finish.
 */
package pin.pattern.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import pinandpattern.protector.locker.applock.R;

/**
 * The rate dialog that AppSelfLibLock.showRateActivityNewStyleHighScore opens, with the app name and
 * mail address stored there: Rate opens this app's store page, Feedback a mail to that address,
 * Later closes. Its stop sets AppSelfLibLock.isStopped, which the opening screen waits for.
 */
public class MyAppRateDialogActivity extends Activity implements View.OnClickListener {
    /**
     * The stored key is this string value, not the constant's name; changing the value makes the
     * open counter start again from 0.
     */
    public static String PRE_SHARING_COUNT_OPENED = "PRE_SHARING_COUNT_RECORD";
    public static String PRE_SHARING_CLICKED_MORE_APP = "PRE_SHARING_CLICKED_MORE_APP";
    /**
     * Used both as the preferences file name and as a boolean key inside that file.
     */
    public static String IS_NEW_DIALOG_HIGH_SCORE = "IS_NEW_DIALOG_HIGH_SCORE";
	public static String NEW_DIALOG_HIGH_SCORE_FBMAILTO = "IS_NEW_DIALOG_HIGH_SCORE_FBMAILTO";
	public static String NEW_DIALOG_HIGH_SCORE_APPNAME = "IS_NEW_DIALOG_HIGH_SCORE_APPNAME";

    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_rate);
        // This is the same file AppSelfLibLock writes; if nothing was written, the name and
        // address read as empty strings.
        prefs = getSharedPreferences(IS_NEW_DIALOG_HIGH_SCORE, 0);
        ((TextView) findViewById(R.id.tv_rate_message)).setText(
                getString(R.string.msg_rate_app, prefs.getString(NEW_DIALOG_HIGH_SCORE_APPNAME, "")));
        findViewById(R.id.btn_rate).setOnClickListener(this);
        findViewById(R.id.btn_feedback).setOnClickListener(this);
        findViewById(R.id.btn_later).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_rate) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        } else if (view.getId() == R.id.btn_feedback) {
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + prefs.getString(NEW_DIALOG_HIGH_SCORE_FBMAILTO, "")));
            mail.putExtra(Intent.EXTRA_SUBJECT, prefs.getString(NEW_DIALOG_HIGH_SCORE_APPNAME, ""));
            startActivity(Intent.createChooser(mail, getString(R.string.action_feedback)));
        }
        // Runs for every button, including Later, so any tap closes the dialog once its action has
        // started.
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen in any way, not only through a button, sets the flag and finishes, so
        // the dialog does not come back when the user returns.
        AppSelfLibLock.isStopped = true;
        finish();
    }
}
