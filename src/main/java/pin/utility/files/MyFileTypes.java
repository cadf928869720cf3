package pin.utility.files;

/**
 * File name extensions, with their dot, of the media kinds the vault restores.
 */
public class MyFileTypes {
    public static final String[] videos = {".mp4", ".3gp", ".mkv", ".webm", ".avi", ".mov", ".flv", ".wmv", ".m4v", ".ts"};
    public static final String[] audios = {".mp3", ".m4a", ".aac", ".wav", ".ogg", ".flac", ".amr", ".wma", ".opus", ".mid"};
}
