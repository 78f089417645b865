package de.lanlania.commons.exceptions;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for exceptions with an error number and a localized message.
 * Derived exception classes must implement the {@link #getUnitCode} method.
 */
public abstract class AbstractLanlaniaException extends Exception {

  /**
   * Shared logger for missing-bundle messages.
   */
  private static final Log log = LogFactory.getLog(AbstractLanlaniaException.class);

  /** Identification number of this error.
   *
   */
  private short errorNo;

  /** Additional arguments for the error message.
   *
   */
  private Object[] args;

  /* Time of error.
   *
   */
  private long creationTime;

  /* Exception that is the reason for this exception.
   *
   */
  private Throwable wrappedException;

  // --- Constructors -------------------------------------------------------

  /** Creates a new instance of the class.
   *
   */
  public AbstractLanlaniaException() {
    // Error number -1 means unknown; getMessage then skips the bundle lookup.
    this((short) -1, null, null);
  }

  /** Creates a new instance of the class.
   *
   */
  public AbstractLanlaniaException(final short anErrorNo) {
    this(anErrorNo, null, null);
  }

  /** Creates a new instance of the class.
   *
   * @param anErrorNo error number.
   * @param aWrappedException exception that is the cause for this exception.
   */
  public AbstractLanlaniaException(final short anErrorNo, final Throwable aWrappedException) {
    this(anErrorNo, aWrappedException, null);
  }

  /** Creates a new instance of the class.
   *
   * @param anErrorNo error number.
   * @param args additional arguments for error text.
   */
  public AbstractLanlaniaException(final short anErrorNo, final Object[] args) {
    this(anErrorNo, null, args);
  }

  /** Creates a new instance of the class.
   *
   * @param anErrorNo error number.
   * @param aWrappedException exception that is the cause for this exception.
   * @param args additional arguments for error text.
   */
  public AbstractLanlaniaException(final short anErrorNo, final Throwable aWrappedException, final Object[] args) {
    super();
    this.errorNo = anErrorNo;
    this.creationTime = System.currentTimeMillis();
    this.wrappedException = aWrappedException;
    this.args = args;
  }

  // --- get methods --------------------------------------------------------

  /** Get error number.
   *
   * @return error number.
   */
  public short getErrorNo() {
    return errorNo;
  }

  /**
   * Get creation time.
   *
   * @return creation time.
   */
  public long getCreationTime() {
    return creationTime;
  }

  /**
   * Get exception output message.
   *
   * @return exception output message.
   */
  @Override
  public String getMessage() {
    String message = new String();

    // -1 is the reserved number for an error without a message key.
    if (this.errorNo == -1) {
      message = "Unknown Error";
    } else {
      String errorCode = getErrorKey();
      String errorMessage = null;

      Locale locale = Locale.getDefault();

      ResourceBundle exceptionBundle = getExceptionBundle(locale);

      if (exceptionBundle != null) {
        try {
          // A missing key is logged and the text becomes "null", for example "AB_12: null".
          errorMessage = exceptionBundle.getString(errorCode);
          // The bundle text is a MessageFormat pattern filled with args.
          errorMessage = MessageFormat.format(errorMessage, args);
        } catch (MissingResourceException e) {
          log.info("MissingResourceException: " + e.getMessage());
        }
      }

      // Always prefixed with the key built by getErrorKey.
      message = errorCode + ": " + errorMessage;
    }

    return message;
  }

  /**
   * Get exception output message.
   *
   * @param aLocale language for message
   * @return exception output message.
   */
  public String getMessage(final Locale aLocale) {
    String message = new String();

    // Same as getMessage() but with a chosen locale instead of the default one.
    if (this.errorNo == -1) {
      message = "Unknown Error";
    } else {
      String errorCode = getErrorKey();
      String errorMessage = null;

      ResourceBundle exceptionBundle = getExceptionBundle(aLocale);

      if (exceptionBundle != null) {
        try {
          errorMessage = exceptionBundle.getString(errorCode);
          errorMessage = MessageFormat.format(errorMessage, args);
        } catch (MissingResourceException e) {
          log.info("MissingResourceException: " + e.getMessage());
        }
      }

      message = errorCode + ": " + errorMessage;
    }
    return message;
  }

  /**
   * Get unit code.
   *
   * @return unit code.
   */
  public abstract String getUnitCode();

  /**
   * Get wrapped exception.
   *
   * @return wrapped exception.
   */
  public Throwable getWrappedException() {
    return this.wrappedException;
  }

  /** Get resource bundle for the exceptionmessages.
   *
   * @param locale of the exception message.
   * @return resource bundle for the exceptionmessages.
   */
  public ResourceBundle getExceptionBundle(final Locale locale) {
    ResourceBundle exceptionBundle = null;
    String curUnitCode = getUnitCode();

    // Lookup order: "<unit>messages", then "<package>.<unit>ResourceBundle", then
    // "<unit>ResourceBundle".
    try {
      // Without a unit code the shared bundle "messages" is used.
      if (curUnitCode == null || curUnitCode.length() == 0) {
        exceptionBundle = ResourceBundle.getBundle("messages", locale);
      } else {
        exceptionBundle = ResourceBundle.getBundle(curUnitCode + "messages", locale);
      }
    } catch (MissingResourceException mre) {
      // When the special Resource file is not available a default resource bundel is used
      try {
        // The package of the concrete subclass, so each unit can keep its bundle next to its
        // exception.
        String packageName = this.getClass().getName().substring(0, this.getClass().getName().lastIndexOf('.'));
        exceptionBundle = ResourceBundle.getBundle(packageName + "." + getUnitCode() + "ResourceBundle", locale);
      } catch (MissingResourceException e) {
        try {
          exceptionBundle = ResourceBundle.getBundle(getUnitCode() + "ResourceBundle", locale);
        } catch (MissingResourceException e2) {
          // Left null, so getMessage gives the key without text instead of failing.
          log.error("Resourcebundle " + getUnitCode() + " ResourceBundle for exception messages not found");
        }
      }
    }
    return exceptionBundle;
  }

  /** Get additional arguments.
   *
   * @return additional arguments.
   */
  public Object[] getArgs() {
    return args;
  }

  // --- helper methods -----------------------------------------------------

  private String getErrorKey() {
    String curUnitCode = getUnitCode();
    String errorCode = new String();

    // Keys look like "12", "AB_12", or "AB_12" for a unit code that already ends in "_".
    if (curUnitCode == null || curUnitCode.length() == 0) {
      errorCode = errorNo + "";
    } else {
      if (curUnitCode.endsWith("_")) {
        errorCode = curUnitCode + errorNo;
      } else {
        errorCode = curUnitCode + "_" + errorNo;
      }
    }

    return errorCode;
  }
}
