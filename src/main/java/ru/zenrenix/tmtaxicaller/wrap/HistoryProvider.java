/*
 * Keeps order history as a JSON array string under "items" in the private "history" preferences.
 * The constructor parses it into HistoryItem wrappers. Callers change the list through getItems or
 * deleteLast, and nothing is saved until applyUpdates rewrites the whole array.
 */
package ru.zenrenix.tmtaxicaller.wrap;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.zenrenix.tmtaxicaller.R;
import ru.zenrenix.tmtaxicaller.domain.SuggestItem;
import ru.zenrenix.tmtaxicaller.utils.StringUtils;

public class HistoryProvider
{
	private SharedPreferences mPreferences;
	private List<HistoryItem> mItems = new ArrayList<HistoryItem>();

	public HistoryProvider(Context context)
	{
		mPreferences = context.getSharedPreferences("history", Context.MODE_PRIVATE);
		try
		{
			// A missing key parses as an empty array, so nothing saved means no items.
			JSONArray items = new JSONArray(mPreferences.getString("items", "[]"));
			for (int i = 0; i < items.length(); i++)
				mItems.add(new HistoryItem(items.getJSONObject(i)));
		}
		catch (JSONException e)
		{
			// One malformed element discards everything read so far, so a partial list is never
			// kept.
			mItems.clear();
		}
	}

	public List<HistoryItem> getItems()
	{
		// This is the live list, so edits made to it are what applyUpdates saves.
		return mItems;
	}

	public void deleteLast(int position)
	{
		mItems.remove(position);
	}

	public void applyUpdates()
	{
		JSONArray items = new JSONArray();
		for (HistoryItem item : mItems)
			items.put(item.mJson);
		// The serialized array replaces the stored value as a whole.
		mPreferences.edit().putString("items", items.toString()).apply();
	}

	public static String detailsString(Context context, HistoryItem item)
	{
		List<String> parts = new ArrayList<String>();
		// Example: entrance "2", no apartment and comment "c" give "entrance 2, c" with the test's
		// strings. optString returns "" for absent keys, which isEmpty skips.
		if (!StringUtils.isEmpty(item.getEntrance())) parts.add(context.getString(R.string.entrance, item.getEntrance()));
		if (!StringUtils.isEmpty(item.getApartment())) parts.add(context.getString(R.string.apartment, item.getApartment()));
		if (!StringUtils.isEmpty(item.getComment())) parts.add(item.getComment());
		return TextUtils.join(", ", parts);
	}

	public static class HistoryItem
	{
		private JSONObject mJson;

		HistoryItem(JSONObject json)
		{
			mJson = json;
		}

		public SuggestItem getSuggestItem()
		{
			JSONObject suggestItem = mJson.optJSONObject("suggestItem");
			return suggestItem != null ? new SuggestItem(suggestItem) : null;
		}

		public String getEntrance()
		{
			return mJson.optString("entrance");
		}

		public String getApartment()
		{
			return mJson.optString("apartment");
		}

		public String getComment()
		{
			return mJson.optString("comment");
		}

		@Override
		public String toString()
		{
			return mJson.optString("address");
		}
	}
}
