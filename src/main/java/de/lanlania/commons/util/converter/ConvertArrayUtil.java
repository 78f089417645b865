/*
 * Turns an array held as Object into an Object[] so its elements can be handled uniformly.
 */
package de.lanlania.commons.util.converter;

public final class ConvertArrayUtil
{

    public final static Object[] createObjectArray(Object pData)
    {
        Object[] result = null;
        // Any reference array, including a String[] or an int[][], is returned as the same array
        // without copying.
        if (pData instanceof Object[])
        {
            result = (Object[]) pData;
        }
        else if (pData instanceof double[])
        {
            // Primitive arrays are boxed element by element into a new array, e.g. double[]{1.5,
            // 2} becomes Double[]{1.5, 2.0}.
            double[] tempData = (double[]) pData;
            result = new Double[tempData.length];
            for (int i = 0; i < result.length; i++)
            {
                result[i] = new Double(tempData[i]);
            }
        }
        else if (pData instanceof float[])
        {
            float[] tempData = (float[]) pData;
            result = new Float[tempData.length];
            for (int i = 0; i < result.length; i++)
            {
                result[i] = new Float(tempData[i]);
            }
        }
        else if (pData instanceof int[])
        {
            int[] tempData = (int[]) pData;
            result = new Integer[tempData.length];
            for (int i = 0; i < result.length; i++)
            {
                result[i] = new Integer(tempData[i]);
            }
        }
        else if (pData instanceof long[])
        {
            long[] tempData = (long[]) pData;
            result = new Long[tempData.length];
            for (int i = 0; i < result.length; i++)
            {
                result[i] = new Long(tempData[i]);
            }
        }
        // Boolean, char, byte and short arrays, non-arrays and null all give null.
        return result;
    }

}
