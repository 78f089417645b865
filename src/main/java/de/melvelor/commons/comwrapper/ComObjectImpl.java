/*
 * Wraps a dispatch pointer so that every COM operation runs as a task on the executor supplied by
 * the repository, while the calling thread waits on the future through FutureExceptionHandler.get
 * along with a text describing the call. Results that are themselves dispatch pointers go back to
 * the repository, which returns the wrapper it already holds for that pointer or creates and
 * stores a new one. The destroyed flag is set by destroy and read by the repository at shutdown to
 * skip objects that were already released.
 */
package de.melvelor.commons.comwrapper;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.jawin.COMException;
import org.jawin.DispatchPtr;

final class ComObjectImpl implements ComObject {

	private final ExecutorService executorService;
	private final ComObjectRepository repository;
	private final DispatchPtr ptr;
	/**
	 * Becomes true once destroy has finished, whether the close succeeded, failed or was
	 * interrupted.
	 */
	private boolean isDestroyed = false;

	/**
	 * Constructor.
	 * 
	 * @param executorService
	 *            executor on which all COM calls are run
	 * @param repository
	 *            repository that wraps returned dispatch pointers
	 * @param ptr
	 *            wrapped dispatch pointer
	 */
	ComObjectImpl(final ExecutorService executorService, ComObjectRepository repository, DispatchPtr ptr) {
		this.executorService = executorService;
		this.repository = repository;
		this.ptr = ptr;
	}

	/* (non-Javadoc)
	 * @see de.melvelor.commons.comwrapper.ComObject#invoke(java.lang.String, java.lang.Object[])
	 */
	@Override
	public Object invoke(final String methodName, final Object... params) throws InterruptedException, ComException {
		Future<Object> f = executorService.submit(new Callable<Object>() {
			@Override
			public Object call() throws COMException {
				// Up to four arguments use the fixed-arity invoke overloads and five or more pass
				// the whole array to invokeN; for example, two params call ptr.invoke(name, p0,
				// p1).
				switch(params.length) {
				case 0:
					return ptr.invoke(methodName);
				case 1:
					return ptr.invoke(methodName, params[0]);
				case 2:
					return ptr.invoke(methodName, params[0], params[1]);
				case 3:
					return ptr.invoke(methodName, params[0], params[1], params[2]);
				case 4:
					return ptr.invoke(methodName, params[0], params[1], params[2], params[3]);
				default:
					return ptr.invokeN(methodName, params);
				}
			}
		});
		// For example, invoke("Open", "a.txt", 1) is described as invoke(Open, [a.txt, 1]).
		String msg = "invoke(" + methodName + ", " + Arrays.toString(params) + ")";
		// A returned COM object comes back as the repository's ComObjectImpl for that pointer, so
		// it can be called through this interface in turn.
		return wrapIfDispatchPtr(FutureExceptionHandler.get(f, msg));
	}

	/* (non-Javadoc)
	 * @see de.melvelor.commons.comwrapper.ComObject#get(java.lang.String, java.lang.Object[])
	 */
	@Override
	public Object get(final String parameterName, final Object... indices) throws InterruptedException, ComException {
		Future<Object> f = executorService.submit(new Callable<Object>() {
			@Override
			public Object call() throws COMException {
				// With no index the plain property is read, one index uses the single-argument
				// get, and two or more pass the array to getN.
				switch(indices.length) {
				case 0:
					return ptr.get(parameterName);
				case 1:
					return ptr.get(parameterName, indices[0]);
				default:
					return ptr.getN(parameterName, indices);
				}
			}
		});
		String msg = "get(" + parameterName + ", " + Arrays.toString(indices) + ")";
		return wrapIfDispatchPtr(FutureExceptionHandler.get(f, msg));
	}

	/* (non-Javadoc)
	 * @see de.melvelor.commons.comwrapper.ComObject#put(java.lang.String, java.lang.Object)
	 */
	@Override
	public void put(final String key, final Object value) throws InterruptedException, ComException {
		Future<Void> f = executorService.submit(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				ptr.put(key, value);
				return null;
			}
		});
		String msg = "put(" + key + ", " + value + ")";
		FutureExceptionHandler.get(f, msg);
	}

	/* (non-Javadoc)
	 * @see de.melvelor.commons.comwrapper.ComObject#isDestroyed()
	 */
	@Override
	public boolean isDestroyed() {
		return isDestroyed;
	}

	/* (non-Javadoc)
	 * @see de.melvelor.commons.comwrapper.ComObject#destroy()
	 */
	@Override
	public void destroy() throws InterruptedException, ComException {
		Future<Void> f = executorService.submit(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				ptr.close();
				return null;
			}
		});
		String msg = "destroy()";
		// The finally marks the object destroyed even when close fails or the wait is interrupted,
		// so repository shutdown does not close it a second time.
		try {
			FutureExceptionHandler.get(f, msg);
		} finally {
			isDestroyed = true;
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "[ComObjectImpl(ptr=" + ptr + ", isDestroyed=" + isDestroyed + ")]";
	}

	/**
	 * Only DispatchPtr values are wrapped; strings, boxed numbers and null pass through unchanged,
	 * since instanceof is false for null.
	 */
	private Object wrapIfDispatchPtr(Object object) {
		if (object instanceof DispatchPtr) {
			return repository.wrapDispatchPtr((DispatchPtr)object);
		} else {
			return object;
		}
	}

}
