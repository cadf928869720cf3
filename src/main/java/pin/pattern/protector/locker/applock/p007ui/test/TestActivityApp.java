/*
 * Test screen with three buttons: one starts LockViewService in the foreground, the others open
 * TestActivityApp2 with the extra hao set to 1 or 2. The clicks are wired by ButterKnife.bind
 * through TestActivityApp_ViewBinding.
 */
package pin.pattern.protector.locker.applock.p007ui.test;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import pin.pattern.protector.locker.applock.service.LockViewService;

import pinandpattern.protector.locker.applock.R;

public class TestActivityApp extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long currentTimeMillis = System.currentTimeMillis();
        setContentView(R.layout.activity_test);
        // Must follow setContentView, since the binding looks up the buttons in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_show_lock_view)
    public void showLockView() {
        Intent intent = new Intent(TestActivityApp.this, LockViewService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // ContextCompat uses startForegroundService on Android 8.0 and later and startService
        // before, so the service is expected to move itself to the foreground.
        ContextCompat.startForegroundService(TestActivityApp.this, intent);
    }

    @OnClick(R.id.btn_test_1)
    public void start1() {
        Intent intent = new Intent(TestActivityApp.this, TestActivityApp2.class);
        intent.putExtra("hao", 1);
        startActivity(intent);
    }

    @OnClick(R.id.btn_test_2)
    public void start2() {
        Intent intent = new Intent(TestActivityApp.this, TestActivityApp2.class);
        intent.putExtra("hao", 2);
        startActivity(intent);
    }
}
