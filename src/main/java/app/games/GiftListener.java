package app.games;

/**
 * Hears the gifts loadGifts hands out, one by one, then their count.
 */
public interface GiftListener {

	void onGift(byte[] data, String senderName, long timestamp);

	void onGiftsLoaded(int count);
}
