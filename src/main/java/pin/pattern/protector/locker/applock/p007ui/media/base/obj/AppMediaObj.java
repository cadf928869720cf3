/*
 * Describes one gallery or vault media item and carries it between components as a Parcelable or
 * Serializable. Items sort newest first by last modification time, and the file type string tells
 * photos from videos.
 */
package pin.pattern.protector.locker.applock.p007ui.media.base.obj;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AppMediaObj implements Parcelable, Serializable, Comparable<AppMediaObj> {
    /**
     * Rebuilds items through the Parcel constructor, which reads fields in writeToParcel order.
     */
    public static final Creator<AppMediaObj> CREATOR = new Creator<AppMediaObj>() {
        public AppMediaObj createFromParcel(Parcel source) {
            return new AppMediaObj(source);
        }
        public AppMediaObj[] newArray(int size) {
            return new AppMediaObj[size];
        }
    };
    public int mediaId;
    public String albumName;
    public String name;
    public boolean isSelected;
    public long timeMoveVault;
    public long lastModifyDated;
    public long size;
    public String uri;
    /**
     * Holds ".photo" or ".video" for isPhoto and isVideo; any other value makes both false.
     */
    public String fileType;
    public String originalFolderInGalleryPath;
    public int rotation;

    public AppMediaObj() {
    }

    public String getOriginalFolderInGalleryPath() {
        return this.originalFolderInGalleryPath;
    }

    /**
     * Returns the last segment of the original gallery folder path, e.g. "/storage/DCIM/Camera"
     * gives "Camera". Returns "" for a null path, a path with no slash, or one whose only slash is
     * at index 0, such as "/Camera"; a trailing slash also gives "".
     */
    public String getAlbumNameFromOrginalFolderInGallery() {
        if (this.originalFolderInGalleryPath == null) {
            return "";
        }
        int index = this.originalFolderInGalleryPath.lastIndexOf("/");
        if (index <= 0) {
            return "";
        }
        return this.originalFolderInGalleryPath.substring(index + 1, this.originalFolderInGalleryPath.length());
    }

    public void setOriginalFolderInGalleryPath(String originalFolderInGalleryPath) {
        this.originalFolderInGalleryPath = originalFolderInGalleryPath;
    }

    public String getFileType() {
        return this.fileType;
    }

    public boolean isVideo() {
        return ".video".equals(this.fileType);
    }

    public boolean isPhoto() {
        return ".photo".equals(this.fileType);
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getLastModifyDated() {
        return this.lastModifyDated;
    }

    public void setLastModifyDated(long lastModifyDated) {
        this.lastModifyDated = lastModifyDated;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumName() {
        return this.albumName;
    }

    public String getUri() {
        return this.uri;
    }

    public int getId() {
        return this.mediaId;
    }

    public void setId(int mediaId) {
        this.mediaId = mediaId;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Returns the same name field as getName.
     */
    public String getRealName() {
        return this.name;
    }

    public int getRotation() {
        return this.rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * Orders by lastModifyDated descending: an item dated 200 against one dated 100 returns -1 and
     * sorts first; equal dates give 0.
     */
    public int compareTo(AppMediaObj another) {
        if (getLastModifyDated() < another.getLastModifyDated()) {
            return 1;
        }
        if (getLastModifyDated() > another.getLastModifyDated()) {
            return -1;
        }
        return 0;
    }

    /**
     * Field order here must match writeToParcel exactly, since a Parcel has no field names;
     * isSelected travels as one byte, nonzero meaning true.
     */
    public AppMediaObj(Parcel in) {
        this.mediaId = in.readInt();
        this.albumName = in.readString();
        this.name = in.readString();
        this.isSelected = in.readByte() != (byte) 0;
        this.timeMoveVault = in.readLong();
        this.lastModifyDated = in.readLong();
        this.size = in.readLong();
        this.uri = in.readString();
        this.fileType = in.readString();
        this.originalFolderInGalleryPath = in.readString();
        this.rotation = in.readInt();
    }
    /**
     * 0 means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here needs a read at the same position in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mediaId);
        dest.writeString(this.albumName);
        dest.writeString(this.name);
        dest.writeByte((byte) (this.isSelected ? 1 : 0));
        dest.writeLong(this.timeMoveVault);
        dest.writeLong(this.lastModifyDated);
        dest.writeLong(this.size);
        dest.writeString(this.uri);
        dest.writeString(this.fileType);
        dest.writeString(this.originalFolderInGalleryPath);
        dest.writeInt(this.rotation);
    }
}
