/*
 * Every request is a GET to a URL built by concatenating onto API, with query values passed
 * through encode. get returns the raw body. fetch parses it as a JSON array of objects and turns
 * each object into a map of field name to text. The query methods are instance methods, while get
 * and encode are static and also used by the login and registration code.
 */
package com.elmerix.util;

import com.elmerix.activity.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Asks the portal for stations, resource types and resource lists, and returns the rows it sends.
 */
public class DataHelper {
	public static final String API = "http://api.edu-portal.example/";

	// 门户的回答文本
	public static String get(String address) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
		conn.setConnectTimeout(5 * 1000);
		try {
			return StreamTextReader.readText(conn.getInputStream());
		} finally {
			// disconnect runs even when reading throws, and the IOException still reaches the
			// caller.
			conn.disconnect();
		}
	}

	// 读取门户返回的JSON数组, 出错时返回空列表
	private ArrayList<HashMap<String, Object>> fetch(String address) {
		// Any failure is printed and the rows built before it are returned, so the list can be
		// partial or empty. Failures include a network error, a body that is not an array and an
		// element that is not an object.
		ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
		try {
			JSONArray array = new JSONArray(get(address));
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				HashMap<String, Object> item = new HashMap<String, Object>();
				for (Iterator keys = object.keys(); keys.hasNext();) {
					String key = (String) keys.next();
					// getString turns numbers and booleans into text, so every value in the map is
					// a String.
					item.put(key, object.getString(key));
				}
				items.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return items;
	}

	public static String encode(String value) {
		try {
			// null is sent as an empty value. Form encoding turns a space into + and other
			// reserved characters into %XX.
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	public ArrayList<HashMap<String, Object>> getStationList(String categoryId) {
		return fetch(API + "stations?rptId=" + encode(categoryId));
	}

	public ArrayList<HashMap<String, Object>> getRdList() {
		return fetch(API + "rds");
	}

	public List search(String keywords, int page) {
		return fetch(API + "search?keywords=" + encode(keywords) + "&page=" + page);
	}

	public List queryByCategory(String pid, String sid, String did, int page) {
		return fetch(API + "resources?pid=" + encode(pid) + "&sid=" + encode(sid) + "&did="
				+ encode(did) + "&page=" + page);
	}

	public List queryRecommended(String url, int page) {
		// The url is used as given, so it must already contain a query string for &page to follow.
		return fetch(url + "&page=" + page);
	}

	// 列表行: 资源字段加上图标
	public ArrayList<HashMap<String, Object>> toRows(List items) {
		ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		for (Object item : items) {
			// Each row is a copy of its item, so adding rImage leaves the fetched list as it was.
			// Items must be HashMaps or the cast fails.
			HashMap<String, Object> row = new HashMap<String, Object>((HashMap<String, Object>) item);
			row.put("rImage", R.drawable.logo);
			rows.add(row);
		}
		return rows;
	}
}
