/*
 * Reports the order mode, which is always the single constant NewOrder.
 */
package ru.zenrenix.tmtaxicaller.gui.misc;

public class CommonMenuHandler
{
	public enum OrderMode
	{
		NewOrder
	}

	public static OrderMode getOrderMode()
	{
		return OrderMode.NewOrder;
	}
}
