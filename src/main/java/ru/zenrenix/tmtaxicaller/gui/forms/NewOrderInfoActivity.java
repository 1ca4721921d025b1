/*
 * Screen for new order details, started by one of two createOrder helpers. Each puts the address,
 * and the suggestion as a JSON string, into Intent extras.
 */
package ru.zenrenix.tmtaxicaller.gui.forms;

import android.content.Context;
import android.content.Intent;

import ru.zenrenix.tmtaxicaller.R;
import ru.zenrenix.tmtaxicaller.domain.SuggestItem;

public class NewOrderInfoActivity extends TaxiCallerActivity
{
	public enum StartingAddressType
	{
		From, To
	}

	public static void createOrder(Context context, String address, String jsonSuggestItem, String entrance,
			String apartment, String comment)
	{
		// Takes the suggestion already serialized, and also carries the entrance, apartment and
		// comment strings.
		context.startActivity(new Intent(context, NewOrderInfoActivity.class).putExtra("address", address)
				.putExtra("suggestItem", jsonSuggestItem).putExtra("entrance", entrance)
				.putExtra("apartment", apartment).putExtra("comment", comment));
	}

	public static void createOrder(Context context, String address, SuggestItem suggestItem,
			StartingAddressType addressType)
	{
		// A null suggestItem leaves the extra null. The enum travels as a Serializable extra and
		// is read back with getSerializableExtra.
		context.startActivity(new Intent(context, NewOrderInfoActivity.class).putExtra("address", address)
				.putExtra("suggestItem", suggestItem != null ? suggestItem.toJSON().toString() : null)
				.putExtra("addressType", addressType));
	}

	@Override
	protected int getTitleId()
	{
		return R.string.title_activity_new_order_info;
	}
}
