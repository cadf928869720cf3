package pin.pattern.protector.locker.applock.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.text.Normalizer;

/**
 * Text helpers. Base64 here is URL-safe and unwrapped, because encoded names become file and
 * folder names in the vault.
 */
public class MyTextUtilsLock {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEquals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }

    /**
     * Drops the accents for search, e.g. "Việt Đức" gives "Viet Duc".
     */
    public static String removeAccents2(String text) {
        if (text == null) return "";
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                .replace('đ', 'd').replace('Đ', 'D');
    }

    public static String encodeStringToBase64(String text) {
        if (text == null) return "";
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    /**
     * Gives "" for null or for text that is not Base64.
     */
    public static String decodeBase64ToString(String base64) {
        try {
            return new String(Base64.decode(base64, Base64.NO_WRAP | Base64.URL_SAFE), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
