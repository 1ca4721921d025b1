/*
 * Wraps a suggestion's JSON object, reading detailText and handing back the same object for
 * serialization.
 */
package ru.zenrenix.tmtaxicaller.domain;

import org.json.JSONObject;

public class SuggestItem
{
	private JSONObject mJson;

	public SuggestItem(JSONObject json)
	{
		mJson = json;
	}

	public String getDetailText()
	{
		return mJson.optString("detailText");
	}

	public JSONObject toJSON()
	{
		return mJson;
	}
}
