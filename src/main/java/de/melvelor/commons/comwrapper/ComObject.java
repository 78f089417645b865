/*
 * Late-bound COM object handle that can invoke methods, read indexed or plain properties, write
 * properties and release itself; every call may block and reports failures as ComException.
 */
package de.melvelor.commons.comwrapper;

public interface ComObject {

	public abstract Object invoke(String methodName, Object... params) throws InterruptedException, ComException;

	public abstract Object get(String parameterName, Object... indices) throws InterruptedException, ComException;

	public abstract void put(String key, Object value) throws InterruptedException, ComException;

	public abstract boolean isDestroyed();

	public abstract void destroy() throws InterruptedException, ComException;

}
