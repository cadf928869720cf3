/*
 * Opens a test layout and, only when the extra hao is 2, inflates its ViewStub and toasts whether
 * the result is a SurfaceView.
 */
package pin.pattern.protector.locker.applock.p007ui.test;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import pinandpattern.protector.locker.applock.R;

public class TestActivityApp2 extends AppCompatActivity {
    public ViewStub viewStub;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);

        // A missing extra counts as 1, which skips the stub entirely.
        int hao = getIntent().getIntExtra("hao", 1);
        if (hao == 2) {
            viewStub = findViewById(R.id.view_stub);
            // A ViewStub can be inflated only once; this runs once per activity creation.
            View inflateView = viewStub.inflate();
            String okOrNot;
            if (inflateView instanceof SurfaceView) {
                okOrNot = "ok, good";
            } else {
                okOrNot = "not, good";
            }
            Toast.makeText(getApplicationContext(), okOrNot, Toast.LENGTH_SHORT).show();
        }
    }

}
