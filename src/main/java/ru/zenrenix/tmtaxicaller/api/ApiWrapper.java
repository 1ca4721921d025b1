/*
 * Asks a remote API yes/no questions about the phone number saved in default preferences, and
 * passes the answer to a BooleanListener. Both public calls go through ask, which builds the
 * request URL and runs it on an AsyncTask background thread.
 */
package ru.zenrenix.tmtaxicaller.api;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import java.net.URL;
import java.util.Scanner;

import ru.zenrenix.tmtaxicaller.R;

public class ApiWrapper
{
	public interface BooleanListener
	{
		void onResult(boolean result);
	}

	public static void isAuthorized(Context context, BooleanListener listener)
	{
		ask(context, "is_authorized", listener);
	}

	public static void checkExistingOrders(Context context, BooleanListener listener)
	{
		ask(context, "has_orders", listener);
	}

	private static void ask(Context context, String method, final BooleanListener listener)
	{
		String phone = PreferenceManager.getDefaultSharedPreferences(context).getString("phone", null);
		// Without a saved phone no request is made, and the listener gets false at once on the
		// calling thread.
		if (phone == null)
		{
			listener.onResult(false);
			return;
		}
		final String url = context.getString(R.string.apiUrl) + method + "?phone=" + Uri.encode(phone);
		new AsyncTask<Void, Void, Boolean>()
		{
			@Override
			protected Boolean doInBackground(Void... params)
			{
				try (Scanner body = new Scanner(new URL(url).openStream()))
				{
					// Only a first line that is exactly "true" gives true. An empty body (nextLine
					// throws) or any network error also gives false.
					return body.nextLine().equals("true");
				}
				catch (Exception e)
				{
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean result)
			{
				listener.onResult(result);
			}
		}.execute();
	}
}
