package pin.pattern.protector.locker.applock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import pin.pattern.lock.themes.MyThemeModules;
import pin.pattern.protector.locker.applock.p007ui.setup.SetupActivityApp;

/**
 * The app's start, as README's start command runs it: Robolectric creates the application from the
 * manifest, the launcher activity of the MAIN/LAUNCHER intent opens and hands on to the screen it
 * starts; the screen showing and its texts are printed and drawn to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void freshInstallStartsOnTheSetupScreen() throws Exception {
        Activity shown = start();
        assertEquals(SetupActivityApp.class, shown.getClass());
    }

    @Test
    public void unpurchasedAppGoesToSetupEvenWithASavedPassword() throws Exception {
        // The purchase check (Utils.b()) answers "not purchased" and stays in force: StartupActivityLock
        // routes such an app to setup whatever is saved.
        MyThemeModules.getInstance().setLockedPassword(RuntimeEnvironment.getApplication(), "1,2,3,4");
        assertEquals(SetupActivityApp.class, start().getClass());
    }

    /** Opens the launcher and follows the activities it starts; returns the one showing. */
    static Activity start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        for (int i = 0; intent != null && i < 5; i++) {
            android.content.pm.ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, 0).activityInfo;
            String name = info.targetActivity != null ? info.targetActivity : info.name;
            activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Showing: " + activity.getClass().getName());
        System.out.println("Texts on screen:" + texts);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
        return activity;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
