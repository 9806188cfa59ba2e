/*
 * Looks up the Google Play Services advertising ID, either blocking on the caller's thread or on a
 * new background thread that reports the ID and the limit-ad-tracking flag to a callback.
 * initialize must run first, because both request methods throw an Error while the stored context
 * is null. The context and the single listener are shared static state. A background lookup reads
 * the listener only when it finishes, so replacing the listener redirects results of lookups still
 * running.
 */
package com.pridalio.android.analytics.googleplayservices.ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.identifier.AdvertisingIdClient.Info;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.pridalio.android.analytics.common.utils.Tracer;

import java.io.IOException;

public class AdvertisingIdUtil
{
	static final String TAG = "AdvertisingIdUtil";
	static Context _sApplicationContext = null;
	static IOnLoadAdvertisingPolicy _sListener = null;
	
	/**
	 * Only one listener is held, and it is overwritten unconditionally. Passing null clears it, so
	 * later background results are dropped.
	 */
	static public void setOnLoadAdvertisingPolicy(IOnLoadAdvertisingPolicy aListener)
	{
		if ( _sListener != aListener )
		{
			_sListener = null;
		}
		_sListener = aListener;
	}
	
	static public void initialize(Context applicationContext)
	{
		_sApplicationContext = applicationContext;
	}
	
	/**
	 * Blocks the calling thread on the Play services lookup. Any exception is printed and turned
	 * into a null return, as is a null Info, so callers cannot tell failure from a missing ID.
	 */
	static public String requestSyncAdvertisingId()
	{
		if ( _sApplicationContext == null )
		{
			throw new Error("initialize!");
		}
		
		Info adInfo = null;
        
        try 
        {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(_sApplicationContext);
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        
        if ( adInfo != null )
        {
        	return adInfo.getId();
        }
        else
        {
        	return null;
        }
	}
	
    /**
     * Each call starts its own thread, so overlapping calls run in parallel and all report to
     * whichever listener was set last.
     */
    static public void requestAdvertisingId(IOnLoadAdvertisingPolicy aListener)
    {
        if (_sApplicationContext == null)
        {
            throw new Error("initialize!");
        }

    	setOnLoadAdvertisingPolicy(aListener);
    	
    	AdvertisingPolicyProcess process = new AdvertisingPolicyProcess();
    	process.start();
    }
    
    static class AdvertisingPolicyProcess extends Thread
    {
        @Override
        public void run()
        {
        	// These defaults reach the listener unchanged when the lookup fails: a null ID and
        	// false.
        	String adid = null;
        	boolean policy = false;
        	
        	Info adInfo = null;
            
            try 
            {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(_sApplicationContext);
            } 
            catch (IOException e) 
            {
            	Tracer.error(TAG, "IOException: " + e.getMessage());
            }
			catch (GooglePlayServicesRepairableException e) 
            {
            	Tracer.error(TAG, "GooglePlayServicesRepairableException: " + e.getMessage());
			}
			catch (GooglePlayServicesNotAvailableException e) 
            {
            	Tracer.error(TAG, "GooglePlayServicesNotAvailableException: " + e.getMessage());
			}
            catch (Exception exception) 
            {
            	Tracer.error(TAG, "Unknown Execption @AdvertisingPolicyProcess : " + exception.getMessage());
            }
        	
            if ( adInfo != null )
            {
            	adid = adInfo.getId( );
            	policy = adInfo.isLimitAdTrackingEnabled();
            }
            
            // The listener is read here, after the lookup, not when the thread was started.
            if ( _sListener != null )
            {
            	_sListener.onComplete(adid, policy);
            }
        }
    }
    
    static public interface IOnLoadAdvertisingPolicy
    {
        /**
         * rule carries isLimitAdTrackingEnabled from the lookup, or false when it failed.
         */
        public void onComplete(String adid, boolean rule);
    }
}
