/*
 * Shows a titled list of strings as a dialog and reports the index of the tapped row to a
 * SelectItemListnener. All three inputs arrive only through the constructor and are read when the
 * dialog is built.
 */
package ru.zenrenix.tmtaxicaller.gui.forms.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class ContextMenuDialog extends DialogFragment
{
	public interface SelectItemListnener
	{
		void onSelectItem(int position);
	}

	private String mTitle;
	private String[] mItems;
	private SelectItemListnener mListener;

	public ContextMenuDialog(String title, String[] items, SelectItemListnener listener)
	{
		mTitle = title;
		mItems = items;
		mListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		return new AlertDialog.Builder(getActivity()).setTitle(mTitle).setItems(mItems, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// which is the position in mItems of the tapped string.
				mListener.onSelectItem(which);
			}
		}).create();
	}
}
