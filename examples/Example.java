/*
 * Runs three small demonstrations in turn and prints each result. First, a string is converted to
 * an Integer by a converter looked up for that source value and target class. Next, the shared
 * unit manager is switched to inch, with a listener that prints the change. Last, twelve lines are
 * written to a circular set of files in a temporary directory and read back.
 */
import java.io.File;
import java.nio.file.Files;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

import de.lanlania.commons.util.converter.ConverterFactory;
import de.melvelor.commons.file.circular.CircularFile;
import de.melvelor.commons.file.circular.SimpleReader;
import de.melvelor.commons.unitsystem.IUnitManager;
import de.melvelor.commons.unitsystem.UnitManager;
import de.melvelor.commons.unitsystem.UnitSystem;
import de.melvelor.commons.unitsystem.UnitType;

/** A short tour of the library: converters, the unit system and circular log files. */
public class Example {

    public static void main(String[] args) throws Exception {
        // Sets up console logging for log4j, then raises the root level to WARN so that library
        // debug and info output does not mix with the printed results.
        BasicConfigurator.configure();
        Logger.getRootLogger().setLevel(Level.WARN);

        Object answer = ConverterFactory.getConverter("42", Integer.class).convert("42");
        System.out.println("\"42\" converted: " + answer + " (" + answer.getClass().getSimpleName() + ")");

        IUnitManager units = UnitManager.getInstance();
        // The listener is registered before setUnitSystem, so the switch to inch is printed.
        units.getUnitSystemChangedListenable().addListener(system -> System.out.println("unit system now " + system));
        units.setUnitSystem(UnitSystem.INCH);
        System.out.println("25.4 mm = " + units.getUnitedValue(25.4, UnitType.LENGTH) + " "
                + units.getUnitI18nKey(UnitType.LENGTH));

        // A fresh temporary directory keeps each run from seeing files left by earlier runs.
        File dir = Files.createTempDirectory("circular").toFile();
        CircularFile log = new CircularFile(new File(dir, "log#.txt").getPath(), "#", 20, 3);
        for (int i = 1; i <= 12; i++) {
            log.appendLine("line " + i + "\n");
        }
        // Three lines fill a file; the fourth file's worth reused the first file.
        SimpleReader reader = log.getReader();
        StringBuilder lines = new StringBuilder("read back, oldest first:");
        // readLine returns null once nothing is left, which ends the loop.
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            lines.append(" [").append(line).append(']');
        }
        // Closes the reader once every line has been read.
        reader.close();
        System.out.println(lines);
    }
}
