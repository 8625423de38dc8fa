package kd.fi.fircm.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtil {

    // The stack trace as text, cut to at most maxLength characters
    public static String getStackTrace(Throwable e, int maxLength) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        String stackTrace = writer.toString();
        // Longer traces keep their first maxLength characters; a negative maxLength makes
        // substring throw.
        return stackTrace.length() > maxLength ? stackTrace.substring(0, maxLength) : stackTrace;
    }
}
