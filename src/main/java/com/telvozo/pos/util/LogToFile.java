package com.telvozo.pos.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public class LogToFile {

    private static final String LOG_FILE = System.getProperty("user.home") + "/telvozo_pos.log";

    /**
     * Appends the entry, with the stack trace of ex when there is one, to the log file.
     */
    public static synchronized void log(String level, String message, Throwable ex) {
        try (PrintWriter out = new PrintWriter(new FileWriter(LOG_FILE, true))) {
            out.println(new Date() + " [" + level + "] " + message);
            if (ex != null)
                ex.printStackTrace(out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
