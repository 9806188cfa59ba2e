/*
 * Keeps one app-wide cache of promotion views and a queue of show requests so that only one
 * promotion per activity is on screen at a time. Callers store a Promotion per adspace name with
 * setViewProperty and then call setVisibility. setVisibility checks blocking and expiry, appends a
 * PendingShowOperation to mArrVisible and either builds the view now or leaves it queued behind
 * the one showing. Hiding removes the queue entry; once the view is taken off screen,
 * hideViewAndNextPatch shows the new head of the queue. View building reads image bytes from
 * PromotionUIBuilder and sizes the image and its controls from the screen size; most public
 * methods lock on the singleton.
 */
package com.pridalio.android.analytics.promotion.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridalio.android.analytics.GameAnalytics.CampaignListener;
import com.pridalio.android.analytics.common.Analytics;
import com.pridalio.android.analytics.common.config.Settings;
import com.pridalio.android.analytics.common.utils.InformationUtil;
import com.pridalio.android.analytics.common.utils.StringUtil;
import com.pridalio.android.analytics.common.utils.Tracer;
import com.pridalio.android.analytics.common.utils.WebUtil;
import com.pridalio.android.analytics.exception.CampaignException;
import com.pridalio.android.analytics.promotion.PromotionManager;
import com.pridalio.android.analytics.promotion.model.Promotion;
import com.pridalio.android.analytics.promotion.model.Promotion.LandingType;
import com.pridalio.android.analytics.promotion.model.PromotionViewProperty;
import com.pridalio.android.analytics.promotion.model.enums.NEAFlatPromotionViewAnimationType;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

/**
 * Promotion 호출시 1. 프로모션 전체 리스트에 대한 객체를 실제버퍼 뷰 프로퍼티( id/string) 객체에 추가됨. 2. optional 값에
 * 따른 visibility 체크하고 팝업 list 생성하여 광고팝업 큐에 추가 3. 필터링 되고난 데이터로 팝업이 찍힌다 => 실제로 리스트에 뭔가 추가, 또는
 * 삭제가 됐을 경우 이벤트를 전송하면된다.
 */
public class PromotionUICache {
    static final String TAG = "PromotionUICache";

    /**
     * Cache of built containers keyed by adspace name; the Promotion map below uses the same keys,
     * and mArrVisible is a FIFO whose head (index 0) is the entry being shown or built while later
     * entries wait their turn.
     */
    HashMap mViewCacheMap = new HashMap();// Map<String(adspaceName),
                                          // ViewGroup>();
    HashMap mViewPropertyCacheMap = new HashMap();// Map<String(adspaceName),
                                                  // Promotion>();
    List mArrVisible = new LinkedList();// List<PendingShowOperation>
    /**
     * Bound to the main looper, so the auto-hide runnable runs on the UI thread no matter which
     * thread called setVisibility; one handler serves every adspace, which is why it is cleared
     * wholesale.
     */
    Handler mAutoHideHandler = new Handler(Looper.getMainLooper());
    /**
     * Integer tags stored on a container with setTag; setVisibility and executePendingOperation
     * read them back with an Integer cast to tell a showing view from one being removed.
     */
    private final static int VIEW_IS_SHOWING = 0;
    private final static int VIEW_IS_HIDING = 1;
    /**
     * Created eagerly when the class loads; the constructor is private, so getInstance always
     * returns this one object.
     */
    static PromotionUICache _sInstance = new PromotionUICache();
    static Activity mPromotionActivity = null;
    /**
     * Optional callback for load success or failure, visibility changes and deep-link clicks; each
     * call site checks it for null first.
     */
    CampaignListener mOnCampaignListener;

    /**
     * Whatever the old value, the field ends up holding the given listener, and null detaches it.
     */
    public void setOnCampaignListener(CampaignListener listener) {
        if (mOnCampaignListener != listener) {
            mOnCampaignListener = null;
        }
        mOnCampaignListener = listener;
    }

    public static PromotionUICache getInstance() {
        return _sInstance;
    }

    private PromotionUICache() {

    }

    /**
     * One queued show request. The activity is held through a WeakReference so a waiting request
     * does not keep a finished activity in memory.
     */
    static class PendingShowOperation {
        WeakReference mParent;
        int mAnimation;
        String mAdspaceName;
        int mLifeTime;

        public PendingShowOperation(Activity parent, int animation, String adspaceName,
                int lifetime) {
            mParent = new WeakReference(parent);
            mAnimation = animation;
            mAdspaceName = adspaceName;
            mLifeTime = lifetime;

        }

        /**
         * Returns null once the activity has been collected; makeView then throws an Error, so a
         * caller should refresh parents with updateAllParent, as redrawPromotion does.
         */
        public Activity getParent() {
            return (Activity) mParent.get();
        }

        public void setParent(Activity parent) {
            mParent = new WeakReference(parent);
        }

        public int getAnimation() {
            return mAnimation;
        }

        public String getAdspaceName() {
            return mAdspaceName;
        }

        public int getLifeTime() {
            return mLifeTime;
        }
    }

    /**
     * Puts or replaces the container for the adspace; the cache-map methods below all lock on the
     * singleton.
     */
    public void addView(String adspaceName, ViewGroup v) {
        synchronized (this) {
            mViewCacheMap.put(adspaceName, v);
        }
    }

    public ViewGroup getView(String adspaceName) {
        synchronized (this) {
            return (ViewGroup) mViewCacheMap.get(adspaceName);
        }
    }

    public void deleteView(String adspaceName) {
        synchronized (this) {
            mViewCacheMap.remove(adspaceName);
        }
    }

    /**
     * True only for a non-null cached view; a missing key and a null value count the same.
     */
    public boolean isExistView(String adspaceName) {
        synchronized (this) {
            return mViewCacheMap.get(adspaceName) != null;
        }
    }

    public void clearViewCache() {
        synchronized (this) {
            mViewCacheMap.clear();
        }
    }

    /**
     * Builds the key under which PromotionUIBuilder records whether this promotion may be shown to
     * the current campaign user, e.g. promo id 12, data type "promo" and user "u1" give
     * "12_promo_u1".
     */
    final String getPromotionVisibleKey(Promotion promotion) {
        String playerid = InformationUtil.getCampaignUserId();
        return String.format("%d_%s_%s", promotion.getPromoId(), promotion.getDataType(), playerid);
    }

    /**
     * Same key format with an explicit data type, used to block the "promo" entry that shares a
     * reward's promo id.
     */
    private String getPromotionVisibleKey(Promotion promotion, String dataType) {
        String playerid = InformationUtil.getCampaignUserId();
        return String.format("%d_%s_%s", promotion.getPromoId(), dataType, playerid);
    }

    /**
     * Main entry for showing or hiding an adspace. Returns 0 when the request is accepted, even if
     * the view is only queued or cannot be built yet. Non-zero codes are 28677 (no promotion for
     * the adspace while others are loaded), 28676 (blocked by the visibility key), 28672
     * (expired), 28673 (duplicate show or unknown hide) and 28674 (queued behind a showing view).
     * isPendingExecute is true when the queue itself re-drives a show, so the request is not
     * enqueued again.
     */
    @SuppressLint("SimpleDateFormat")
    public int setVisibility(String adspaceName,
            boolean visible,
            int animation,
            Activity parent,
            int lifetime,
            boolean isPendingExecute) {
        // One lock guards the queue and the view map; the lock is reentrant, so a hide that runs
        // hideViewAndNextPatch and then re-enters setVisibility on the same thread does not
        // deadlock.
        synchronized (this) {
            // 베리 체크
            if (getViewPropertyCount() > 0 && getViewProperty(adspaceName) == null) {
                Tracer.debug(TAG, "[Warning] campaign data miss match.. " + adspaceName);
                return 28677;
            }

            // May be null when no properties are loaded at all; the show path then lets setVisible
            // decide by network state.
            Promotion promotion = (Promotion) mViewPropertyCacheMap.get(adspaceName);

            // A promotion already recorded as not visible under its key is refused before anything
            // is queued, and the blocked keys for this adspace are logged.
            if (visible && promotion != null &&
                    PromotionUIBuilder.getInstance().isPromotionVisible(
                            getPromotionVisibleKey(promotion)) == false) {
                if (promotion.isPromotion()) {
                    if (promotion.getIsRepeatImpression().equalsIgnoreCase("n")) {
                        Tracer.debug(TAG, adspaceName + " promoid " + promotion.getPromoId()
                                + " is non repeatable promotion..");
                    } else {
                        Tracer.debug(TAG, adspaceName + " promoid " + promotion.getPromoId()
                                + " is repeatable but set to invisible by user..");
                    }
                } else {
                    Tracer.debug(TAG, adspaceName + " reward " + promotion.getPromoId()
                            + " already showed..");
                }

                Iterator blocked = PromotionUIBuilder.getInstance().getBlockedPromotionList(
                        adspaceName).iterator();
                while (blocked.hasNext()) {
                    Tracer.debug(TAG, "blocked promtion =>" + (String) blocked.next());
                }

                return 28676;
            }

            // 프로모션의 유도기간 체크
            if (visible == true && promotion != null && promotion.getExpire() != null) {
                // utc 전용
                if (promotion.getUserType() == 10) {

                    // The expire string is read as a UTC wall-clock time. Date values are
                    // instants, so comparing with the current time needs no further zone
                    // conversion.
                    SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    simpledateformat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date currentUTCDate = Calendar.getInstance().getTime();

                    Date expireDate = null;
                    try {
                        String expire = promotion.getExpire();
                        expireDate = simpledateformat.parse(expire);

                    } catch (ParseException e) {
                        // A malformed expire string leaves expireDate null, so the expiry check is
                        // skipped and the promotion is still shown.
                        e.printStackTrace();
                    }
                    // The promotion is refused only when the expiry instant is strictly before
                    // now.
                    if (expireDate != null && expireDate.compareTo(currentUTCDate) < 0) {
                        return 28672;
                    }
                }
            }

            if (visible == true) {
                // The head of the queue, captured before the new request is appended; its cached
                // view tells whether something is already on screen.
                PendingShowOperation top = getTopPendingShowOperation();
                ViewGroup vg = null;

                if (top != null) {
                    vg = (ViewGroup) mViewCacheMap.get(top.getAdspaceName());
                }

                if (isPendingExecute == false) {
                    // Only the tail entry is compared, so asking twice in a row for the same
                    // adspace is refused, while the same name can still be queued again after a
                    // different one.
                    if (mArrVisible.size() > 0) {
                        int topIndex = mArrVisible.size() - 1;

                        PendingShowOperation topOp = (PendingShowOperation) mArrVisible
                                .get(topIndex);
                        if (topOp != null && topOp.getAdspaceName().equals(adspaceName)) {
                            return 28673;
                        }

                    }

                    addPendingShowOperation(new PendingShowOperation(parent, animation, adspaceName,
                            lifetime));
                }

                // When the head view is on screen, a fresh request that leaves two or more entries
                // in the queue stops here. It stays queued and is shown by hideViewAndNextPatch
                // when the current view goes away.
                if (vg != null && ((Integer) vg.getTag()) == VIEW_IS_SHOWING && isPendingExecute == false) {
                    // 현재 뷰가 화면에 보이고 있다. pending max..
                    if (!(mArrVisible.size() < 2)) {
                        return 28674;
                    }
                }

                // Reached when nothing is showing, when the head view is still being built, or
                // when the queue re-drives a show with isPendingExecute.
                setVisible(adspaceName, true, animation, parent, lifetime, isPendingExecute);
            } else {
                // Hiding: the returned index decides what happens. -1 means the adspace was never
                // queued, 0 means it was the head and its view must be taken down, and any larger
                // index just drops a waiting request.
                int result = removePendingShowOperation(adspaceName);

                if (result == -1) {
                    return 28673;
                } else if (result == 0) {
                    setVisible(adspaceName, false, animation, parent, lifetime, isPendingExecute);
                }
                // 큐 중간에 있던 애들이 제거됨.. 그대론둠.

            }

            return 0;
        }
    }

    /**
     * Builds or fetches the container, runs the in/out animation, updates visibility records and
     * schedules auto-hide. For a show it always makes the view through makeView, which reuses a
     * cached container. For a hide it only uses the cached one, so a hide with nothing cached does
     * nothing.
     */
    private int setVisible(final String adspaceName,
            boolean isVisible,
            final int animation,
            Activity parent,
            int lifetime,
            boolean isPendingExecute) {
        final ViewGroup view;

        Promotion promotion = getViewProperty(adspaceName);

        if (isVisible) {
            if (promotion == null) {
                // With a stable network a missing promotion will not arrive, so its queue entry is
                // dropped. Otherwise the entry is kept so a later executePendingOperation can
                // retry.
                if (PromotionManager.getInstance().isNetworkStable()) {
                    // 해당 adspace에 해당하는 promotion이 없다면 해당 operation을 지운다.
                    Tracer.debug(TAG, ">>>>> promotion is empty, but network is stable ... delete top pending...");
                    removePendingShowOperation(adspaceName);
                    return 28677;
                } else {
                    // promotion이 들어오지 않은 이유가 네트워크 상태에 의해서라면
                    // 남겨둔다.
                    Tracer.debug(TAG, ">>>>> promotion is empty caused by network unstable ..");
                    return 28674;
                }
            }

            // makeView returns null when images are not available yet; the queue entry then stays
            // in place and nothing below runs.
            view = makeView(parent, promotion, adspaceName, animation);
        } else {
            view = getView(adspaceName);
        }

        // Clearing every pending auto-hide before a show or hide keeps a timer from an earlier
        // display from hiding whatever is now on screen.
        if (view != null) {
            // 자동 숨기기 중지
            mAutoHideHandler.removeCallbacksAndMessages(null);

            // makeView attaches the container with addContentView, so a parent normally exists;
            // without one (e.g. a hide of a view already removed) nothing is changed.
            final ViewManager vm = (ViewManager) view.getParent();

            if (vm == null) {
                return 0;
            }

            // Cancels any running animation so a new in/out animation starts from the view's
            // resting state.
            view.clearAnimation();

            switch (NEAFlatPromotionViewAnimationType.valueOf(animation)) {
                case ANIMATION_NONE: {
                    if (isVisible == true) {
                        view.setTag(VIEW_IS_SHOWING);
                    } else {
                        // Without animation the hide is immediate, and the next queued show runs
                        // synchronously inside this call.
                        hideViewAndNextPatch(vm, view);
                    }

                }
                    break;
                case ANIMATION_FADE: {
                    // 페이드인
                    if (isVisible == true) {
                        view.setTag(VIEW_IS_SHOWING);
                        // Fade in from fully transparent to opaque over FADE_ANIMATION_DURATION
                        // (500 ms), slowing down at the end.
                        Animation anim = new AlphaAnimation(0.0f, 1.0f);
                        anim.setInterpolator(new DecelerateInterpolator());
                        anim.setDuration(PromotionUICache.FADE_ANIMATION_DURATION);
                        view.startAnimation(anim);
                    } else {
                        // 페이드 아웃
                        AlphaAnimation animation2 = new AlphaAnimation(1.0f, 0.0f);
                        // Fade out over 500 ms; the view is only removed, and the next request
                        // started, when the animation ends.
                        animation2.setInterpolator(new AccelerateInterpolator());
                        animation2.setDuration(PromotionUICache.FADE_ANIMATION_DURATION);
                        animation2.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Runs on the UI thread after the fade ends, outside the
                                // setVisibility lock; hideViewAndNextPatch reaches the lock again
                                // through setVisibility.
                                hideViewAndNextPatch(vm, view);
                            }
                        });

                        view.startAnimation(animation2);
                    }
                }
                    break;
                case ANIMATION_SLIDE: {
                    if (isVisible == true) {
                        // 스라이드 인
                        view.setTag(VIEW_IS_SHOWING);
                        // TranslateAnimation deltas are pixels relative to the layout position:
                        // the view starts 1001 px below its place and moves up over
                        // ANIMATION_DURATION (250 ms).
                        TranslateAnimation slide = new TranslateAnimation(1.0f, 1.0f, +1001.0f, 1.0f);

                        slide.setDuration(PromotionUICache.ANIMATION_DURATION);
                        view.startAnimation(slide);
                    } else {
                        // 스라이드 아웃
                        TranslateAnimation animation2 = new TranslateAnimation(1.0f, 1.0f, 1.0f, +800.0f);

                        // Slide out moves the view 800 px down over 250 ms, then removes it and
                        // shows the next queued request.
                        animation2.setDuration(PromotionUICache.ANIMATION_DURATION);
                        animation2.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                hideViewAndNextPatch(vm, view);
                            }
                        });

                        view.startAnimation(animation2);
                    }
                }
                    break;
                // Any other animation type neither tags a shown view nor removes a hidden one.
                default:
                    break;
            }

            // Exposure is recorded when the show starts, not when its animation finishes.
            if (isVisible) {
                if (promotion.isPromotion()) {
                    // Promotions report the show to the server and to analytics; rewards skip both
                    // calls.
                    PromotionManager.getInstance().notifyCampaignShowToServer(promotion);
                    Analytics.traceCampaignExposure("" + promotion.getCampaignId());
                    // 반복 노출이 아닌 프로모션은 한 번 보여준 뒤 영구히 숨긴다.
                    if (promotion.getIsRepeatImpression().equalsIgnoreCase("n")) {
                        PromotionUIBuilder.getInstance().setPromotionVisibility(
                                getPromotionVisibleKey(promotion),
                                PromotionUIBuilder.PROMOTION_INVISIBLE_FOREVER);
                    }
                } else {
                    // as a reward set all promotion control offset
                    PromotionUIBuilder.getInstance().setPromotionVisibility(
                            getPromotionVisibleKey(promotion),
                            PromotionUIBuilder.PROMOTION_INVISIBLE_FOREVER);
                    // A reward blocks itself and also the "promo" entry with the same promo id for
                    // this user, so that promotion will not appear afterwards.
                    PromotionUIBuilder.getInstance().setPromotionVisibility(
                            getPromotionVisibleKey(promotion, "promo"),
                            PromotionUIBuilder.PROMOTION_INVISIBLE_FOREVER);
                }
            }

            // Fired for both show and hide right after the animation is started, before any
            // fade-out or slide-out has finished.
            if (mOnCampaignListener != null) {
                mOnCampaignListener.onCampaignVisibilityChanged(adspaceName, isVisible);
            }

            if (isVisible == true && lifetime > 0) {
                // Only one auto-hide may be pending; e.g. lifetime 5000 hides this adspace about 5
                // s later through the queue path with no activity.
                mAutoHideHandler.removeCallbacksAndMessages(null);
                mAutoHideHandler.postDelayed(new Runnable() {
                    public void run() {
                        setVisibility(adspaceName, false, animation, null, 0, true);
                    }
                }, lifetime);
            }

        }

        // Always 0, also when nothing was built or the view had no parent; only the early returns
        // for a missing promotion differ.
        return 0;
    }

    /**
     * Marks the container as hiding, detaches it and, if requests are waiting, shows the new head.
     * Callers remove the hidden adspace from the queue before this runs, so the head is the next
     * request. It passes isPendingExecute as true so the head is not queued a second time.
     */
    final void hideViewAndNextPatch(ViewManager vm, ViewGroup view) {
        view.setTag(VIEW_IS_HIDING);
        // After removal the container stays in mViewCacheMap, so a later show reuses it without
        // reloading images.
        vm.removeView(view);

        if (mArrVisible.size() > 0) {

            PendingShowOperation o = getTopPendingShowOperation();

            // o.getParent() may be null if that activity was collected, which makes makeView
            // throw.
            setVisibility(o.getAdspaceName(), true, o.getAnimation(),
                    o.getParent(),
                    o.getLifeTime(), true);
        }

    }

    /**
     * Reports whether a request for the adspace is queued, which includes one still waiting behind
     * another view, not whether it is drawn.
     */
    public boolean getVisibility(String adspaceName) {
        synchronized (this) {
            return getPendingShowOperation(adspaceName) != null;
        }
    }

    /**
     * The property map is read and written without the lock used by the queue methods.
     */
    public int getViewPropertyCount() {
        return mViewPropertyCacheMap.size();
    }

    public void setViewProperty(String adspaceName, Promotion promotionProperty) {
        mViewPropertyCacheMap.put(adspaceName, promotionProperty);
    }

    public Promotion getViewProperty(String adspaceName) {
        return (Promotion) mViewPropertyCacheMap.get(adspaceName);
    }

    /**
     * Returns the live map, so changes made by the caller change this cache directly.
     */
    public HashMap getViewProperties() {
        return mViewPropertyCacheMap;
    }

    /**
     * Retries the head request after its resources may have become available. With no cached view
     * it builds through the queue path. With a cached view tagged hiding, it sends a normal
     * request without isPendingExecute, which goes through the duplicate and queue checks again.
     */
    public void executePendingOperation(String adspaceName) {
        synchronized (this) {
            if (getVisibility(adspaceName)) {
                PendingShowOperation top = getTopPendingShowOperation();
                // Only the head may be executed; a request waiting behind another view is left
                // alone.
                if (top != null && top.getAdspaceName().equals(adspaceName)) {
                    ViewGroup view = (ViewGroup) mViewCacheMap.get(adspaceName);

                    if (view == null) {

                        Tracer.debug(TAG, "execute top pendingShowOperation " +
                                top.getAdspaceName());

                        // Non-null here because getVisibility just confirmed an entry with this
                        // name, and this method still holds the lock.
                        PendingShowOperation o = getPendingShowOperation(adspaceName);

                        setVisibility(adspaceName, true, o.getAnimation(), o.getParent(),
                                o.getLifeTime(), true);
                        return;

                    } else {

                        if (((Integer) view.getTag()) == VIEW_IS_HIDING) {
                            PendingShowOperation o = getPendingShowOperation(adspaceName);

                            setVisibility(adspaceName, true, o.getAnimation(), o.getParent(),
                                    o.getLifeTime(), false);
                        }
                    }
                }
            }
        }
    }

    public void notifyPendingOperationFail(String adspaceName, int error, String msg) {
        synchronized (this) {
            PendingShowOperation top = getTopPendingShowOperation();
            // Only a failure for the head request cancels it, because the head is the only one
            // being built; failures for waiting entries are ignored.
            if (top != null && top.getAdspaceName().equals(adspaceName)) {
                removePendingShowOperation(adspaceName);
                if (mOnCampaignListener != null) {
                    mOnCampaignListener
                            .onCampaignLoadFail(adspaceName, new CampaignException(error, msg));
                }
            }
        }
    }

    /**
     * Picks the background URL for orientation 0 or 1, preferring the matching image and falling
     * back to the other. Both URLs empty, or any other orientation value, gives null.
     */
    private String getBackgroundImageUrl(Promotion promotion, int orientation) {
        String bgUrl = null;

        String port_img = promotion.getPortraitImgUrl();
        String land_img = promotion.getLandscapeImgUrl();

        // A URL counts as missing when null or of length zero.
        if ((port_img == null || port_img.length() == 0)
                && (land_img == null || land_img.length() == 0)) {
            Log.e(TAG, "[ERROR] Promotion 's both background image url is null ...");
        } else {
            switch (orientation) {
                case 0: {
                    // 1' 세로이미지가 있는경우
                    if (promotion.getPortraitImgUrl() != null &&
                            promotion.getPortraitImgUrl().length() > 0) {
                        bgUrl = promotion.getPortraitImgUrl();
                    } else {
                        // 2' 가로이미지가 있고, 세로이미지가 없다면 가로 이미지를 보여준다.
                        bgUrl = promotion.getLandscapeImgUrl();
                    }
                }
                    break;
                case 1: {
                    // 1' 가로이미지가 있는경우
                    if (promotion.getLandscapeImgUrl() != null &&
                            promotion.getLandscapeImgUrl().length() > 0) {
                        bgUrl = promotion.getLandscapeImgUrl();
                    } else {
                        // 2' 세로이미지가 있고, 가로이미지가 없다면 세로 이미지를 보여준다.
                        bgUrl = promotion.getPortraitImgUrl();
                    }
                }
                    break;
            }
        }

        return bgUrl;

    }

    /**
     * Returns the adspace container attached to the activity's content, building and caching it on
     * first use. Returns null if an image cannot be loaded or decoded. A reused container is
     * re-attached as is, keeping the size and controls it was built with. onCampaignLoadSuccess
     * fires only when a new container is built.
     */
    private ViewGroup makeView(Activity parent,
            final Promotion promotion,
            String adspaceName,
            int animation) {
        // A show needs a live activity; a queued request whose activity was collected ends here.
        if (parent == null) {
            throw new Error("cannot find activity!");
        }

        // 0' 체크 (0: banner, 1: popup)
        int currentPopupStyle = 0;

        // Any impression type other than "popup" (case ignored) is laid out as a banner: no close
        // button, and no checkbox or caption.
        if (promotion.getImpressionType().equalsIgnoreCase("popup")) {
            currentPopupStyle = 1;
        }

        RelativeLayout rl = null;
        final ImageView bgImage = new ImageView(parent);
        RelativeLayout.LayoutParams container_lp = null;
        PromotionViewProperty pvp = promotion.getPromotionViewProperty();
        RelativeLayout.LayoutParams imagelp;
        Bitmap closeImage = null;
        Bitmap backgroundImage = null;

        // Reuse path: image sizing is skipped entirely, so a redraw after rotation must first
        // empty the cache (see redrawPromotion).
        if (isExistView(adspaceName)) {
            rl = (RelativeLayout) getView(adspaceName);
            container_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            PromotionUIBuilder builder = PromotionUIBuilder.getInstance();
            // close image

            if (currentPopupStyle != 0) {
                // 1' close image 를 가져온다.
                byte[] closeImageByte = builder.getResource(promotion.getCloseImgUrl());

                // A popup is not built without its close image.
                if (closeImageByte == null) {
                    Tracer.debug(TAG, "close image is null...");
                    return null;
                } else {
                    closeImage = BitmapFactory.decodeByteArray(closeImageByte, 0, closeImageByte.length);
                }

            }

            // 0 selects the portrait image and ratio, 1 the landscape ones.
            int orientation = Settings.getInstance().getDeviceOrientation(parent);

            // 2' backimage 를 가져온다.
            String backgroundUrl = getBackgroundImageUrl(promotion, orientation);

            // Bytes come from PromotionUIBuilder; null here means the image is not available yet,
            // and the queue entry stays for a retry.
            byte[] image = builder.getResource(backgroundUrl);
            if (image == null) {
                Tracer.debug(TAG, adspaceName + " background image is null...");
                return null;
            }

            // decodeByteArray returns null for bytes it cannot decode, so a download that is not
            // an image stops the build.
            backgroundImage = BitmapFactory.decodeByteArray(image, 0, image.length);
            if (backgroundImage == null) {
                Tracer.debug(TAG, adspaceName + " invalid backgroundImage" + image.length);
                return null;
            }

            Point sizeOfScreen;

            // Display.getSize exists from API 13; older devices read DisplayMetrics instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                sizeOfScreen = getSizeOfScreenHigherThanHoneyComb(parent);
            } else {
                sizeOfScreen = getSizeOfScreenLowerThanHoneyComb(parent);
            }

            int screenWidth = sizeOfScreen.x;
            int screenHeight = sizeOfScreen.y;

            // Height divided by width of the bitmap, used to keep its aspect ratio when scaling.
            float heightRatio = (float) backgroundImage.getHeight() / backgroundImage.getWidth();

            // Stays 0 for an orientation other than 0 or 1, which gives a zero-size image.
            float imageWidthRatio = 0f;

            if (orientation == 0) {
                imageWidthRatio = pvp.getPortImgHorizontalRatio();
            } else if (orientation == 1) {
                imageWidthRatio = pvp.getLandImgHorizontalRatio();
            }

            // Width is the configured share of the screen width and height follows the aspect
            // ratio. E.g. screen 1080x1920, ratio 0.9 and a 600x400 bitmap give 972x648.
            int imageMaxWidth = (int) (screenWidth * imageWidthRatio);
            int imageMaxHeight = (int) (imageMaxWidth * heightRatio);

            // Too tall for the screen: fit height instead. E.g. screen 1920x1080, ratio 0.9 and a
            // 400x800 bitmap first give 1728x3456, then become 540x1080.
            if (imageMaxHeight > screenHeight) {
                imageMaxWidth = (int) (screenHeight / heightRatio);
                imageMaxHeight = screenHeight;
            }

            // The margin setting is a fraction of screen height, e.g. 0.05 on a 1920-px height
            // gives 96 px.
            float margin = screenHeight * pvp.getMargin();

            rl = new RelativeLayout(parent);
            container_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            imagelp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 3' width 와 height 를 맞게 변경한다.
            imagelp.width = imageMaxWidth;
            imagelp.height = imageMaxHeight;

            // Banners are centred horizontally and pinned to the bottom when the margin type is
            // "bottom" (case ignored); any other value pins them to the top. Popups are centred
            // both ways.
            if (currentPopupStyle == 0) {
                if (pvp.getMarginType().equalsIgnoreCase("bottom")) {
                    imagelp.addRule(RelativeLayout.CENTER_HORIZONTAL,
                            RelativeLayout.TRUE);
                    imagelp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
                            RelativeLayout.TRUE);

                    imagelp.bottomMargin = (int) margin;
                } else {
                    imagelp.addRule(RelativeLayout.CENTER_HORIZONTAL,
                            RelativeLayout.TRUE);
                    imagelp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    imagelp.topMargin = (int) margin;
                }
            } else {
                imagelp.addRule(RelativeLayout.CENTER_IN_PARENT,
                        RelativeLayout.TRUE);
            }

            bgImage.setLayoutParams(imagelp);
            bgImage.setImageBitmap(backgroundImage);
            // FIT_XY stretches the bitmap to exactly the computed box; the box already keeps its
            // aspect ratio.
            bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // Id 1 is the anchor the close button and checkbox align to; ids 2, 3 and 4 go to the
            // close button, checkbox and caption.
            bgImage.setId(1);

            rl.addView(bgImage);

            if (currentPopupStyle == 0) {
                // A banner is clickable only for promotions with a non-empty landing URL; rewards
                // never react to taps.
                if (promotion.isPromotion() && !StringUtil.isEmpty(promotion.getLandingUrl())) {
                    bgImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clickPromotion(promotion, view);
                        }
                    });
                } else {
                    bgImage.setOnClickListener(null);
                }
            } else {
                // Popup controls are sized from the shorter screen side, so they keep one size in
                // either orientation.
                if (screenWidth < screenHeight) {
                    screenHeight = screenWidth;
                }

                final ImageButton closeButton = makeCloseButton(parent, screenHeight,
                        closeImage, adspaceName, animation,
                        promotion);

                rl.addView(closeButton);

                if (promotion.isPromotion() == true) {

                    // The "don't show again" checkbox and its caption appear only on repeatable
                    // popups.
                    if (promotion.getIsRepeatImpression().equalsIgnoreCase("y")) {
                        // The repeat option text must parse as an int; Integer.parseInt throws
                        // NumberFormatException otherwise.
                        int optParam = Integer.parseInt(promotion.getRepeatOptionText());
                        String title = promotion.getRepeatOptionSentence();
                        String headerColor = promotion.getRepeatOptionColor();

                        ImageView view = makeRadioButton(parent, screenHeight, adspaceName,
                                optParam, promotion);

                        rl.addView(view);

                        TextView textView = makeForegroundRatioText(parent, screenHeight, title,
                                headerColor);

                        rl.addView(textView);
                    }

                    if (!StringUtil.isEmpty(promotion.getLandingUrl())) {
                        bgImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                clickPromotion(promotion, view);
                            }
                        });
                    } else {
                        bgImage.setOnClickListener(null);
                    }
                } else {
                    bgImage.setOnClickListener(null);
                }
            }

            // A String tag on a new container; setVisible replaces it with an Integer tag once the
            // view is shown or hidden with an animation type it handles.
            rl.setTag("container");
            addView(adspaceName, rl);

            if (mOnCampaignListener != null) {
                mOnCampaignListener.onCampaignLoadSuccess(adspaceName);
            }
        }

        // A View may have only one parent and addContentView throws if it already has one, so a
        // reused container is detached first.
        if (rl.getParent() != null) {
            ((ViewGroup) rl.getParent()).removeView(rl);
        }

        rl.invalidate();

        // Layered on top of the activity's content at full size; the image inside is placed by its
        // own rules.
        parent.addContentView(rl, container_lp);

        return rl;
    }

    /**
     * Records the click and opens the landing URL. Deep links go to the listener, which may be
     * absent, and any other landing type opens in a browser from the clicked view's activity.
     */
    final void clickPromotion(Promotion promotion, View v) {
        if (promotion != null) {
            Analytics.traceCampaignClick("" + promotion.getCampaignId());
            String url = promotion.getLandingUrl();

            if (promotion.getLandingType() == LandingType.DeepLink) {
                if (mOnCampaignListener != null && url != null) {
                    mOnCampaignListener.onCampaignClick(url);
                }
            } else {
                if (url != null) {
                    // Casts the view's context to Activity, so the view must have been created
                    // with an Activity, as makeView does.
                    WebUtil.openUrl((Activity) v.getContext(), url);
                }
            }
        }
    }

    /**
     * The close button is twice 9% of the shorter screen side. E.g. 1080 gives a 97-px image in a
     * 194-px button, and a 48-px offset pushes it a quarter of its size past the image's top right
     * corner.
     */
    private ImageButton makeCloseButton(Activity parent,
            int maxlength,
            Bitmap closeImage,
            final String adspaceName,
            final int animation,
            Promotion promotion) {
        ImageButton btn = new ImageButton(parent);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        float ratio = 0.09f;
        // TODO 일단 약 10% 정도의 비율로 잡아둔다.
        int imageMaxLength = (int) (maxlength * ratio);
        lp.width = lp.height = (int) (imageMaxLength * 2.0f);

        int offset = lp.width / 4;

        // 배경 이미지(id 1)의 오른쪽 위 모서리에 맞춘다.
        lp.addRule(RelativeLayout.ALIGN_RIGHT, 1);
        lp.addRule(RelativeLayout.ALIGN_TOP, 1);
        lp.setMargins(0, -offset, -offset, 0);

        // In #AARRGGBB form the alpha byte is 00, so the button background is fully transparent.
        btn.setBackgroundColor(Color.parseColor("#00FF00FF"));

        // createScaledBitmap gives the close icon a square size, whatever the source image's
        // shape.
        btn.setImageBitmap(Bitmap.createScaledBitmap(closeImage, imageMaxLength, imageMaxLength,
                true));

        btn.setLayoutParams(lp);
        btn.setId(2);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Closing hides the adspace through the normal path, which removes its queue entry
                // and shows the next one.
                setVisibility(adspaceName, false, animation, null, 0, false);
            }
        });

        return btn;
    }

    /**
     * Caption colour is white or black when named (case ignored) and red for any other value; it
     * is drawn bold at 13 sp next to the checkbox.
     */
    private TextView makeForegroundRatioText(Activity parent,
            int maxlength,
            String title,
            String titleColor) {
        int ftsColor = Color.RED;

        if (titleColor.equalsIgnoreCase("white")) {
            ftsColor = Color.WHITE;
        } else if (titleColor.equalsIgnoreCase("black")) {
            ftsColor = Color.BLACK;
        }

        TextView textView = makeRadioTextView(parent, maxlength, 4, 13, title, ftsColor);

        return textView;
    }

    private TextView makeRadioTextView(Activity parent,
            int maxlength,
            int viewid,
            int textsize,
            String title,
            int color) {
        TextView ftsMsg = new TextView(parent);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        float ratio = 0.05f;

        // Uses the same base size and padding as makeRadioButton so text and box line up. E.g.
        // shorter side 1080 gives 54 px, and (81 - 54) / 2 gives 13 px of padding.
        int imageMaxLength = (int) (maxlength * ratio);
        int widthPadding = ((int) (imageMaxLength * 1.5f) - imageMaxLength) / 2;

        // Placed right of the checkbox (id 3), so the checkbox must already be in the same
        // RelativeLayout.
        lp.addRule(RelativeLayout.RIGHT_OF, 3);
        lp.addRule(RelativeLayout.ALIGN_BASELINE, 3);
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, 3);

        ftsMsg.setPadding(0, widthPadding, widthPadding, widthPadding);
        ftsMsg.setLayoutParams(lp);
        ftsMsg.setId(viewid);
        ftsMsg.setText(title);
        // Text size is in scale-independent pixels and is not tied to the computed screen-based
        // size.
        ftsMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
        ftsMsg.setTextColor(color);
        ftsMsg.setTypeface(null, Typeface.BOLD);

        return ftsMsg;
    }

    /**
     * A toggle checkbox at the image's bottom-left corner. Its box is 1.5 times 5% of the shorter
     * screen side with a quarter-size padding on each side, e.g. 81 px with 13 px padding when the
     * side is 1080.
     */
    private ImageView makeRadioButton(Activity parent,
            int maxlength,
            String adspaceName,
            final int repeatOption,
            final Promotion promotion) {
        final ImageView radioButton = new ImageView(parent);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        float ratio = 0.05f;
        int imageMaxLength = (int) (maxlength * ratio);
        int radioOffset = imageMaxLength / 2;

        int widthPadding = ((int) (imageMaxLength * 1.5f) - imageMaxLength) / 2;

        lp.width = (int) (imageMaxLength * 1.5f);
        lp.height = (int) (imageMaxLength * 1.5f);

        lp.addRule(RelativeLayout.ALIGN_LEFT, 1);
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, 1);

        radioButton.setPadding(widthPadding, widthPadding, widthPadding, widthPadding);

        radioButton.setBackgroundColor(Color.parseColor("#00FF00FF"));

        // Initial state comes from the stored visibility, so a container rebuilt after a tap (e.g.
        // by redrawPromotion) keeps showing the box as checked.
        final boolean visible = PromotionUIBuilder.getInstance().isPromotionVisible(getPromotionVisibleKey(promotion));
        if (visible) {
            radioButton.setImageBitmap(
                    PromotionUIBuilder.getInstance().getUncheckedImageBitmap());
        } else {
            radioButton.setImageBitmap(
                    PromotionUIBuilder.getInstance().getCheckedImageBitmap());

        }

        radioButton.setLayoutParams(lp);
        radioButton.setId(3);
        radioButton.setOnClickListener(new View.OnClickListener() {
            // The counter starts in step with the drawn state, so the first tap always flips what
            // the user sees.
            int clickCount = visible ? 0 : 1;

            @Override
            public void onClick(View arg0) {
                // Clicks toggle the box as built. Odd counts check and hide the promotion, for
                // 24 hours when repeatOption is 1 and otherwise forever. Even counts make it
                // visible again.
                if ((++clickCount % 2) == 0) {
                    radioButton
                            .setImageBitmap(PromotionUIBuilder.getInstance().getUncheckedImageBitmap());
                    PromotionUIBuilder.getInstance().setPromotionVisibility(
                            getPromotionVisibleKey(promotion), PromotionUIBuilder.PROMOTION_VISIBLE);
                } else {
                    radioButton
                            .setImageBitmap(PromotionUIBuilder.getInstance().getCheckedImageBitmap());

                    if (repeatOption == 1) {
                        PromotionUIBuilder.getInstance().setPromotionVisibility(
                                getPromotionVisibleKey(promotion),
                                PromotionUIBuilder.PROMOTION_INVISIBLE_24HR);
                    } else {
                        PromotionUIBuilder.getInstance().setPromotionVisibility(
                                getPromotionVisibleKey(promotion),
                                PromotionUIBuilder.PROMOTION_INVISIBLE_FOREVER);
                    }
                }
            }
        });

        return radioButton;
    }

    /**
     * 가장 맨 위에 있는 pendingshowoperation 객체를 반환한다.
     */
    public PendingShowOperation getTopPendingShowOperation() {
        // Head of the queue, i.e. the request shown or being built, or null when empty.
        synchronized (this) {
            PendingShowOperation top = null;
            if (mArrVisible.size() > 0) {
                top = (PendingShowOperation) mArrVisible.get(0);
            }
            return top;
        }
    }

    /**
     * Re-points every queued request at the given activity, e.g. after the old one has been
     * recreated.
     */
    private void updateAllParent(Activity parent) {
        synchronized (this) {
            Iterator iter = mArrVisible.iterator();
            while (iter.hasNext()) {
                PendingShowOperation op = (PendingShowOperation) iter.next();
                op.setParent(parent);
            }

        }
    }

    /**
     * Returns the first request with a matching name; adspaceName must not be null.
     */
    public PendingShowOperation getPendingShowOperation(String adspaceName) {
        synchronized (this) {
            Iterator iter = mArrVisible.iterator();

            while (iter.hasNext()) {
                PendingShowOperation op = (PendingShowOperation) iter.next();

                if (adspaceName.equals(op.getAdspaceName())) {
                    return op;
                }
            }
            return null;
        }
    }

    /**
     * Removes only the first match and returns its index, 0 meaning it was the head; -1 when none
     * matches.
     */
    public int removePendingShowOperation(String adspaceName) {
        synchronized (this) {
            int size = mArrVisible.size();

            for (int i = 0; i < size; i++) {
                PendingShowOperation op = (PendingShowOperation) mArrVisible.get(i);

                if (adspaceName.equals(op.getAdspaceName())) {
                    mArrVisible.remove(i);
                    return i;
                }
            }

            return -1;
        }
    }

    /**
     * Drops queued requests whose adspace has no Promotion left in the property map, e.g. after
     * that map was refilled with other adspaces.
     */
    public void cleanUpPendingShowOperation() {
        synchronized (this) {
            Iterator iter = mArrVisible.iterator();

            while (iter.hasNext()) {
                PendingShowOperation op = (PendingShowOperation) iter.next();

                if (mViewPropertyCacheMap.containsKey(op.getAdspaceName()) == false) {
                    iter.remove();
                    Tracer.debug(TAG,
                            "[Warning] cleanup pending show operation ... " + op.getAdspaceName());
                }
            }
        }
    }

    /**
     * Appends to the tail without duplicate checks; setVisibility does its own tail check before
     * calling this.
     */
    public void addPendingShowOperation(PendingShowOperation operation) {
        synchronized (this) {
            mArrVisible.add(operation);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private static Point getSizeOfScreenHigherThanHoneyComb(final Activity activity) {
        final Point point = new Point();
        // getSize fills the point with the default display's width and height in pixels.
        activity.getWindowManager().getDefaultDisplay().getSize(point);

        return point;
    }

    private static Point getSizeOfScreenLowerThanHoneyComb(final Activity activity) {
        final Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // DisplayMetrics gives the same width and height in pixels on devices older than API 13.
        display.getMetrics(displaymetrics);
        return new Point(displaymetrics.widthPixels, displaymetrics.heightPixels);
    }

    //resource build orientation background...
    public void redrawPromotion(final Activity activity) {
        // Emptying the cache makes makeView rebuild the head container for the new activity and
        // orientation instead of reattaching the old one.
        clearViewCache();

        //해당 현재 activity parent를 모두 업데이트 시킨다.
        updateAllParent(activity);

        // Only the head is redrawn; waiting requests are shown later through the queue as before.
        PendingShowOperation p = getTopPendingShowOperation();
        if (p != null) {
            // Calls setVisible directly, skipping the blocking, expiry and queue checks of
            // setVisibility, because the request is already queued.
            setVisible(p.getAdspaceName(), true, p.getAnimation(), activity, p.getLifeTime(), false);
        }
    }

    /**
     * Slide animations take 250 ms and fades take 500 ms.
     */
    private final static int ANIMATION_DURATION = 250;
    private final static int FADE_ANIMATION_DURATION = 500;
}
