/*
 * Stand-in for the Java-to-COM bridge, since Windows COM does not run here: just what this project
 * calls, see README. The progId names a public Java class with a no-argument constructor, which
 * stands for the COM class; its public methods stand for the COM methods and properties.
 */
package org.jawin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jawin.win32.Ole32;

/**
 * Late-bound pointer to an object: invoke calls the public method of that name and argument count,
 * get(name, indices...) calls get&lt;Name&gt;(indices...), put(name, value) calls
 * set&lt;Name&gt;(value). A result that is no plain value (String, Number, Boolean, Character) comes
 * back as a DispatchPtr on that object.
 */
public class DispatchPtr {

	private final Object target;
	private boolean closed = false;

	public DispatchPtr(String progId) throws COMException {
		checkThread();
		try {
			this.target = Class.forName(progId).getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new COMException("cannot create " + progId + ": " + e);
		}
	}

	private DispatchPtr(Object target) {
		this.target = target;
	}

	public Object invoke(String name) throws COMException {
		return invokeN(name, new Object[0]);
	}

	public Object invoke(String name, Object arg0) throws COMException {
		return invokeN(name, new Object[] { arg0 });
	}

	public Object invoke(String name, Object arg0, Object arg1) throws COMException {
		return invokeN(name, new Object[] { arg0, arg1 });
	}

	public Object invoke(String name, Object arg0, Object arg1, Object arg2) throws COMException {
		return invokeN(name, new Object[] { arg0, arg1, arg2 });
	}

	public Object invoke(String name, Object arg0, Object arg1, Object arg2, Object arg3) throws COMException {
		return invokeN(name, new Object[] { arg0, arg1, arg2, arg3 });
	}

	public Object invokeN(String name, Object[] args) throws COMException {
		return call(name, args);
	}

	public Object get(String name) throws COMException {
		return getN(name, new Object[0]);
	}

	public Object get(String name, Object index) throws COMException {
		return getN(name, new Object[] { index });
	}

	public Object getN(String name, Object[] indices) throws COMException {
		return call(accessor("get", name), indices);
	}

	public void put(String name, Object value) throws COMException {
		call(accessor("set", name), new Object[] { value });
	}

	public void close() throws COMException {
		checkOpen();
		closed = true;
	}

	private Object call(String methodName, Object[] args) throws COMException {
		checkOpen();
		for (Method method : target.getClass().getMethods()) {
			if (method.getName().equals(methodName) && method.getParameterCount() == args.length) {
				try {
					return wrap(method.invoke(target, args));
				} catch (InvocationTargetException e) {
					throw new COMException(methodName + " failed: " + e.getCause());
				} catch (IllegalAccessException | IllegalArgumentException e) {
					throw new COMException(methodName + " cannot be called: " + e);
				}
			}
		}
		throw new COMException("no method " + methodName + " with " + args.length + " arguments in "
				+ target.getClass().getName());
	}

	private void checkOpen() throws COMException {
		checkThread();
		if (closed) {
			throw new COMException("DispatchPtr is closed: " + target);
		}
	}

	private static void checkThread() throws COMException {
		if (!Ole32.isInitialized()) {
			throw new COMException("CoInitialize has not been called on " + Thread.currentThread().getName());
		}
	}

	private static String accessor(String prefix, String name) {
		return prefix + Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}

	private static Object wrap(Object result) {
		if (result == null || result instanceof String || result instanceof Number || result instanceof Boolean
				|| result instanceof Character) {
			return result;
		}
		return new DispatchPtr(result);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof DispatchPtr && ((DispatchPtr) obj).target == target;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(target);
	}

	@Override
	public String toString() {
		return "DispatchPtr(" + target + ")";
	}

}
