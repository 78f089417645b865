package de.melvelor.commons.comwrapper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.jawin.COMException;
import org.jawin.DispatchPtr;
import org.jawin.win32.Ole32;

/**
 * The COMObjectRepository manages all {@link ComObjectImpl} objects for one repository.
 * 
 */
public class ComObjectRepository {

	/**
	 * Must stay single-threaded: COM initialization applies per thread, and every later call has
	 * to run on that same thread.
	 */
	private final ExecutorService executorService = Executors.newSingleThreadExecutor();
	private final Map<DispatchPtr, ComObjectImpl> dispatchPtrToComObjectMap = new HashMap<DispatchPtr, ComObjectImpl>();

	/**
	 * Must be called once while autostart.
	 * 
	 * @throws InterruptedException
	 * @throws ComException
	 */
	public void initialize() throws InterruptedException, ComException {
		Future<Void> f = executorService.submit(new Callable<Void>() {
			@Override
			public Void call() throws COMException {
				Ole32.CoInitialize();
				return null;
			}
		});
		FutureExceptionHandler.get(f, "initialize");
	}

	/**
	 * Must be called once while shutdown.
	 * 
	 * @throws InterruptedException
	 * @throws ComException
	 */
	public void destroy() throws InterruptedException, ComException {
		// Open objects are closed before CoUninitialize; reversing the order would release them
		// after COM is torn down on that thread.
		for (Iterator<ComObjectImpl> iterator = dispatchPtrToComObjectMap.values().iterator(); iterator.hasNext();) {
			ComObject comObject = iterator.next();
			if (!comObject.isDestroyed()) {
				comObject.destroy();
			}
		}
		Future<Void> f = executorService.submit(new Callable<Void>() {
			@Override
			public Void call() throws COMException {
				Ole32.CoUninitialize();
				return null;
			}
		});
		FutureExceptionHandler.get(f, "destroy");
		// After this the executor rejects new work, so the repository cannot be reused.
		executorService.shutdownNow();
		dispatchPtrToComObjectMap.clear();
	}

	/**
	 * Creates a new COM object that is managed by this repository.
	 * 
	 * @param progId
	 *            program id
	 * @throws InterruptedException
	 * @throws ComException
	 */
	public ComObject createComObject(final String progId) throws InterruptedException, ComException {
		Future<DispatchPtr> f = executorService.submit(new Callable<DispatchPtr>() {
			@Override
			public DispatchPtr call() throws Exception {
				return new DispatchPtr(progId);
			}
		});
		DispatchPtr ptr = FutureExceptionHandler.get(f, "ComObject constructor: new DispatchPtr(" + progId + ")");
		return wrapDispatchPtr(ptr);
	}

	/**
	 * Lookup relies on DispatchPtr equality; the map is not synchronized, so callers must not wrap
	 * pointers concurrently.
	 */
	ComObjectImpl wrapDispatchPtr(DispatchPtr dispatchPtr) {
		if (!dispatchPtrToComObjectMap.containsKey(dispatchPtr)) {
			dispatchPtrToComObjectMap.put(dispatchPtr, new ComObjectImpl(executorService, this, dispatchPtr));
		}
		return dispatchPtrToComObjectMap.get(dispatchPtr);
	}

}
