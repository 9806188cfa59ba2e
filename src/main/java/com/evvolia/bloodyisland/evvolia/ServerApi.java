/*
 * Static helpers for the game's server and outbound links: a persisted per-install device id,
 * blocking POST requests for rewards and coupons, and view intents for the store page and social
 * page. Both network calls build their URL from baseUrl, send a form-encoded body, read a single
 * reply line and always finish by calling the given callback on the calling thread. Any failure
 * leaves the default result instead of throwing, so callers cannot tell a network error from a
 * server refusal.
 */
package com.evvolia.bloodyisland.evvolia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

public class ServerApi {
	
	/** Address of the game server's GameData folder; a run or test points it at a local server. */
	public static String baseUrl = System.getProperty("serverapi.url", "http://203.0.113.10:33364/GameData/");
	
	/**
	 * Returns the stored id if one exists; otherwise derives one from the Android ID, or for one
	 * fixed Android ID value from the telephony device id, or at last a random UUID.
	 */
	public static String loadDeviceId(Activity context) {
		SharedPreferences prefs = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
		String id = prefs.getString("device_id", null);
		
		UUID uuid;
		if( id != null ) {
			uuid = UUID.fromString(id);
		}
		else {
			final String androidId = Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
			try 
			{
				if (!"9774d56d682e549c".equals(androidId)) 
				{
					uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
				} else {
					final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
					if (deviceId != null) {
						uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
					} else {
						uuid = UUID.randomUUID();
					}
				}
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
			
			// Saving the id makes every later call return the same value, even when it was random.
			prefs.edit().putString("device_id", uuid.toString()).commit();
		}
		
		return uuid.toString();
	}

	/**
	 * Runs the request on the calling thread and blocks for up to the two 5-second timeouts.
	 */
	public static void requestReward(String uuid, String gameid, RewardCallback callback) {
		int reward = 0;
		
		HttpURLConnection conn = null;
		
		try {
			
			String params = "idx=" + URLEncoder.encode(uuid, "UTF-8");
			params += "&gameid=" + URLEncoder.encode(gameid, "UTF-8");

			// The page name is appended directly, so baseUrl must end with a slash.
			conn = (HttpURLConnection)((new URL(baseUrl + "GameReward.aspx")).openConnection());
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setDefaultUseCaches(false);

			DataOutputStream output = new DataOutputStream(conn.getOutputStream());
			output.write(params.getBytes("UTF-8"));
			output.flush();
			
			BufferedReader input = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			
			// Only the first reply line counts; anything after it is ignored.
			String rec = input.readLine();
			
			output.close();
			input.close();
			
			// An empty reply gives 0; a non-numeric line throws, is caught, and also leaves 0.
			if( rec != null )
				reward = Integer.parseInt(rec);
		}
		catch( Exception e ) {
		}
		finally {
			if( conn != null ) {
				conn.disconnect();
			}
		}
		
		if( callback != null ) {
			callback.onReward(reward);
		}
	}

	
	/**
	 * Uses the store app's launch intent turned into a browsable view when the store package is
	 * installed, else a plain view intent for the same developer page.
	 */
	public static final Intent playStoreIntent(Activity context) {
		Intent intentPlay;
		try {
			ApplicationInfo playinfo = context.getPackageManager().getApplicationInfo("com.android.vending", 0);
			if( playinfo.packageName.equals("com.android.vending") ) {
				intentPlay = context.getPackageManager().getLaunchIntentForPackage("com.android.vending");
				intentPlay.setAction(Intent.ACTION_VIEW);
				intentPlay.addCategory(Intent.CATEGORY_BROWSABLE);
				intentPlay.setData(Uri.parse("http://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
			}
			else {
				Uri uri = Uri.parse("http://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
				intentPlay = new Intent(Intent.ACTION_VIEW, uri);
			}
		}
		catch( NameNotFoundException e ) {
			Uri uri = Uri.parse("http://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID");
			intentPlay = new Intent(Intent.ACTION_VIEW, uri);
		}
		
		return intentPlay;
	}
	
	public static final Intent facebookIntent() {
		Uri uri = Uri.parse("https://www.facebook.com/examplegamestudio"); 
		return new Intent(Intent.ACTION_VIEW, uri);
	}
	
	/**
	 * Success needs a first reply line starting with "OK"; the line itself is passed as the
	 * message.
	 */
	public static void checkCoupon(String id, CouponCallback callback) {
		
		boolean success = false;
		String message = null;
		
		HttpURLConnection conn = null;
		
		try {
			
			String params = "coupon=" + URLEncoder.encode(id, "UTF-8");

			conn = (HttpURLConnection)((new URL(baseUrl + "CouponCheck.aspx")).openConnection());
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setDefaultUseCaches(false);

			DataOutputStream output = new DataOutputStream(conn.getOutputStream());
			output.write(params.getBytes("UTF-8"));
			output.flush();
			
			BufferedReader input = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			
			message = input.readLine();
			// With no reply line, startsWith throws on null, which is caught, so the callback gets
			// false and null.
			success = message.startsWith("OK");
			
			output.close();
			input.close();
			
			
		}
		catch( Exception e ) {
		}
		finally {
			if( conn != null ) {
				conn.disconnect();
			}
		}
		
		if( callback != null ) {
			callback.onResult(success, message);
		}
	}
}
