/*
 * Integer point that can be compared, hashed and sent through an Android Parcel. CREATOR rebuilds
 * a point by constructing an empty one and reading both ints back in the same order writeToParcel
 * wrote them.
 */
package pin.pattern.lock.themes.custom.pattern;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AlbumDebugLog;

public class MyPoint implements Parcelable {

    public static final Parcelable.Creator<MyPoint> CREATOR
            = new Parcelable.Creator<MyPoint>() {
        @Override
        public MyPoint createFromParcel(Parcel source) {
            // The no-argument constructor leaves both coordinates at 0 until readFromParcel fills
            // them.
            MyPoint p = new MyPoint();
            p.readFromParcel(source);
            return p;
        }

        @Override
        public MyPoint[] newArray(int size) {
            return new MyPoint[size];
        }
    };

    public int pointX;
    public int pointY;

    public MyPoint() {
    }

    public MyPoint(int x, int y) {
        pointX = x;
        pointY = y;
    }

    @Override
    public boolean equals(Object object) {
        // A null argument fails the instanceof test, so equals(null) returns false.
        if (!(object instanceof MyPoint)) {
            return false;
        } else {
            MyPoint p = (MyPoint) object;
            return (pointX == p.pointX) && (pointY == p.pointY);
        }
    }

    @Override
    public int hashCode() {
        final int PRIME = 32713;
        // Example: Point(1, 2) hashes to 32713 * 1 + 2 = 32715; points that are equal always get
        // the same hash.
        int result = PRIME * pointX;
        result += pointY;
        return result;
    }

    public void readFromParcel(Parcel source) {
        // The read order must match writeToParcel (X first, then Y), or the two coordinates come
        // back swapped.
        pointX = source.readInt();
        pointY = source.readInt();
    }

    @Override
    public String toString() {
        return AlbumDebugLog.newBuilder("Point(").append(pointX).append(", ")
                .append(pointY).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pointX);
        dest.writeInt(pointY);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
