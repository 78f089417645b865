/*
 * Checks how the exception base class builds its message from a per-unit resource bundle. Also
 * checks how LogExceptionHandler logs such exceptions and plain runtime exceptions. A nested
 * subclass supplies the unit code. The default locale is pinned to English around each test so
 * that bundle lookups are predictable, and it is restored afterwards.
 */
package de.lanlania.commons.exceptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import de.melvelor.commons.exceptionhandler.LogExceptionHandler;

public class AbstractLanlaniaExceptionTest {

    /** Takes its messages from the bundle TSTmessages. */
    static class UnitException extends AbstractLanlaniaException {
        private static final long serialVersionUID = 1L;
        private final String unitCode;

        UnitException(String unitCode, int errorNo, Throwable cause, Object... args) {
            // The error number is narrowed to short for the base constructor, and the varargs
            // become the arguments filled into the bundle text.
            super((short) errorNo, cause, args);
            this.unitCode = unitCode;
        }

        @Override
        public String getUnitCode() {
            return unitCode;
        }
    }

    /**
     * Holds the JVM default locale so that restoreDefault can put it back; otherwise later tests
     * in the same JVM would keep running in English.
     */
    private Locale jvmDefault;

    @Before
    public void englishDefault() {
        jvmDefault = Locale.getDefault();
        Locale.setDefault(Locale.ENGLISH);
    }

    @After
    public void restoreDefault() {
        Locale.setDefault(jvmDefault);
    }

    @Test
    public void messageComesFromTheUnitsBundleFilledWithArguments() {
        UnitException e = new UnitException("TST", 7, null, "C:");
        // The message is the unit code and error number joined by an underscore, then a colon,
        // then the bundle text with the argument filled in.
        assertEquals("TST_7: Disk C: is full", e.getMessage());
        assertEquals("TST_7: Platte C: ist voll", e.getMessage(Locale.GERMAN));
        // For error 8 the expected text after the key is 'null', and for -1 the whole message is
        // the fixed 'Unknown Error'.
        assertEquals("TST_8: null", new UnitException("TST", 8, null).getMessage());
        assertEquals("Unknown Error", new UnitException("TST", -1, null).getMessage());
    }

    @Test
    public void aUnitWithoutBundleGivesTheKeyWithoutText() {
        // A unit code with no bundle still gets the key prefix, with 'null' in place of the text.
        assertEquals("NONE_1: null", new UnitException("NONE", 1, null).getMessage());
    }

    @Test
    public void logExceptionHandlerLogsCodeMessageAndCause() {
        List<String> lines = new ArrayList<>();
        // Collects each rendered log message in a list; no layout is needed because only the raw
        // message text is compared.
        AppenderSkeleton appender = new AppenderSkeleton() {
            @Override
            protected void append(LoggingEvent event) {
                lines.add(event.getRenderedMessage());
            }

            @Override
            public boolean requiresLayout() {
                return false;
            }

            @Override
            public void close() {
            }
        };
        Logger logger = Logger.getLogger(LogExceptionHandler.class);
        logger.addAppender(appender);
        try {
            LogExceptionHandler handler = new LogExceptionHandler();
            handler.handleException(new UnitException("TST", 7, new IllegalStateException("boom"), "C:"));
            // Passing lines.toString() as the assertion message shows everything that was logged
            // when the check fails.
            assertTrue(lines.toString(), lines.contains("Error Code: 7"));
            assertTrue(lines.contains("TST_7: Disk C: is full"));
            assertTrue(lines.contains("Wrapped exception: boom"));

            // Cleared so that the second check only sees lines logged for the runtime exception.
            lines.clear();
            handler.handleException(new IllegalArgumentException("bad"));
            assertTrue(lines.toString(), lines.contains("Runtime Exception: class java.lang.IllegalArgumentException"));
            assertTrue(lines.contains("Runtime Exception Message: bad"));
        } finally {
            // Removing the appender in finally stops it collecting messages in other tests, even
            // when an assertion fails.
            logger.removeAppender(appender);
        }
    }
}
