/*
 * Coordinates promotions through one eagerly created singleton. start, gated on Analytics
 * readiness, first sends any pending push-campaign notice recorded in Settings, then creates the
 * polling thread or wakes the existing one. Campaign and promotion notices are built as maps and
 * sent on a new thread each, to the host stored under "promotionExecHost". When the polling thread
 * reports its job done through completeScheduledJob, the reference is dropped so the next start
 * builds a fresh thread. Show and hide calls are delegated to PromotionUICache, and initialize
 * must supply the context that PromotionUIBuilder needs.
 */
package com.pridalio.android.analytics.promotion;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.pridalio.android.analytics.GameAnalytics.CampaignListener;
import com.pridalio.android.analytics.common.Analytics;
import com.pridalio.android.analytics.common.config.Settings;
import com.pridalio.android.analytics.common.interfaces.IScheduledJobListener;
import com.pridalio.android.analytics.common.network.PromotionRequest;
import com.pridalio.android.analytics.common.network.RequestLoggingAnalyticsDataOperation;
import com.pridalio.android.analytics.common.network.RequestOperation;
import com.pridalio.android.analytics.common.utils.InformationUtil;
import com.pridalio.android.analytics.common.utils.Tracer;
import com.pridalio.android.analytics.common.utils.TransactionIdCounter;
import com.pridalio.android.analytics.model.RequestData;
import com.pridalio.android.analytics.promotion.interfaces.IPromotionManager;
import com.pridalio.android.analytics.promotion.job.PromotionPollingThread;
import com.pridalio.android.analytics.promotion.model.Promotion;
import com.pridalio.android.analytics.promotion.model.enums.NEAFlatPromotionViewAnimationType;
import com.pridalio.android.analytics.promotion.view.PromotionUIBuilder;
import com.pridalio.android.analytics.promotion.view.PromotionUICache;

import java.util.HashMap;
import java.util.Map;

public class PromotionManager 
	implements IScheduledJobListener, IPromotionManager
{
	static final String TAG = "PromotionManager";
	
	static Context _sContext = null;
	static PromotionManager _sInstance = new PromotionManager( );
	
	/**
	 * Null until start creates it and again after completeScheduledJob. Both of those methods
	 * change it while holding this instance's lock.
	 */
	PromotionPollingThread mPromotionPollingThread;
	boolean mPollingEnabled = false;
	int mThreadCreationCount = 0;
	
	public static PromotionManager getInstance( )
	{
		return _sInstance;
	}
	
	public static void initialize(Context aContext)
	{
		_sContext = aContext;
		PromotionUIBuilder.initialize(_sContext);
	}
	
	/**
	 * Reports false both before the first start and after the thread has completed.
	 */
	public boolean isNetworkStable( )
	{
		return ( mPromotionPollingThread != null ) ? mPromotionPollingThread.isNetworkStable( ) : false;
	}
	
	/**
	 * Device ID collection is one trigger for start, which still does nothing until Analytics is
	 * ready.
	 */
	public void onDeviceIdCollect( )
	{
		Tracer.debug(TAG, "@onDeviceIdCollect()");
		this.start();
	}

	/**
	 * A shown promotion is sent with its ID in promoId and campaignId 0. For example, promo 12
	 * gives promoId 12 and campaignId 0.
	 */
	public void notifyCampaignShowToServer( Promotion aPromotion )
	{
		boolean isCampaignId = false;
		RequestData data = makePromotionExecData(aPromotion.getPromoId(), isCampaignId);
		data.setId(aPromotion.getPromoId());
		
		notifyCampaignExecution(data);	
	}
	
	/**
	 * A push campaign is sent the other way round: campaignId is set and promoId is 0.
	 */
	public void notifyPushCampaignStart( int aCampaignId )
	{
		boolean isCampaignId = true;
		RequestData data = makePromotionExecData(aCampaignId, isCampaignId);
		data.setId(aCampaignId);
					
		notifyCampaignExecution(data);
	}
	
	/**
	 * Runs on a fresh thread so the network call never blocks the caller. The listeners only log,
	 * so a failed notice is not retried.
	 */
	private void notifyCampaignExecution( final RequestData aData )
	{
		Thread th = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				final RequestData data = aData;
				// makePromotionExecData returns null when building the map throws, and this check
				// ends the thread without sending.
				if(data == null)
				{
					return;
				}
				
				Settings settings = Settings.getInstance();
				String server = settings.getObjectForKey("promotionExecHost");
				Tracer.debug(TAG, "Notify Campaign Server : " + server);
				
				RequestLoggingAnalyticsDataOperation op = new RequestLoggingAnalyticsDataOperation();
	
				op.setOnCompleteListener(new RequestOperation.IOnCompleteListener<String>()
				{
					@Override
					public void onComplete(String aResult)
					{
						Tracer.debug(TAG, "execute_promotion success " + data.getId() + " " + aResult);
					}
				});
				
				op.setOnFailListener(new RequestOperation.IOnFailListener()
				{
					@Override
		            public void onFail(Exception aReason)
		            {
						Tracer.debug(TAG, "execute_promotion fail " + data.getId() + " " + aReason.getMessage());
		            }
				});
	
				Tracer.debug(TAG, "execute_promotion \n" + data.getJsonData() );
				op.setRequest(new PromotionRequest(data, server));
				op.execute();
			}
		});
		th.start();
	}
	
	/**
	 * The transaction ID goes under "header" and the remaining fields sit at the top level. Any
	 * exception is logged and null is returned.
	 */
	private RequestData makePromotionExecData(int aCampaignOrPromotionId, boolean isCampaignId)
	{
		Settings settings = Settings.getInstance();
		
		RequestData data = null;
		try
		{
			Map<String, Object> header = new HashMap<String, Object>();
			int txId = (int) TransactionIdCounter.getInstance().getTransactionId();
			header.put("transactionId", txId);
			
			Map<String, Object> root = new HashMap<String, Object>();
			root.put("header", header);
			root.put("userId", InformationUtil.getCampaignUserId());
			root.put("appId", settings.getObjectForKey("appId"));
			root.put("deviceId", InformationUtil.getDeviceId());
			root.put("loggingUserId", InformationUtil.getCampaignDeviceId());
			root.put("countryCode", InformationUtil.getCountryCode());
			root.put("os", "aos");
			
			// Exactly one of promoId and campaignId carries the ID, and the other is 0, which
			// tells the server which kind of notice this is.
			if(isCampaignId)
			{
				root.put("promoId", 0);
				root.put("campaignId", aCampaignOrPromotionId);
			}
			else
			{
				root.put("promoId", aCampaignOrPromotionId);
				root.put("campaignId", 0);
			}
			
			Tracer.debug(TAG, "campaignOrPromotionId:"+aCampaignOrPromotionId+" / isCampaignId:"+isCampaignId + " / txnId:"+txId);
			
			data = RequestData.createWithMapData(root);
		}
		catch (Exception e)
		{
			Tracer.error(TAG, e.getMessage());
		}
		
		return data;
	}
	
	/**
	 * Synchronized together with completeScheduledJob, so creating the thread and clearing its
	 * reference cannot interleave.
	 */
	@Override
	public synchronized void start()
	{
		if( Analytics.readyForPromotion() == false)
		{
			return ;
		}
		
		Settings settings = Settings.getInstance();
		
		// A non-null "pexe" marks a pending push campaign whose ID is stored as text under "cid".
		// For example, "42" leads to notifyPushCampaignStart(42). Removing "pexe" afterwards sends
		// that notice only once.
		String execPush = settings.getObjectForKey("pexe");
		if ( execPush != null )
		{
			String campaignId = settings.getObjectForKey("cid");
			Tracer.debug(TAG, "Start push campaign : " + campaignId);
			
			PromotionManager.getInstance().notifyPushCampaignStart(Integer.valueOf(campaignId));
			
			settings.removeObjectForKey("pexe");
			settings.removeObjectForKey("cid_for_notify");
		}
		
		// A new thread is created on the first start or after the previous one completed. It
		// registers this manager so it can report completion back.
		if( mPromotionPollingThread == null )
		{
			Tracer.debug(TAG, "Promotion Polling Thread Create & start..");
			mPromotionPollingThread = new PromotionPollingThread();
			mPromotionPollingThread.setScheduledJobListener(this);
			mPromotionPollingThread.start();
		}
		else if ( mPromotionPollingThread != null )
		{
			Tracer.debug(TAG, "Promotion Polling Thread wakeup..");
			mPromotionPollingThread.wakeup( );
		}
	}

	@Override
	public void stop()
	{
		if ( mPromotionPollingThread != null )
		{
			mPromotionPollingThread.stop();
		}
	}
	
	public void wakeupPollingThread()
	{
		// Does nothing beyond logging when no polling thread exists.
		Log.w(TAG, "wakeup promotion polling thread..");
		if ( mPromotionPollingThread != null )
		{
			mPromotionPollingThread.wakeup();
		}
	}
	
	@Override
	public void setOnCampaignListener(CampaignListener aListener)
	{
		PromotionUIBuilder.getInstance().setOnCampaignListener(aListener);
		PromotionUICache.getInstance().setOnCampaignListener(aListener);
	}	
	
	@Override
	public int showPromotion(String aPromotionKey, Activity aActivity)
	{
		return showPromotion(aPromotionKey, aActivity, NEAFlatPromotionViewAnimationType.ANIMATION_NONE.getType(), 0);
	}
	
	@Override
	public int showPromotion(String aPromotionKey, Activity aActivity, int aType, int aDelay)
	{
		if( InformationUtil.getCanExecutePromotion() == false)
		{
			Tracer.debug(TAG, "[Warning] campaign is disabled by user");
			// error code returned when campaigns are disabled by the user
			return 28678;
		}
			
		return PromotionUICache.getInstance().setVisibility(aPromotionKey, true, aType, aActivity, aDelay, false);
	}
	
	@Override
	public int hidePromotion(String aPromotionKey)
	{
		return hidePromotion(aPromotionKey, 0);
	}
	
	@Override
	public int hidePromotion(String aPromotionKey, int aType)
	{
		return PromotionUICache.getInstance().setVisibility(aPromotionKey, false, aType, null, 0, false);
	}
	
	@Override
	public void completeScheduledJob(String aCompletedJobName)
	{
		synchronized(this)
		{
			if(mPromotionPollingThread != null)
			{
				Tracer.debug(TAG, "completeScheduledJob: " + aCompletedJobName );
			
				mPromotionPollingThread.setScheduledJobListener(null);
				mPromotionPollingThread = null;
			}
		}
	}
}
