/*
 * Checks which converter the factory returns for a source value and a target class. Registered
 * pairs get their converter, a source that already has the target type gets an identity converter,
 * and unknown pairs get null. Also covers registering and removing a pair at run time, and boxing
 * primitive arrays.
 */
package de.lanlania.commons.util.converter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConverterFactoryTest {

    @Test
    public void convertsRegisteredPairs() {
        assertEquals(Integer.valueOf(42), ConverterFactory.getConverter("42", Integer.class).convert("42"));
        // A converter is still returned for unparsable text; it is the conversion that yields
        // null.
        assertNull(ConverterFactory.getConverter("4x2", Integer.class).convert("4x2"));
        assertEquals(Long.valueOf(7), ConverterFactory.getConverter(7, Long.class).convert(7));
    }

    @Test
    public void identityForAMatchingSourceAndNullForAnUnknownPair() {
        AbstractConverter identity = ConverterFactory.getConverter("text", CharSequence.class);
        assertTrue(identity instanceof EmptyConverter);
        assertSame("text", identity.convert("text"));
        // Float to Integer has no registered converter, so the factory returns null.
        assertNull(ConverterFactory.getConverter(1.5f, Integer.class));
    }

    @Test
    public void setConverterAddsAndRemovesAPair() {
        try {
            ConverterFactory.setConverter(Float.class, Integer.class, DoubleToIntegerConverter.class);
            assertTrue(ConverterFactory.getConverter(1.5f, Integer.class) instanceof DoubleToIntegerConverter);
            ConverterFactory.setConverter(Float.class, Integer.class, null);
            assertNull(ConverterFactory.getConverter(1.5f, Integer.class));
        } finally {
            // Removing the pair again in finally keeps the registration, which all tests share,
            // from leaking into other tests.
            ConverterFactory.setConverter(Float.class, Integer.class, null);
        }
    }

    @Test
    public void createObjectArrayBoxesPrimitivesAndKeepsObjectArrays() {
        assertArrayEquals(new Integer[] { 1, 2 }, ConvertArrayUtil.createObjectArray(new int[] { 1, 2 }));
        assertArrayEquals(new Double[] { 0.5 }, ConvertArrayUtil.createObjectArray(new double[] { 0.5 }));
        String[] strings = { "a" };
        assertSame(strings, ConvertArrayUtil.createObjectArray(strings));
        // A byte array yields null here, while an object array comes back as the very same
        // instance.
        assertNull(ConvertArrayUtil.createObjectArray(new byte[] { 1 }));
    }
}
