/*
 * Stand-in for the property library of the same package, which no registry serves: just what this
 * project calls, see README.
 */
package de.melvelor.loosecoupling.property;

import java.util.function.Consumer;

/**
 * Read side of a property: its current value, and listeners that are called with each new value.
 */
public interface Listenable<T> {

	T getValue();

	void addListener(Consumer<? super T> listener);

	void removeListener(Consumer<? super T> listener);

}
