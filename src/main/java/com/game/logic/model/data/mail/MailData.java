/*
 * Holds one mail's reward (type, count, card type, card class level, card level) together with a
 * sender name, a sub-type and an expiry, and stores it as a versioned record. Either constructor
 * fills the fields through initialize, or read restores them from a buffer. write emits a header
 * sized by computeSize, then the fields in the same order that read consumes them. Counter fields
 * are null until they are set and again after clear, and each getter then falls back to 0.
 */
package com.game.logic.model.data.mail;

import com.app.util.Log2;
import com.app.util.record.SerialRecord;
import com.app.sprite.DataBuffer;
import com.b.c.a.IntCounter;
import com.b.c.a.LongCounter;

public class MailData extends SerialRecord {
    private final String dataName = "MailData";
    /**
     * read gates each field group on the stored version, so data written at version 1 or 2 still
     * loads and the later fields stay unset.
     */
    private final int version = 3;

    private IntCounter rewardType;
    private IntCounter rewardCount;

    private IntCounter rewardCardType;
    private IntCounter rewardCardClassLevel;
    private IntCounter rewardCardLevel;
    private String     senderName;
    /**
     * This is a plain int rather than a counter, and clear leaves it alone. Reading a record older
     * than version 3 therefore keeps its current value, which is 0 on an object built from a
     * buffer.
     */
    private int        subType;
    private LongCounter expireDate;

    public MailData(int iRewardType, int iRewardCount, int iRewardCardType, int iCardClassLevel,
                    int iCardLevel, String sSenderName, long lExpireDate)
    {

        // A card-reward mail always gets sub-type -1.
        initialize(iRewardType, iRewardCount, iRewardCardType, iCardClassLevel, iCardLevel, sSenderName, -1, lExpireDate);
    }


    public MailData(int iRewardType, int iRewardCount, int iSubType, long lExpireDate)
    {
        // A plain reward mail carries 0 in every card field and has no sender.
        initialize(iRewardType, iRewardCount, 0, 0, 0, null, iSubType, lExpireDate);
    }

    public MailData(DataBuffer in) {
        read(in);
    }

    @Override
    public void release() {
        clear();
    }

    /**
     * Resets and drops each counter and the sender, so read starts from empty fields; subType is
     * not touched.
     */
    public void clear()
    {
        if (rewardType != null) {
            rewardType.reset();
            rewardType = null;
        }

        if (rewardCount != null) {
            rewardCount.reset();
            rewardCount = null;
        }

        if (rewardCardType != null) {
            rewardCardType.reset();
            rewardCardType= null;
        }

        if (rewardCardClassLevel != null) {
            rewardCardClassLevel.reset();
            rewardCardClassLevel = null;
        }

        if (rewardCardLevel != null) {
            rewardCardLevel.reset();
            rewardCardLevel = null;
        }

        senderName = null;

        if (expireDate != null) {
            expireDate.reset();
            expireDate = null;
        }
    }

    /**
     * Replaces every field with fresh counters without calling clear. A null sender stays null,
     * and any other name is copied into a new String.
     */
    public void initialize(int iRewardType, int iRewardCount, int iRewardCardType, int iCardClassLevel,
                           int iCardLevel, String sSenderName, int iSubType, long lExpireDate)
    {
        rewardType      = new IntCounter(iRewardType);
        rewardCount     = new IntCounter(iRewardCount);
        rewardCardType  = new IntCounter(iRewardCardType);
        rewardCardClassLevel  = new IntCounter(iCardClassLevel);
        rewardCardLevel      = new IntCounter(iCardLevel);

        senderName      = null;

        if (sSenderName != null) {
            senderName = new String(sSenderName);
        }

        subType = iSubType;

        expireDate      = new LongCounter(lExpireDate);
    }

    @Override
    public void read(DataBuffer in) {
        int iVersion;

        if (in != null) {
            // Because the fields are cleared first, any field missing from an older version reads
            // back as null, and its getter returns 0.
            clear();
            iVersion = Serializer.readVersion(in);

            // Fields were added in later data versions
            if (iVersion >= 1) {
                // Version 1 order is type, count, sender, expiry. read consumes fields by
                // position, so computeSize and write must keep the same order.
                rewardType = Serializer.read(in, rewardType);
                rewardCount = Serializer.read(in, rewardCount);
                senderName = Serializer.read(in, senderName);
                expireDate = Serializer.read(in, expireDate);
            }

            if (iVersion >= 2) {
                // Card fields exist only from version 2 on; a version 1 record leaves them null,
                // so they read as 0.
                rewardCardType = Serializer.read(in, rewardCardType);
                rewardCardClassLevel = Serializer.read(in, rewardCardClassLevel);
                rewardCardLevel = Serializer.read(in, rewardCardLevel);
            }

            if (iVersion >= 3) {
                subType = Serializer.read(in, subType);
            }

            Serializer.endRead(in);
        }
    }

    @Override
    public int computeSize() {
        // Sizes the same eight fields that write emits, in the same order. The total goes into the
        // header, so any field added to write must also be added here.
        Serializer.beginSize();
        Serializer.addSize(rewardType);
        Serializer.addSize(rewardCount);
        Serializer.addSize(senderName);
        Serializer.addSize(expireDate);
        Serializer.addSize(rewardCardType);
        Serializer.addSize(rewardCardClassLevel);
        Serializer.addSize(rewardCardLevel);
        Serializer.addIntSize(subType);

        return Serializer.endSize();
    }

    @Override
    public void write(DataBuffer out) {
        if (out != null) {
            // Always stamps the current version 3, so the output carries all three field groups
            // that read gates on.
            Serializer.writeHeader(out, computeSize(), version);
            Serializer.write(out, rewardType);
            Serializer.write(out, rewardCount);
            Serializer.write(out, senderName);
            Serializer.write(out, expireDate);
            Serializer.write(out, rewardCardType);
            Serializer.write(out, rewardCardClassLevel);
            Serializer.write(out, rewardCardLevel);
            Serializer.write(out, subType);
        }
    }

    public int getRewardType()
    {
        // A null counter, such as after clear or from an older record, yields 0.
        return (rewardType != null) ? rewardType.getValue() : 0;
    }

    public int getRewardCount()
    {
        return (rewardCount != null) ? rewardCount.getValue() : 0;
    }

    public int getRewardCardType()
    {
        return (rewardCardType != null) ? rewardCardType.getValue() : 0;
    }

    public int getRewardCardClassLevel()
    {
        return (rewardCardClassLevel != null) ? rewardCardClassLevel.getValue() : 0;
    }

    public int getRewardCardLevel()
    {
        return (rewardCardLevel != null) ? rewardCardLevel.getValue() : 0;
    }

    public String getSenderName()
    {
        return (senderName != null) ? senderName : null;
    }

    public int getSubType()
    {
        return subType;
    }


    public long getExpireDate()
    {
        return (expireDate != null) ? expireDate.getValue() : 0L;
    }

    /**
     * Logs each non-null field under the given tag at debug level; subType is not logged.
     */
    public void dump(String tag) {

        if (rewardType != null) {
            Log2.debug(tag, "iRewardType = " + rewardType.getValue());
        }

        if (rewardCount != null) {
            Log2.debug(tag, "iRewardCount = " + rewardCount.getValue());
        }

        if (rewardCardType != null) {
            Log2.debug(tag, "iRewardCardType = " + rewardCardType.getValue());
        }

        if (rewardCardClassLevel != null) {
            Log2.debug(tag, "iRewardCardClassLevel = " + rewardCardClassLevel.getValue());
        }

        if (rewardCardLevel != null) {
            Log2.debug(tag, "iRewardCardLevel = " + rewardCardLevel.getValue());
        }

        if (senderName != null) {
            Log2.debug(tag, "strSenderName = " + senderName);
        }

        if (expireDate != null) {
            Log2.debug(tag, "lExpireDate = " + expireDate.getValue());
        }
    }
}
