/*
 * Null-tolerant emptiness check, plus removal of the leading city part of an address.
 */
package ru.zenrenix.tmtaxicaller.utils;

public class StringUtils
{
	public static boolean isEmpty(String string)
	{
		return string == null || string.length() == 0;
	}

	public static String stripOfCity(String address)
	{
		int comma = address.indexOf(", ");
		// "K, Lenina 5" has ", " at index 1, giving "Lenina 5". Without ", " the input comes back
		// unchanged.
		return comma < 0 ? address : address.substring(comma + 2);
	}
}
