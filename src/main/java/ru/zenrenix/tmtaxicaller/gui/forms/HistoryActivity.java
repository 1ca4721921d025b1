/*
 * Shows the saved address history as a list. While a new order is being placed, it lets the user
 * start an order from a tapped address, either as the pickup point or as the destination. onCreate
 * creates a HistoryProvider and calls setupList. setupList appends the provider's items to mItems
 * and binds an adapter over the provider's item list; tap positions index mItems. Each row's
 * delete icon removes the item from both, commits the change and rebuilds the list. Before the
 * new-order screen opens, the app checks authorization and, if the user is authorized, checks for
 * existing orders.
 */
package ru.zenrenix.tmtaxicaller.gui.forms;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

import ru.zenrenix.tmtaxicaller.R;
import ru.zenrenix.tmtaxicaller.api.ApiWrapper;
import ru.zenrenix.tmtaxicaller.api.ApiWrapper.BooleanListener;
import ru.zenrenix.tmtaxicaller.domain.SuggestItem;
import ru.zenrenix.tmtaxicaller.gui.forms.NewOrderInfoActivity.StartingAddressType;
import ru.zenrenix.tmtaxicaller.gui.forms.dialogs.ContextMenuDialog;
import ru.zenrenix.tmtaxicaller.gui.forms.dialogs.ContextMenuDialog.SelectItemListnener;
import ru.zenrenix.tmtaxicaller.gui.misc.CommonMenuHandler;
import ru.zenrenix.tmtaxicaller.gui.misc.CommonMenuHandler.OrderMode;
import ru.zenrenix.tmtaxicaller.utils.StringUtils;
import ru.zenrenix.tmtaxicaller.wrap.Customization;
import ru.zenrenix.tmtaxicaller.wrap.HistoryProvider;
import ru.zenrenix.tmtaxicaller.wrap.HistoryProvider.HistoryItem;

public class HistoryActivity extends TaxiCallerActivity
{
	/**
	 * The selected dialog position is matched against these constants, so they must follow the
	 * order of entries in R.array.historyMenu.
	 */
	public static final int MENU_ITEM_ORDER_FROM = 0;
	public static final int MENU_ITEM_ORDER_TO = 1;

	private HistoryProvider mHistoryProvider;
	private List<HistoryProvider.HistoryItem> mItems = new ArrayList<HistoryProvider.HistoryItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// If the superclass onCreate has already finished the activity, layout and list setup are
		// skipped.
		if (!isFinishing())
		{
			setContentView(R.layout.activity_history);
			
			
			mHistoryProvider = new HistoryProvider(this);
			setupList();
		}
	}

	private void setupList()
	{
        ListView itemsList = findViewById(R.id.listView);
        
        for (HistoryProvider.HistoryItem historyItem : mHistoryProvider.getItems())
        {
        	mItems.add(historyItem);
        }
        
        HistoryListAdapter adapter = new HistoryListAdapter(this, R.layout.list_item_history_item, R.id.textView1, mHistoryProvider.getItems());
        
        itemsList.setAdapter(adapter);
        
        // Rows respond to taps only in new-order mode; the delete icon on each row works in every
        // mode.
        if (CommonMenuHandler.getOrderMode() == OrderMode.NewOrder)
        {
	        itemsList.setOnItemClickListener(new OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, final int listItemPosition, long id)
				{
					String[] menuItems = getResources().getStringArray(R.array.historyMenu);
					
					// When destinations are disabled, the index-1 entry is dropped. The length
					// check keeps ArrayUtils.remove from failing on an array with a single entry.
					if (!Customization.canUseDestination() && menuItems.length > 1) menuItems = ArrayUtils.remove(menuItems, MENU_ITEM_ORDER_TO);
					
					showDialog(new ContextMenuDialog(mItems.get(listItemPosition).toString(), 
							menuItems, 
							new SelectItemListnener()
					{
						@Override
						public void onSelectItem(int menuItemPosition)
						{
							switch (menuItemPosition) {
							case MENU_ITEM_ORDER_FROM:
								createNewOrderWithAddress(listItemPosition, StartingAddressType.From);
								break;

							case MENU_ITEM_ORDER_TO:
								createNewOrderWithAddress(listItemPosition, StartingAddressType.To);
								break;

							default:
								break;
							}
						}
					}));
				}
			});
        }
	}
	
	/**
	 * num indexes mItems, and item and addressType are final so the asynchronous callbacks below
	 * can capture them.
	 */
	private void createNewOrderWithAddress(int num, final StartingAddressType addressType)
	{
		final HistoryItem item = mItems.get(num);
		
		showProgressDialog(false);
		ApiWrapper.isAuthorized(HistoryActivity.this, new BooleanListener()
		{
			@Override
			public void onResult(boolean result)
			{
				if (result)
				{
					// A true result means orders already exist, so the user is sent to the
					// existing orders screen instead of a new order.
					ApiWrapper.checkExistingOrders(HistoryActivity.this, new BooleanListener()
					{
						@Override
						public void onResult(boolean result)
						{
							if (result)
								startExistingOrdersActivity();
							else 
							{
								// A pickup address passes the suggest item as a JSON string (null
								// when there is none) together with entrance, apartment and
								// comment. A destination passes the SuggestItem object and the
								// address type without those extras.
								if (addressType == StartingAddressType.From)
								{
									SuggestItem suggestItem = item.getSuggestItem(); 
									String jsonSuggestItem = (suggestItem != null) ? 
											suggestItem.toJSON().toString() : null;
									NewOrderInfoActivity.createOrder(HistoryActivity.this, item.toString(),
											jsonSuggestItem, item.getEntrance(), item.getApartment(),
											item.getComment());
								}
								else
									NewOrderInfoActivity.createOrder(HistoryActivity.this, item.toString(),
										item.getSuggestItem(), addressType);
							}
						}
					});
				}
				else
				{
					// Unauthorized users skip the existing-order check and go straight to the
					// new-order screen with the same branching.
					if (addressType == StartingAddressType.From)
					{
						SuggestItem suggestItem = item.getSuggestItem();
						String jsonSuggestItem = (suggestItem != null) ?
								suggestItem.toJSON().toString() : null;
						NewOrderInfoActivity.createOrder(HistoryActivity.this, item.toString(),
								jsonSuggestItem, item.getEntrance(), item.getApartment(),
								item.getComment());
					}
					else
						NewOrderInfoActivity.createOrder(HistoryActivity.this, item.toString(),
								item.getSuggestItem(), addressType);
				}
			}
		});
	}
	
    /**
     * super.getView inflates the row layout and fills textView1 from the item's toString; getView
     * then replaces that text and sets the extra views.
     */
    public class HistoryListAdapter extends ArrayAdapter<HistoryItem>
    {

		public HistoryListAdapter(Context context, int resource, int textViewResourceId, List<HistoryItem> objects)
		{
			super(context, resource, textViewResourceId, objects);
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			View result = super.getView(position, convertView, parent);
			
			ImageView deleteButton = result.findViewById(R.id.imageView1);
			// The listener is set again on every bind because rows are recycled, and it captures
			// the position the row currently shows.
			deleteButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The same position is removed from the provider and from mItems. applyUpdates
					// then commits the change, and setupList sets a fresh adapter.
					mHistoryProvider.deleteLast(position);
					mItems.remove(position);
					
					mHistoryProvider.applyUpdates();

					setupList();
				}
			});
			
			TextView addressDetailText = result.findViewById(R.id.addressDetailText), 
					address = result.findViewById(R.id.textView1),
					details = result.findViewById(R.id.detailsString);
			HistoryProvider.HistoryItem item = getItem(position);
			// The detail line appears only for a suggest item with non-empty detail text.
			// Visibility is set on both paths so a recycled row keeps no stale state.
			if (item.getSuggestItem() != null && !StringUtils.isEmpty(item.getSuggestItem().getDetailText())) 
			{
				addressDetailText.setVisibility(View.VISIBLE);
				addressDetailText.setText(item.getSuggestItem().getDetailText());
			}
			else 
				addressDetailText.setVisibility(View.GONE);
			
			String detailsString = HistoryProvider.detailsString(getContext(), item); 
			if (StringUtils.isEmpty(detailsString))
				details.setVisibility(View.GONE);
			else
			{
				details.setVisibility(View.VISIBLE);
				details.setText(detailsString);
			}
			
			// Overwrites the text set by super.getView with the address with its city stripped.
			address.setText(StringUtils.stripOfCity(item.toString()));
			
			return result;
		}
    	
    }

	/**
	 * Gives the base activity the history menu entry's string id, tied to this screen.
	 */
	@Override
	protected int getIgnoredMenuItemId()
	{
		return R.string.menuViewHistory;
	}
	
	@Override
	public boolean isSupportingActivity()
	{
		return true;
	}

	@Override
	protected int getTitleId()
	{
		return R.string.title_activity_history;
	}
}
