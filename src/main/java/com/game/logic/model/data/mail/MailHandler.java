/*
 * Keeps a mailbox as a list of MailData records and stores it as a versioned record. read expects
 * a body made of a count followed by that many mail records. The list is null until reset or read
 * creates it; until then the add methods do nothing and the getters return 0 or null. New mails
 * get an absolute expiry, and removeExpired later drops those whose expiry is earlier than a given
 * time.
 */
package com.game.logic.model.data.mail;

import com.app.util.Clock;
import com.app.util.Log2;
import com.app.util.record.SerialRecord;
import com.b.d.ReleasableList;
import com.app.sprite.DataBuffer;

public class MailHandler extends SerialRecord {
    private final String tag = "MailHandler";

    private ReleasableList mails;

    private final int   version = 1;

    public MailHandler() {
    }

    /**
     * Releases every mail through the list and then drops the list itself, so reset must run
     * before mails can be added again.
     */
    public void clear() {
        if (mails != null) {
            mails.releaseAll();
            mails = null;
        }
    }

    public void reset()
    {
        clear();
        mails = new ReleasableList();
    }

    @Override
    public void read(DataBuffer in) {
        int iVersion;
        int iSize;
        int i;
        MailData mailData;

        if (in != null)
        {
            // The old mailbox is dropped first, so reading data below version 1 leaves the list
            // null.
            clear();

            iVersion = Serializer.readVersion(in);
            // This is the record size from the header, used only for the log line; the variable is
            // reused below for the mail count.
            iSize = Serializer.getReadSize();

            Log2.debug(tag, "version = " + iVersion + ", size = " + iSize);

            if (iVersion >= 1)
            {
                mails = new ReleasableList();

                iSize = in.readInt();
                for (i = 0; i < iSize; i++)
                {
                    // Each MailData reads its own header and fields, so the buffer advances one
                    // record at a time.
                    mailData = new MailData(in);
                    mails.add(mailData);
                }

            }

            Serializer.endRead(in);
        }

        // Runs even when in is null, logging whatever list remains.
        dump(tag);
    }

    @Override
    public int computeSize() {
        Serializer.beginSize();

        Serializer.addSize(mails);

        return Serializer.endSize();
    }

    @Override
    public void write(DataBuffer out) {
        if (out != null) {
            Serializer.writeHeader(out, computeSize(), version);
            Serializer.write(out, mails);
        }
    }

    public int getMailCount()
    {
        return (mails != null) ? mails.size() : 0;
    }


    public void addMail(int iRewardType, int iRewardCount,int iSubType,long lExpireTime) {
        MailData mailData;

        if (mails != null)
        {
            // A positive expire time is relative to now
            if (lExpireTime > 0) {
                // For example, an offset of 3600 with Clock.now() at 1000 stores 4600. A value of
                // 0 is stored as is and means the mail never expires; a negative value is also
                // stored unchanged.
                lExpireTime = lExpireTime + Clock.now();
            }

            mailData = new MailData(iRewardType, iRewardCount, iSubType, lExpireTime);
            mails.add(mailData);
        }
    }

    /** A mail the game itself sends (daily item, membership benefits): addMail. */
    public void addSystemMail(int iRewardType, int iRewardCount, int iSubType, long lExpireTime) {
        addMail(iRewardType, iRewardCount, iSubType, lExpireTime);
    }

    public void addMail(int iRewardType, int iRewardCount, int iRewardCardType, int iCardClassLevel, int iCardLevel,
                        String sSenderName, long lExpireTime) {
        MailData mailData;

        if (mails != null)
        {
            // A positive expire time is relative to now
            if (lExpireTime > 0) {
                lExpireTime = lExpireTime + Clock.now();
            }

            // This overload carries card data and a sender, and MailData sets its sub-type to -1.
            mailData = new MailData(iRewardType, iRewardCount, iRewardCardType, iCardClassLevel, iCardLevel, sSenderName, lExpireTime);
            mails.add(mailData);
        }
    }

    public MailData getMail(int location)
    {
        return (mails != null) ? (MailData) mails.get(location) : null;
    }

    public boolean removeMail(int location)
    {
        // Returns false when there is no list; otherwise it returns the result of the list's
        // removeAt.
        return (mails != null) ? mails.removeAt(location) : false;
    }
    
    /**
     * Returns true if at least one mail was removed, and mails with expiry 0 are skipped. The
     * outer loop runs once per mail counted at the start, which caps removals at that count. For
     * example, with expiries 50 and 80 and time 100, pass one removes index 0; pass two finds the
     * 80 mail now at index 0 and removes it.
     */
    public boolean removeExpired(long time)
    {
    	boolean extracted = false;
    	
    	if (mails != null)
        {
            int i, iSize = mails.size();
            int j;
            MailData mailData;
            
            // Each pass removes at most one expired mail and restarts the scan
            for (i = 0; i < iSize; i++)
            {
            	for (j = 0; j < iSize; j++)
                {
            		mailData = (MailData) mails.get(j);
                	
                	// The comparison is strictly "earlier than", so a mail that expires exactly at
                	// time survives.
                	if (mailData != null && mailData.getExpireDate() != 0 && mailData.getExpireDate() < time)
                	{
                		Log2.debug("MainUnit", "Delete ExpireDate = " + mailData.getExpireDate() + ", now = " + time);
                		removeMail(j);
            			extracted = true;
            			break;
                	}
                }
            }
        }
    	
        return extracted;
    }

    public void dump(String tag) {
        if (mails != null)
        {
            int iSize = mails.size();
            int i;
            MailData mailData;

            for (i = 0; i < iSize; i++)
            {
                mailData = (MailData) mails.get(i);
                mailData.dump(tag);
            }
        }
    }

    /**
     * Returns true only for the listed type codes; every other code, including negatives, returns
     * false.
     */
    public boolean isSupportedType(int iType)
    {
    	boolean isSupport = false;
    	switch(iType)
    	{
    		case 2:
    		case 3:
    		case 4:
    		case 6:
    		case 8:
    		case 10:
    		case 11:
    		case 12:
    		case 13:
    		case 14:
    		case 15:
    		case 16:
    		case 18:
    		case 20:
    		case 21:
    		case 22:
    		case 23:
    		case 24:
    		case 25:
    			isSupport = true;
    			break;
    			
    		default:
    			isSupport = false;
    			break;
    	}
    	
    	return isSupport;
    }
}
