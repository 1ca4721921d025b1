/*
 * Robolectric tests for HistoryActivity. They seed the "history" preferences with two entries,
 * then check the rendered rows, deletion and its saving, and the intents started when ordering
 * from an entry.
 */
package ru.zenrenix.tmtaxicaller.gui.forms;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import ru.zenrenix.tmtaxicaller.R;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest
{
	private HistoryActivity mActivity;
	private ListView mList;

	@Before
	public void setUp()
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("history", Context.MODE_PRIVATE).edit().putString("items",
				"[{address:'K, Lenina 5',entrance:'2',comment:'c',suggestItem:{detailText:'d'}},{address:'Mira 1'}]").commit();
		mActivity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		mList = mActivity.findViewById(R.id.listView);
	}

	private String text(int row, int id)
	{
		TextView view = mList.getChildAt(row).findViewById(id);
		// A hidden view yields null, so tests can assert that a field is absent.
		return view.isShown() ? view.getText().toString() : null;
	}

	private Intent order(int menuItem)
	{
		// Opens the menu for row 0 and returns the intent started by the chosen item. It first
		// checks that the intent carries the full address and the suggestion written back as
		// compact JSON.
		mList.performItemClick(null, 0, 0);
		// Runs pending main-thread work so the dialog shown by the click exists before it is
		// fetched.
		ShadowLooper.idleMainLooper();
		ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("K, Lenina 5", menu.getTitle());
		menu.clickOnItem(menuItem);
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals("K, Lenina 5", intent.getStringExtra("address"));
		assertEquals("{\"detailText\":\"d\"}", intent.getStringExtra("suggestItem"));
		return intent;
	}

	@Test
	public void showsHistory()
	{
		// stripOfCity drops "K, " from the stored address.
		assertEquals("Lenina 5", text(0, R.id.textView1));
		assertEquals("d", text(0, R.id.addressDetailText));
		assertEquals("entrance 2, c", text(0, R.id.detailsString));
		assertNull(text(1, R.id.addressDetailText));
		assertEquals("History", mActivity.getTitle());
		// TaxiCallerActivity leaves out the history item only when getIgnoredMenuItemId returns
		// its id.
		assertNull(shadowOf(mActivity).getOptionsMenu().findItem(R.string.menuViewHistory));
	}

	@Test
	public void deletesEntry()
	{
		mList.getChildAt(0).findViewById(R.id.imageView1).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Mira 1", text(0, R.id.textView1));
		// The stored string shows the deletion was written back, not just removed from the list.
		assertEquals("[{\"address\":\"Mira 1\"}]", mActivity.getSharedPreferences("history", Context.MODE_PRIVATE).getString("items", ""));
	}

	@Test
	public void ordersFromEntry()
	{
		assertEquals("2", order(HistoryActivity.MENU_ITEM_ORDER_FROM).getStringExtra("entrance"));
	}

	@Test
	public void ordersToEntry()
	{
		assertEquals(NewOrderInfoActivity.StartingAddressType.To,
				order(HistoryActivity.MENU_ITEM_ORDER_TO).getSerializableExtra("addressType"));
	}
}
