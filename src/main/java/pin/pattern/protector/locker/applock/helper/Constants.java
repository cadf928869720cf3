/*
 * Holds app-wide static values: an ad switch, three arrays describing promoted apps, and two
 * helpers that style an activity's status bar. The three arrays each have eleven entries that line
 * up by position, so a link, a name and a drawable at the same index belong to one app.
 */
package pin.pattern.protector.locker.applock.helper;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import pinandpattern.protector.locker.applock.R;

public class Constants {
    /**
     * Not final, so any code can flip it at run time; it starts false.
     */
    public static boolean isAdDisabled = false;

    public static final String[] playlink = new String[]{
            "https://play.google.com/store/apps/details?id=com.example.photogallery"
            , "https://play.google.com/store/apps/details?id=com.example.audiobooks"
            , "https://play.google.com/store/apps/details?id=com.example.movies"
            , "https://play.google.com/store/apps/details?id=com.example.yoga"
            ,"https://play.google.com/store/apps/details?id=com.example.artmuseum"
            ,"https://play.google.com/store/apps/details?id=com.example.todayhistory"
            ,"https://play.google.com/store/apps/details?id=com.example.chatstickers"
            ,"https://play.google.com/store/apps/details?id=com.example.santacall"
            ,"https://play.google.com/store/apps/details?id=com.example.quotes"
            ,"https://play.google.com/store/apps/details?id=com.example.geeta"
            ,"https://play.google.com/store/apps/details?id=com.example.celebrity"
    };
    public static final String[] appname = new String[]{"Gallery"
            , "Free Audio Books"
            , "Movies"
            , "YogaIQ"
            , "Art Museum"
            , "Today History"
            , "Chat Stickers"
            , "Santa Call You"
            , "The Quotes & Status"
            , "Bhagvad Geeta"
            , "Celebrity"
    };
    /**
     * Entries must stay in the same order and count as playlink and appname, or an index would
     * pair an icon with the wrong app.
     */
    public static final int[] imgapp = new int[]{R.drawable.ic_gallery
            , R.drawable.ic_audiobook
            , R.drawable.ic_movie
            , R.drawable.ic_yogaiq
            , R.drawable.art_museum
            , R.drawable.ic_today
            , R.drawable.ic_chatstickers
            , R.drawable.ic_santa
            , R.drawable.ic_quotes
            , R.drawable.bhagvad_geeta
            , R.drawable.ic_celebrity
    };

    //Method to set status bar color
    public static void setSystemBarColor(Activity act, int colorResId) {

        // Status bar colouring exists from API 21; on older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = act.getWindow();
            // The system bar background flag must be set and translucent status cleared, otherwise
            // setStatusBarColor has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // colorResId must be a color resource id; Resources throws NotFoundException
            // otherwise.
            window.setStatusBarColor(act.getResources().getColor(colorResId));
        }
    }

    //Method to set a light status bar, so that clock and battery indicator are drawn dark
    public static void setSystemBarLight(Activity act) {
        // The light status bar flag exists from API 23; older devices keep their current icon
        // colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View view = act.findViewById(android.R.id.content);
            // Reads the current flags and ORs in the light flag, so other system UI flags already
            // set on the content view are kept.
            int flags = view.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
        }
    }
}
