package pin.utility.files;

/**
 * Outcome of a file operation of FileUtilsApp.
 */
public class FileUtilsResultApp {
    public boolean success;

    public FileUtilsResultApp(boolean success) {
        this.success = success;
    }
}
