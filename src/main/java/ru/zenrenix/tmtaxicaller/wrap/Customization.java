/*
 * Static flag that canUseDestination always reports as true.
 */
package ru.zenrenix.tmtaxicaller.wrap;

public class Customization
{
	private static boolean sCanUseDestination = true;

	public static boolean canUseDestination()
	{
		return sCanUseDestination;
	}
}
