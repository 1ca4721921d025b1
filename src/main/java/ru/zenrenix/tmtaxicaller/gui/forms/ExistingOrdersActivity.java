/*
 * Screen whose only customization is the title it gives TaxiCallerActivity's onCreate.
 */
package ru.zenrenix.tmtaxicaller.gui.forms;

import ru.zenrenix.tmtaxicaller.R;

public class ExistingOrdersActivity extends TaxiCallerActivity
{
	@Override
	protected int getTitleId()
	{
		return R.string.title_activity_existing_orders;
	}
}
