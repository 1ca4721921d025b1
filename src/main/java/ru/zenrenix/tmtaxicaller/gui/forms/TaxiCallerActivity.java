/*
 * Base class for the app's screens: onCreate takes the title from the subclass's getTitleId and
 * shows the up arrow when isSupportingActivity is true. Every screen gets a history menu entry
 * that launches HistoryActivity, unless getIgnoredMenuItemId returns that entry's id.
 */
package ru.zenrenix.tmtaxicaller.gui.forms;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import ru.zenrenix.tmtaxicaller.R;

public abstract class TaxiCallerActivity extends Activity
{
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(getTitleId());
		if (isSupportingActivity()) getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The string resource id serves as both item id and title. The attached intent lets the
		// menu start HistoryActivity without any onOptionsItemSelected handling.
		if (getIgnoredMenuItemId() != R.string.menuViewHistory)
			menu.add(Menu.NONE, R.string.menuViewHistory, Menu.NONE, R.string.menuViewHistory).setIntent(new Intent(this, HistoryActivity.class));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onNavigateUp()
	{
		// Up just closes this screen and returns to whatever started it.
		finish();
		return true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Only the latest dialog from showProgressDialog is tracked, and it is closed whenever the
		// activity pauses.
		if (mProgressDialog != null) mProgressDialog.dismiss();
	}

	protected void showProgressDialog(boolean cancelable)
	{
		mProgressDialog = ProgressDialog.show(this, null, null, true, cancelable);
	}

	protected void showDialog(DialogFragment dialog)
	{
		dialog.show(getFragmentManager(), null);
	}

	protected void startExistingOrdersActivity()
	{
		startActivity(new Intent(this, ExistingOrdersActivity.class));
	}

	protected int getIgnoredMenuItemId()
	{
		// Resource ids are never 0, so by default no item is suppressed.
		return 0;
	}

	public boolean isSupportingActivity()
	{
		return false;
	}

	protected abstract int getTitleId();
}
