// Stand-in for the IntelliJ platform: the IDE log, written through log4j as the IDE's own log is.
package com.intellij.openapi.diagnostic;

/**
 * One logger per class, passing each message to the log4j logger of the same category.
 */
public class Logger {

    private final org.apache.log4j.Logger log;

    private Logger(org.apache.log4j.Logger log) {
        this.log = log;
    }

    public static Logger getInstance(Class<?> cl) {
        return new Logger(org.apache.log4j.Logger.getLogger(cl));
    }

    public void debug(String message) {
        log.debug(message);
    }

    public void info(String message) {
        log.info(message);
    }

    public void info(Throwable t) {
        log.info(String.valueOf(t), t);
    }

    public void warn(String message) {
        log.warn(message);
    }

    public void warn(Throwable t) {
        log.warn(String.valueOf(t), t);
    }

    public void warn(String message, Throwable t) {
        log.warn(message, t);
    }

    public void error(String message) {
        log.error(message);
    }

    public void error(Throwable t) {
        log.error(String.valueOf(t), t);
    }
}
