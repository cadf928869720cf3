package pin.andrognito.patternlockview.utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import pin.andrognito.patternlockview.PatternLockView;
import pin.pattern.lock.themes.custom.pattern.MyPoint;

public class PatternLockUtils {

    /**
     * The form the app stores and compares: a JSON list of points, x the column and y the row,
     * which SetupPatternPresenterLock reads back as a list of MyPoint.
     */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        ArrayList<MyPoint> points = new ArrayList<>();
        for (PatternLockView.Dot dot : pattern) {
            points.add(new MyPoint(dot.getColumn(), dot.getRow()));
        }
        return new Gson().toJson(points);
    }
}
