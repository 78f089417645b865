/*
 * Stand-in for the property library of the same package, which no registry serves: just what this
 * project calls, see README.
 */
package de.melvelor.loosecoupling.property.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import de.melvelor.loosecoupling.property.Listenable;

/**
 * A named property: the owner changes it through {@link #getChangeable()}, others read and observe
 * it through {@link #getListenable()}.
 */
public class DefaultPropertyManager<T> implements Listenable<T> {

	/**
	 * Write side of a property.
	 */
	public interface Changeable<T> {
		/** Stores the value and calls every listener with it, also when it equals the old one. */
		void change(T value);
	}

	private final String name;
	private final List<Consumer<? super T>> listeners = new CopyOnWriteArrayList<>();
	private volatile T value;

	public DefaultPropertyManager(String name) {
		this.name = name;
	}

	public Changeable<T> getChangeable() {
		return newValue -> {
			value = newValue;
			for (Consumer<? super T> listener : listeners) {
				listener.accept(newValue);
			}
		};
	}

	public Listenable<T> getListenable() {
		return this;
	}

	@Override
	public T getValue() {
		return value;
	}

	@Override
	public void addListener(Consumer<? super T> listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListener(Consumer<? super T> listener) {
		listeners.remove(listener);
	}

	@Override
	public String toString() {
		return name + "=" + value;
	}

}
