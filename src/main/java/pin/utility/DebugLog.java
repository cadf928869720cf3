/*
 * Builds debug text that names where it was called from, as at (Class.java:line) [method] followed
 * by the message, while the public static DEBUG flag is true. A null argument or a false DEBUG
 * skips all work. All three methods share the same steps; loge(Exception) takes the exception's
 * printed stack trace as its message. Class, line and method all come from the frame at index 3 of
 * the current thread's stack trace.
 */
package pin.utility;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DebugLog {
    /**
     * Public and mutable; setting it to false makes every method return without walking the stack.
     */
    public static boolean DEBUG = true;

    public static void logd(Object message) {
        if (message != null && DEBUG) {
            String valueOf = String.valueOf(message);
            // The stack is walked again for the line number and the method name, each time reading
            // index 3.
            String className = Thread.currentThread().getStackTrace()[3].getClassName();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("at (");
            // Example: a.b.LockActivity$1 becomes LockActivity$1 and then LockActivity. A name
            // with no dot gives lastIndexOf -1, so the whole name is kept.
            className = className.substring(className.lastIndexOf(".") + 1);
            if (className.contains("$")) {
                className = className.substring(0, className.lastIndexOf("$"));
            }
            stringBuilder.append(className);
            stringBuilder.append(".java:");
            // StackTraceElement reports a negative line number when none is known, and it is
            // appended as is.
            stringBuilder.append(Thread.currentThread().getStackTrace()[3].getLineNumber());
            stringBuilder.append(") [");
            stringBuilder.append(Thread.currentThread().getStackTrace()[3].getMethodName());
            stringBuilder.append("]");
            stringBuilder.append(valueOf);
            valueOf = stringBuilder.toString();
        }
    }

    /**
     * Formats exactly as logd does.
     */
    public static void loge(Object message) {
        if (message != null && DEBUG) {
            String valueOf = String.valueOf(message);
            String className = Thread.currentThread().getStackTrace()[3].getClassName();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("at (");
            className = className.substring(className.lastIndexOf(".") + 1);
            if (className.contains("$")) {
                className = className.substring(0, className.lastIndexOf("$"));
            }
            stringBuilder.append(className);
            stringBuilder.append(".java:");
            stringBuilder.append(Thread.currentThread().getStackTrace()[3].getLineNumber());
            stringBuilder.append(") [");
            stringBuilder.append(Thread.currentThread().getStackTrace()[3].getMethodName());
            stringBuilder.append("]");
            stringBuilder.append(valueOf);
            valueOf = stringBuilder.toString();
        }
    }

    public static void loge(Exception exception) {
        if (exception != null && DEBUG) {
            String valueOf;
            StringWriter stringWriter = new StringWriter();
            // The full printed trace, causes included, is captured through a StringWriter and used
            // as the message text.
            exception.printStackTrace(new PrintWriter(stringWriter));
            valueOf = stringWriter.toString();
            String className = Thread.currentThread().getStackTrace()[3].getClassName();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("at (");
            className = className.substring(className.lastIndexOf(".") + 1);
            // Strips an inner or anonymous class suffix so the text names the enclosing class.
            if (className.contains("$")) {
                className = className.substring(0, className.lastIndexOf("$"));
            }
            stringBuilder.append(className);
            stringBuilder.append(".java:");
            stringBuilder.append(Thread.currentThread().getStackTrace()[3].getLineNumber());
            stringBuilder.append(") [");
            stringBuilder.append(Thread.currentThread().getStackTrace()[3].getMethodName());
            stringBuilder.append("]");
            stringBuilder.append(valueOf);
            valueOf = stringBuilder.toString();
        }
    }
}
