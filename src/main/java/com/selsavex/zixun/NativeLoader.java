package com.selsavex.zixun;

/**
 * Java wrapper class for loading native libraries.
 */
public class NativeLoader {

	public static NativeLibraryDelegate sDelegate;

	/**
	 * Initialize the class [ONLY ONCE] with the delegate.
	 *
	 * @param delegate The  delegate.
	 * @throws IllegalStateException If NativeLoader has already been initialized.
	 */
	public static synchronized void init(NativeLibraryDelegate delegate) {
		// A second init throws even when given the same delegate. Passing null leaves the loader
		// uninitialized, so init may be called again.
		if (sDelegate != null) {
			throw new IllegalStateException("Cannot re-initialize NativeLoader.");
		}
		sDelegate = delegate;
	}

	public static synchronized boolean isInitialized() {
		return sDelegate != null;
	}

	/**
	 * Loads native libraries.
	 *
	 * @param library Default library to load.
	 * @return The result returned by the delegate.
	 * @throws IllegalStateException If the class is not {@link #init} initialized.
	 */
	public static boolean loadLibrary(String library) {
		NativeLibraryDelegate delegate;
		// The delegate is read under the class lock so a value set by init on another thread is
		// seen. The load runs outside the lock, so a slow load does not block init or
		// isInitialized.
		synchronized (NativeLoader.class) {
			delegate = sDelegate;
			if (delegate == null) {
				throw new IllegalStateException("NativeLoader has not been initialized.  To use standard "
						+ "native library loading, call NativeLoader.init(new SystemDelegate()).");
			}
		}
		return delegate.loadLibrary(library);
	}
}
