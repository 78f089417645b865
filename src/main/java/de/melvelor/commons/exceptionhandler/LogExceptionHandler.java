package de.melvelor.commons.exceptionhandler;

import de.lanlania.commons.exceptions.AbstractLanlaniaException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * This class is able to process exceptions in the Lanlania exception structure. It writes this exception to the
 * corresponding log file.
 *
 */
public class LogExceptionHandler implements AbstractExceptionHandler {

	//
	// attributes.
	//

	private static final Logger log = Logger.getLogger(LogExceptionHandler.class);

	//
	// methods
	//

	@Override
	public void handleException(Throwable th) {

		log.error("----------------------------------------------------------------------");

		// Lanlania exceptions log error code, creation time, message and wrapped cause; anything else
		// logs class, message and raw frames.
		if (th instanceof AbstractLanlaniaException) {

			AbstractLanlaniaException lanlaniaException = (AbstractLanlaniaException) th;

			log.error("Error Code: " + lanlaniaException.getErrorNo());

			// HH is the 24-hour clock; SSSS pads milliseconds to four digits, e.g. 45 ms prints as
			// 0045.
			DateFormat format = new SimpleDateFormat("'Time:' HH:mm:ss'.'SSSS");
			log.error(format.format(new Date(lanlaniaException.getCreationTime())));

			log.error(lanlaniaException.getMessage());

			Throwable throwable = lanlaniaException.getWrappedException();
			if (throwable != null) {
				// Only the wrapped exception's message is logged; its stack trace is not.
				log.error("Wrapped exception: " + throwable.getMessage());
			}

			log.error("Stack trace", lanlaniaException);

		} else {

			log.error("Runtime Exception: " + th.getClass());
			log.error("Runtime Exception Message: " + th.getMessage());
			for (StackTraceElement element : th.getStackTrace()) {
				log.error("Runtime Exception Stack: " + element);
			}

		}

		log.error("----------------------------------------------------------------------");
	}

}
