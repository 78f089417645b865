package de.melvelor.commons.file;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * This class has a deep copy function. The cloned object and all contained objects will be cloned.
 *
 * <br>
 */
public class DeepCopier {

	/**
	 * Clones an object deeply.
	 *
	 * @param objectInstance
	 *            object
	 * @return clone
	 */
	@SuppressWarnings("unchecked")
	public static <T> T deepCopy(T objectInstance) throws Exception {

		ObjectOutputStream objectOutputStream = null;
		ObjectInputStream objectInputStream = null;

		Object clonedObjectInstance = new Object();

		try {

			// Copy object via serialization (write object).
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			objectOutputStream = new ObjectOutputStream(new BufferedOutputStream(output));
			objectOutputStream.writeObject(objectInstance);
			// Flush is required before toByteArray, otherwise bytes still held in the
			// BufferedOutputStream are missing and reading fails.
			objectOutputStream.flush();

			// Read object back (creates the new object instance).
			objectInputStream = new ObjectInputStream(new ByteArrayInputStream(output.toByteArray()));
			clonedObjectInstance = objectInputStream.readObject();

		} finally {
			// Streams are closed in the finally block; an exception from the first close skips
			// closing the second.
			if(objectOutputStream != null){
				objectOutputStream.close();
			}
			if(objectInputStream != null){
				objectInputStream.close();
			}
		}

		return (T) clonedObjectInstance;
	}

}
