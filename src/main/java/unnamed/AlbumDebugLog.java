/*
 * Every helper funnels into newBuilder, concat or concatBuilder, so the variants differ only in
 * name and return type. Parts are appended in argument order under StringBuilder rules, so a null
 * String or Object becomes "null". The StringBuilder-returning forms let the caller keep
 * appending, and appendError closes such a builder into a String. The inflate pair wraps
 * LayoutInflater, using the parent's context.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Message and path builders shared by the app. The one-text builders start a StringBuilder the
 * caller goes on appending to; the others join their parts into a String. Nothing is written to
 * the log here.
 */
public class AlbumDebugLog {

    /**
     * Returns a fresh builder on each call, so callers never share one; null text is appended as
     * "null".
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder builder(String text) {
        return newBuilder(text);
    }

    public static StringBuilder buildMessage(String text) {
        return newBuilder(text);
    }

    public static StringBuilder log(String text) {
        return newBuilder(text);
    }

    public static StringBuilder logBuilder(String text) {
        return newBuilder(text);
    }

    public static StringBuilder newMessage(String text) {
        return newBuilder(text);
    }

    public static StringBuilder newStringBuilder(String text) {
        return newBuilder(text);
    }

    public static StringBuilder startBuilder(String text) {
        return newBuilder(text);
    }

    public static StringBuilder stringBuilder(String text) {
        return newBuilder(text);
    }

    public static StringBuilder appendPath(String first, String second) {
        return concatBuilder(first, second);
    }

    public static StringBuilder concatBuilder(String first, String second) {
        return newBuilder(first).append(second);
    }

    /**
     * For example, buildMessage("count=", 3, ";") holds "count=3;".
     */
    public static StringBuilder buildMessage(String first, Object value, String last) {
        return newBuilder(first).append(value).append(last);
    }

    /**
     * The value goes through String.valueOf, so concat("id ", null) gives "id null".
     */
    public static String concat(String text, Object value) {
        return newBuilder(text).append(value).toString();
    }

    public static String buildMessage(String text, Object value) {
        return concat(text, value);
    }

    public static String combinePath(String first, String second) {
        return concat(first, second);
    }

    public static String format(String text, Object value) {
        return concat(text, value);
    }

    public static String log(String text, Object value) {
        return concat(text, value);
    }

    public static String logPair(String text, Object value) {
        return concat(text, value);
    }

    public static String logWith(String text, Object value) {
        return concat(text, value);
    }

    /**
     * joinPath("a", "/", "b") gives "a/b"; no separator is added, so callers supply their own
     * slashes.
     */
    public static String joinPath(String first, String second, String third) {
        return concatBuilder(first, second).append(third).toString();
    }

    /**
     * Ends the message with the exception's message.
     */
    public static String appendError(Throwable error, StringBuilder message) {
        // Appends into the caller's builder and so changes it; a null exception message is
        // appended as "null".
        return message.append(error.getMessage()).toString();
    }

    public static String withError(Throwable error, StringBuilder message) {
        return appendError(error, message);
    }

    /**
     * Inflates the layout with the inflater of the parent's context, as LayoutInflater.inflate
     * does with the given root and attach flag.
     */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // The parent only supplies the context. root and attachToRoot pass straight through: with
        // attachToRoot true the result is root, otherwise it is the inflated view.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return inflate(parent, layoutId, root, attachToRoot);
    }
}
