/*
 * Runs a worker loop that keeps requesting promotion data from the configured promotionHost and
 * blocks on mLock after each request until a listener signals the response or the failure.
 * request() builds the body from Settings and InformationUtil and sends it through a
 * RequestLoggingAnalyticsDataOperation. On success the listener passes the payload to
 * PromotionUIBuilder, then notifies mLock so polling() returns and counts the round. stop() only
 * reserves termination, which execute() honours after at least one counted round, and wakeup()
 * releases or interrupts a blocked thread early.
 */
package com.pridalio.android.analytics.promotion.job;

import com.pridalio.android.analytics.common.config.Settings;
import com.pridalio.android.analytics.common.job.WorkerThread;
import com.pridalio.android.analytics.common.network.PromotionRequest;
import com.pridalio.android.analytics.common.network.RequestLoggingAnalyticsDataOperation;
import com.pridalio.android.analytics.common.network.RequestOperation.IOnCompleteListener;
import com.pridalio.android.analytics.common.network.RequestOperation.IOnFailListener;
import com.pridalio.android.analytics.common.results.exceptions.NEAFlatException;
import com.pridalio.android.analytics.common.utils.InformationUtil;
import com.pridalio.android.analytics.common.utils.Tracer;
import com.pridalio.android.analytics.common.utils.TransactionIdCounter;
import com.pridalio.android.analytics.model.RequestData;
import com.pridalio.android.analytics.promotion.view.PromotionUIBuilder;
import com.pridalio.android.analytics.promotion.view.PromotionUICache;

import java.util.HashMap;
import java.util.Map;

/**
 * PromotionPollingThread 클래스는 Promotion Server 에 프로모션 데이터를 요청하는 Working Thread 객체이다.
 *
 */
public class PromotionPollingThread extends WorkerThread {
	
	/**
	 * PromotionPollingThread 의 기본 인터발 값
	 */
	private static final int INTERVAL_PROMOTION_POLLING = 300;
	/**
	 * PromotionPollingThread 의 이름
	 */
	public static final String NAME = "PromotionPollingThread";
	
	private static final String TAG = NAME;
	
	/**
	 * Raised by wakeup() when the thread is neither WAITING nor TIMED_WAITING; both response
	 * listeners lower it again.
	 */
	volatile boolean mWakeup;
	
	/**
	 * Becomes true on the first successful response; nothing in this class resets it.
	 */
	volatile boolean mNetowkrStable;
	/**
	 * Counts finished rounds, whether a round ended by a response, a failure or an interrupt, so a
	 * termination reservation is ignored until one round is done.
	 */
	volatile int mPollingCount;
	
	/**
	 * Starts at INTERVAL_PROMOTION_POLLING, and the success listener puts it back to that value
	 * when it has become zero; within this class it is only logged.
	 */
	int pollingInterval;
	
	public PromotionPollingThread() {
		mWakeup 	= false;
		mNetowkrStable = false;
		
		mPollingCount = 0;
		
		mName = NAME;
		
		pollingInterval = INTERVAL_PROMOTION_POLLING;
	}
	
	public boolean isNetworkStable() {
		return mNetowkrStable;
	}
	
	final void setNetworkStable() {
		mNetowkrStable = true;
	}
	
	private void addPollingCount() {
		mPollingCount++;
	}
	
	private int getPollingCount() {
		return mPollingCount;
	}
	
	/**
	 * 프로모션 데이터의 생성 여부를 체크한다.
	 * @return 생성 여부<br>true - 프로모션 데이터가 생성된 경우 <br>false -  생성되지 않은경우
	 */
	public boolean isPromotionCreated() {
		return PromotionUICache.getInstance().getViewPropertyCount() > 0;
	}
	
	/**
	 * Only reserves termination while running; the loop in execute() performs the exit on its next
	 * check.
	 */
	public void stop() {
		Tracer.debug(TAG, "Promotion Thread Termination Reserved...");
		if (mRunning) {
			mTerminationReserved = true;
		}
	}
	
	/**
	 * PromotionPollingThread 객체의 종료 예약을 취소한다.
	 */
	public void cancelStop() {
		Tracer.debug(TAG, "Promotion Thread Termination Canceled...");
		mTerminationReserved = false;
	}
	
	/**
	 * PromotionPollingThread 객체의 구현 메소드이다.
	 */
	public void execute() {
		Tracer.debug(TAG, NAME + " start");
		PromotionUIBuilder.getInstance().cleanupExpiredResource();
		
		try {
			while(mRunning) {
				// If stop() comes before any round finishes, the count is still 0, so one more
				// round runs; after it the count is 1 and the loop breaks.
				if(getPollingCount() > 0 && mTerminationReserved) {
					break;
				}
				polling();
			}
		} finally {
			Tracer.debug(TAG, NAME + " execute post process");
			// In finally so the WorkerThread cleanup runs even when polling() throws.
			close();
		}
		
		Tracer.debug(TAG, NAME + " end");
	}
	
	/**
	 * 프로모션 데이터를 요청하고 응답이 올 때까지 기다린다.
	 */
	private void polling() {
		synchronized (mLock) {
			try {
				request();
				// The wait ends when a listener or wakeup() notifies mLock, or on interrupt; if
				// request() sent nothing because the data was null, no listener will notify, so it
				// waits for wakeup() or an interrupt.
				mLock.wait();
			} catch (InterruptedException e) {
				Tracer.debug(TAG, "====polling interrupted" + e.getMessage());
			}
		}
		
		addPollingCount();
	}
	
	/**
	 * 프로모션 polling 요청 데이터를 생성한다.
	 */
	private RequestData makePromotionPollingData() {
		Settings settings = Settings.getInstance();
		RequestData requestData = null;
		
		try {
			Map requestMap = new HashMap();
			
			Map header = new HashMap();
			// intValue() keeps only the low 32 bits, so an id of 4294967297 is sent as 1.
			header.put("transactionId", Long.valueOf(TransactionIdCounter.getInstance().getTransactionId()).intValue());
			requestMap.put("header", header);
			
			requestMap.put("userId", InformationUtil.getCampaignUserId());
			requestMap.put("appId", settings.getObjectForKey("appId"));
			
			requestMap.put("appVersion", settings.getObjectForKey("appVersion"));
			requestMap.put("operatingSystem", "aos");
			
			requestMap.put("countryCode", InformationUtil.getCountryCode());
			requestMap.put("languageCode", InformationUtil.getLanguageCode());
			requestMap.put("deviceId", InformationUtil.getDeviceId());
			requestMap.put("lastModifiedTime", PromotionUIBuilder.getInstance().getModifiedTime());
			requestMap.put("loggingUserId", InformationUtil.getCampaignDeviceId());
			
			requestData = RequestData.createWithMapData(requestMap);
		} catch(Exception e) {
			Tracer.error(TAG, "====makePromotionPollingData" + e.getMessage());
			Tracer.error(TAG, e.getMessage());
		}
		
		return requestData;
	}
	
	private void request() {
		Settings settings = Settings.getInstance();
		RequestData requestData = makePromotionPollingData();
		
		Tracer.debug(TAG, "=> request promotion : " + requestData);
		
		if(requestData != null) {
			String promotionUrl = settings.getObjectForKey("promotionHost");
			Tracer.debug(TAG, "=> request promotion : " + promotionUrl);
			
			RequestLoggingAnalyticsDataOperation op = new RequestLoggingAnalyticsDataOperation();
			
			op.setOnCompleteListener(new IOnCompleteListener<String>() { 
				public void onComplete(String data) {
					Tracer.debug(TAG, "=> response promotion : " + data);
					// Marked stable before the payload is parsed, so a parse failure still counts
					// as network success.
					PromotionPollingThread.this.setNetworkStable();
					
					synchronized (mLock) {
						try {
							PromotionUIBuilder.getInstance().addPromotionData(data);
							PromotionUICache.getInstance().cleanUpPendingShowOperation();
							
						} catch (NEAFlatException nea) {
							nea.printStackTrace();
						} finally {
							if (PromotionPollingThread.this.pollingInterval == 0) {
								PromotionPollingThread.this.pollingInterval = INTERVAL_PROMOTION_POLLING;
							}
							PromotionPollingThread.this.mWakeup = false;

							mLock.notifyAll();
						}
					}
					
					Tracer.debug(TAG, String.format("promotion fetch success.. length:%d polling:%d",data.length(),PromotionPollingThread.this.pollingInterval));
				}
			});
			
			op.setOnFailListener(new IOnFailListener() {
				public void onFail(Exception nea) {
					// A failure passes no data on; it clears the wake flag and releases the
					// waiting polling() so the loop counts the round and moves on.
					PromotionPollingThread.this.mWakeup = false;

					synchronized (mLock) {
						mLock.notifyAll();
					}
					
					Tracer.debug(TAG, String.format("promotion data fetch fail, polling:%d",PromotionPollingThread.this.pollingInterval));
				}
			});
			
			op.setRequest(new PromotionRequest(requestData, promotionUrl));
			op.execute();
		}
	}
	
	/** @see WorkerThread#close */
	protected void close() {
		super.close();
	}
	
	public void wakeup() {
		// WAITING is handled by notifying mLock, which ends the wait in polling(); TIMED_WAITING
		// is ended by an interrupt; in any other state the request is only recorded in mWakeup.
		if (mThread == null) {
			Tracer.debug(TAG, "[WARNING] promotion polling thread is null");
		} else if (mThread.getState() == Thread.State.WAITING) {
			synchronized (mLock) {
				mLock.notifyAll();
			}
		} else if (mThread.getState() == Thread.State.TIMED_WAITING) {
			mThread.interrupt();
		} else {
			mWakeup = true;
		}
	}
}
