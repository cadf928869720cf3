/*
 * Lets Picasso load an installed app's launcher icon from a URI of the form app-icon:packageName.
 * getUri builds that URI and canHandleRequest claims any request with that scheme. load then asks
 * the PackageManager for the icon by package name and turns it into a Bitmap.
 */
package pin.pattern.protector.locker.applock.p007ui.main.locked;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;
import java.util.Objects;

public class MyAppIconRequestHandler extends RequestHandler {
    public PackageManager mPackageManager;

    public MyAppIconRequestHandler(Context context) {
        this.mPackageManager = context.getPackageManager();
    }

    /**
     * For "com.example.app" this yields a URI whose scheme-specific part is exactly the package
     * name, which load reads back.
     */
    public static Uri getUri(String packageName) {
        return Uri.fromParts("app-icon", packageName, null);
    }

    @Override
    public boolean canHandleRequest(Request request) {
        return "app-icon".equals(request.uri.getScheme());
    }

    @Override
    public Result load(Request request, int networkPolicy) {
        try {
            // requireNonNull turns a null bitmap into a NullPointerException rather than a Result
            // with no image. An unknown package returns null instead.
            return new Result(Objects.requireNonNull(toBitmap(this.mPackageManager.getApplicationIcon(request.uri.getSchemeSpecificPart())), "bitmap == null"), Picasso.LoadedFrom.DISK);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so this clamps to a 1x1 bitmap, because
        // createBitmap rejects zero or negative sizes.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
