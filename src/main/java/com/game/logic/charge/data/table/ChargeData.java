/*
 * Holds the game's charge catalogue in static ChargeTable fields. initTables builds every table
 * from literal values and then calls scaleTables, which triples each box table value in place.
 * release frees the tables and resets the fields. The getters hand out the shared tables directly,
 * so before initTables or after release they return null. Box and extra-reward tables sit in
 * arrays indexed by slot; the slot for each key comes from ChargeIndex.indexOf, and slotCount
 * bounds both arrays. loadProductIds and the small switch helpers supply product ids and per-type
 * constants without reading any table.
 */
package com.game.logic.charge.data.table;

import com.app.util.Log2;
import com.game.logic.charge.ChargeIndex;

/**
 * Every member is static, so there is one catalogue per loaded class. A call to initTables or
 * release from any caller replaces or clears it for all other callers at once.
 */
public class ChargeData {
    /** 会员卡列表 */
    private static ChargeTable membership;
    /** 钻石列表 */
    private static ChargeTable diamond;
    /**
     * Five rows built in initTables. The first argument climbs from 10000 to 750000 while the
     * third climbs from 100 to 4800.
     */
    private static ChargeTable gemPacks;
    /**
     * Five rows. The first argument runs 5, 11, 25, 70, 170 against third values of 50 to 1000.
     */
    private static ChargeTable tokenPacks;
    /**
     * Ten rows with identical first and second arguments; only the third differs, rising from 100
     * to 1500.
     */
    private static ChargeTable levelPasses;
    /**
     * Five rows whose third value doubles at each step: 100, 200, 400, 800, 1600.
     */
    private static ChargeTable dailyRewards;
    /**
     * Five rows whose third value rises by 1000 per row, from 1000 to 5000.
     */
    private static ChargeTable cashRewards;
    /**
     * Zero until initTables sets it, and zero again after release. getBox and getExtraReward
     * compare against it rather than the array length, so while it is zero they answer null for
     * every index.
     */
    private static int slotCount;
    /**
     * One table per slot, stored at the slot ChargeIndex.indexOf returns for each key from 1 to
     * 20. scaleTables triples nine entries of every slot after the arrays are filled.
     */
    private static ChargeTable[] boxTables;
    /**
     * A single table with one appended row per slot. It is filled in slot order by the switch in
     * initTables, not by key.
     */
    private static ChargeTable itemPrices;
    /**
     * Per-slot tables of two entries each, filled by key like boxTables. scaleTables never touches
     * them, so they keep their literal values.
     */
    private static ChargeTable[] extraRewards;
    /**
     * Nine rows. The value 700 appears twice and 1500 appears twice, so a value does not identify
     * a row.
     */
    private static ChargeTable shopItems;
    /**
     * Two rows that use different second arguments, unlike most single-purpose tables here.
     */
    private static ChargeTable trialItems;

    /**
     * 获取各商品ID号
     */
    public static void loadProductIds(String[] ids) {
        // Writes eight ids from position 0, in the order initTables adds products: two membership
        // ids, then six diamond ids. ids[k] therefore lines up with those rows read in sequence.
        // An array shorter than 8 throws ArrayIndexOutOfBoundsException partway through, leaving
        // the earlier writes in place. A null array throws NullPointerException on the first
        // write.
        int i = 0;
        ids[i++] = "membership_15";
        ids[i++] = "membership_30";
        ids[i++] = "diamond_200";
        ids[i++] = "diamond_550";
        ids[i++] = "diamond_1200";
        ids[i++] = "diamond_3600";
        ids[i++] = "diamond_6800";
        ids[i++] = "diamond_15000";
    }

    /**
     * 初始化
     */
    public static void initTables() {
        // Assigns a fresh table to every field, replacing the previous references without passing
        // them to release. Tables the caller still holds from an earlier call keep their old
        // contents.
        Log2.debug("ChargeData", "init()");
        // Row 0 is "membership_15" and row 1 is "membership_30". This order matches ids 0 and 1 of
        // loadProductIds and types 0 and 1 of membershipDays, which return 15 and 30.
        membership = new ChargeTable(2);
        if (membership != null) {
            membership.addProduct(1, 1, 5500, "membership_15");
            membership.addProduct(1, 1, 11000, "membership_30");
        }

        // Each row's first argument equals the number in its product id, for example 1200 with
        // "diamond_1200". The third argument runs from 2200 up to 110000.
        diamond = new ChargeTable(6);
        if (diamond != null) {
            diamond.addProduct(200, 1, 2200, "diamond_200");
            diamond.addProduct(550, 1, 5500, "diamond_550");
            diamond.addProduct(1200, 1, 11000, "diamond_1200");
            diamond.addProduct(3600, 1, 33000, "diamond_3600");
            diamond.addProduct(6800, 1, 55000, "diamond_6800");
            diamond.addProduct(15000, 1, 110000, "diamond_15000");
        }

        gemPacks = new ChargeTable(5);
        if (gemPacks != null) {
            gemPacks.addItem(10000, 2, 100);
            gemPacks.addItem(55000, 2, 500);
            gemPacks.addItem(140000, 2, 1100);
            gemPacks.addItem(330000, 2, 2400);
            gemPacks.addItem(750000, 2, 4800);
        }

        tokenPacks = new ChargeTable(5);
        if (tokenPacks != null) {
            tokenPacks.addItem(5, 2, 50);
            tokenPacks.addItem(11, 2, 100);
            tokenPacks.addItem(25, 2, 200);
            tokenPacks.addItem(70, 2, 500);
            tokenPacks.addItem(170, 2, 1000);
        }

        levelPasses = new ChargeTable(10);
        if (levelPasses != null) {
            levelPasses.addItem(4, 2, 100);
            levelPasses.addItem(4, 2, 200);
            levelPasses.addItem(4, 2, 300);
            levelPasses.addItem(4, 2, 400);
            levelPasses.addItem(4, 2, 500);
            levelPasses.addItem(4, 2, 600);
            levelPasses.addItem(4, 2, 800);
            levelPasses.addItem(4, 2, 1000);
            levelPasses.addItem(4, 2, 1200);
            levelPasses.addItem(4, 2, 1500);
        }

        dailyRewards = new ChargeTable(5);
        if (dailyRewards != null) {
            dailyRewards.addItem(1, 2, 100);
            dailyRewards.addItem(1, 2, 200);
            dailyRewards.addItem(1, 2, 400);
            dailyRewards.addItem(1, 2, 800);
            dailyRewards.addItem(1, 2, 1600);
        }

        cashRewards = new ChargeTable(5);
        if (cashRewards != null) {
            cashRewards.addItem(1, 3, 1000);
            cashRewards.addItem(1, 3, 2000);
            cashRewards.addItem(1, 3, 3000);
            cashRewards.addItem(1, 3, 4000);
            cashRewards.addItem(1, 3, 5000);
        }

        // This must be set before boxTables, itemPrices and extraRewards are sized from it.
        // getBox, getExtraReward, scaleTables and release all use it as the bound of those
        // arrays, so it has to equal their length.
        slotCount = 20;
        // Box tables are filled by key rather than by slot. In every block, entries 1 to 8 rise in
        // equal steps; for key 10 they go from 4000 to 18000 by 2000. Entry 0 is five times entry
        // 1 (key 10: 20000 = 5 × 4000), except for keys 11 and 1, whose entry 0 is 0.
        boxTables = new ChargeTable[slotCount];
        if (boxTables != null) {
            // scaleTables reads every slot below slotCount and calls getValue on it. Each of the
            // twenty keys below must therefore land in a distinct slot, so that no slot is left
            // null.
            int index = ChargeIndex.indexOf(11);
            boxTables[index] = new ChargeTable(9);
            if (boxTables[index] != null) {
                boxTables[index].addItem(1, 3, 0);
                boxTables[index].addItem(1, 3, 1600);
                boxTables[index].addItem(1, 3, 2600);
                boxTables[index].addItem(1, 3, 3600);
                boxTables[index].addItem(1, 3, 4600);
                boxTables[index].addItem(1, 3, 5600);
                boxTables[index].addItem(1, 3, 6600);
                boxTables[index].addItem(1, 3, 7600);
                boxTables[index].addItem(1, 3, 8600);
            }
            index = ChargeIndex.indexOf(1);
            boxTables[index] = new ChargeTable(9);
            if (boxTables[index] != null) {
                boxTables[index].addItem(1, 3, 0);
                boxTables[index].addItem(1, 3, 1400);
                boxTables[index].addItem(1, 3, 2400);
                boxTables[index].addItem(1, 3, 3400);
                boxTables[index].addItem(1, 3, 4400);
                boxTables[index].addItem(1, 3, 5400);
                boxTables[index].addItem(1, 3, 6400);
                boxTables[index].addItem(1, 3, 7400);
                boxTables[index].addItem(1, 3, 8400);
            }
            index = ChargeIndex.indexOf(12);
            boxTables[index] = new ChargeTable(9);
            if (boxTables[index] != null) {
                // After scaleTables runs, this entry becomes 30000 and the next one (2000) becomes
                // 6000.
                boxTables[index].addItem(1, 3, 10000);
                boxTables[index].addItem(1, 3, 2000);
                boxTables[index].addItem(1, 3, 3000);
                boxTables[index].addItem(1, 3, 4000);
                boxTables[index].addItem(1, 3, 5000);
                boxTables[index].addItem(1, 3, 6000);
                boxTables[index].addItem(1, 3, 7000);
                boxTables[index].addItem(1, 3, 8000);
                boxTables[index].addItem(1, 3, 9000);
            }
            index = ChargeIndex.indexOf(16);
            boxTables[index] = new ChargeTable(9);
            if (boxTables[index] != null) {
                boxTables[index].addItem(1, 3, 13000);
                boxTables[index].addItem(1, 3, 2600);
                boxTables[index].addItem(1, 3, 3600);
                boxTables[index].addItem(1, 3, 4600);
                boxTables[index].addItem(1, 3, 5600);
                boxTables[index].addItem(1, 3, 6600);
                boxTables[index].addItem(1, 3, 7600);
                boxTables[index].addItem(1, 3, 8600);
                boxTables[index].addItem(1, 3, 9600);
            }
            index = ChargeIndex.indexOf(10);
            boxTables[index] = new ChargeTable(9);
            if (boxTables[index] != null) {
                boxTables[index].addItem(1, 3, 20000);
                boxTables[index].addItem(1, 3, 4000);
                boxTables[index].addItem(1, 3, 6000);
                boxTables[index].addItem(1, 3, 8000);
                boxTables[index].addItem(1, 3, 10000);
                boxTables[index].addItem(1, 3, 12000);
                boxTables[index].addItem(1, 3, 14000);
                boxTables[index].addItem(1, 3, 16000);
                boxTables[index].addItem(1, 3, 18000);
            }
            index = ChargeIndex.indexOf(13);
            boxTables[index] = new ChargeTable(9);
            if (boxTables[index] != null) {
                boxTables[index].addItem(1, 3, 30000);
                boxTables[index].addItem(1, 3, 6000);
                boxTables[index].addItem(1, 3, 8000);
                boxTables[index].addItem(1, 3, 10000);
                boxTables[index].addItem(1, 3, 12000);
                boxTables[index].addItem(1, 3, 14000);
                boxTables[index].addItem(1, 3, 16000);
                boxTables[index].addItem(1, 3, 18000);
                boxTables[index].addItem(1, 3, 20000);
            }
            index = ChargeIndex.indexOf(14);
            boxTables[index] = new ChargeTable(9);
            if (boxTables[index] != null) {
                boxTables[index].addItem(1, 3, 40000);
                boxTables[index].addItem(1, 3, 8000);
                boxTables[index].addItem(1, 3, 12000);
                boxTables[index].addItem(1, 3, 16000);
                boxTables[index].addItem(1, 3, 20000);
                boxTables[index].addItem(1, 3, 24000);
                boxTables[index].addItem(1, 3, 28000);
                boxTables[index].addItem(1, 3, 32000);
                boxTables[index].addItem(1, 3, 36000);
            }
            index = ChargeIndex.indexOf(20);
            boxTables[index] = new ChargeTable(9);
            if (boxTables[index] != null) {
                boxTables[index].addItem(1, 3, 50000);
                boxTables[index].addItem(1, 3, 10000);
                boxTables[index].addItem(1, 3, 14000);
                boxTables[index].addItem(1, 3, 18000);
                boxTables[index].addItem(1, 3, 22000);
                boxTables[index].addItem(1, 3, 26000);
                boxTables[index].addItem(1, 3, 30000);
                boxTables[index].addItem(1, 3, 34000);
                boxTables[index].addItem(1, 3, 38000);
            }
            index = ChargeIndex.indexOf(18);
            boxTables[index] = new ChargeTable(9);
            if (boxTables[index] != null) {
                boxTables[index].addItem(1, 3, 60000);
                boxTables[index].addItem(1, 3, 12000);
                boxTables[index].addItem(1, 3, 16000);
                boxTables[index].addItem(1, 3, 20000);
                boxTables[index].addItem(1, 3, 24000);
                boxTables[index].addItem(1, 3, 28000);
                boxTables[index].addItem(1, 3, 32000);
                boxTables[index].addItem(1, 3, 36000);
                boxTables[index].addItem(1, 3, 40000);
            }
            index = ChargeIndex.indexOf(4);
            boxTables[index] = new ChargeTable(9);
            if (boxTables[index] != null) {
                boxTables[index].addItem(1, 3, 70000);
                boxTables[index].addItem(1, 3, 14000);
                boxTables[index].addItem(1, 3, 18000);
                boxTables[index].addItem(1, 3, 22000);
                boxTables[index].addItem(1, 3, 26000);
                boxTables[index].addItem(1, 3, 30000);
                boxTables[index].addItem(1, 3, 34000);
                boxTables[index].addItem(1, 3, 38000);
                boxTables[index].addItem(1, 3, 42000);
            }
            index = ChargeIndex.indexOf(9);
            boxTables[index] = new ChargeTable(9);
            if (boxTables[index] != null) {
                boxTables[index].addItem(1, 3, 80000);
                boxTables[index].addItem(1, 3, 16000);
                boxTables[index].addItem(1, 3, 24000);
                boxTables[index].addItem(1, 3, 32000);
                boxTables[index].addItem(1, 3, 40000);
                boxTables[index].addItem(1, 3, 48000);
                boxTables[index].addItem(1, 3, 56000);
                boxTables[index].addItem(1, 3, 64000);
                boxTables[index].addItem(1, 3, 72000);
            }
            index = ChargeIndex.indexOf(19);
            boxTables[index] = new ChargeTable(9);
            if (boxTables[index] != null) {
                boxTables[index].addItem(1, 3, 100000);
                boxTables[index].addItem(1, 3, 20000);
                boxTables[index].addItem(1, 3, 28000);
                boxTables[index].addItem(1, 3, 36000);
                boxTables[index].addItem(1, 3, 44000);
                boxTables[index].addItem(1, 3, 52000);
                boxTables[index].addItem(1, 3, 60000);
                boxTables[index].addItem(1, 3, 68000);
                boxTables[index].addItem(1, 3, 76000);
            }
            index = ChargeIndex.indexOf(17);
            boxTables[index] = new ChargeTable(9);
            if (boxTables[index] != null) {
                boxTables[index].addItem(1, 3, 120000);
                boxTables[index].addItem(1, 3, 24000);
                boxTables[index].addItem(1, 3, 32000);
                boxTables[index].addItem(1, 3, 40000);
                boxTables[index].addItem(1, 3, 48000);
                boxTables[index].addItem(1, 3, 56000);
                boxTables[index].addItem(1, 3, 64000);
                boxTables[index].addItem(1, 3, 72000);
                boxTables[index].addItem(1, 3, 80000);
            }
            index = ChargeIndex.indexOf(2);
            boxTables[index] = new ChargeTable(9);
            if (boxTables[index] != null) {
                boxTables[index].addItem(1, 3, 140000);
                boxTables[index].addItem(1, 3, 28000);
                boxTables[index].addItem(1, 3, 36000);
                boxTables[index].addItem(1, 3, 44000);
                boxTables[index].addItem(1, 3, 52000);
                boxTables[index].addItem(1, 3, 60000);
                boxTables[index].addItem(1, 3, 68000);
                boxTables[index].addItem(1, 3, 76000);
                boxTables[index].addItem(1, 3, 84000);
            }
            index = ChargeIndex.indexOf(3);
            boxTables[index] = new ChargeTable(9);
            if (boxTables[index] != null) {
                boxTables[index].addItem(1, 3, 200000);
                boxTables[index].addItem(1, 3, 40000);
                boxTables[index].addItem(1, 3, 56000);
                boxTables[index].addItem(1, 3, 72000);
                boxTables[index].addItem(1, 3, 88000);
                boxTables[index].addItem(1, 3, 104000);
                boxTables[index].addItem(1, 3, 120000);
                boxTables[index].addItem(1, 3, 136000);
                boxTables[index].addItem(1, 3, 152000);
            }
            index = ChargeIndex.indexOf(8);
            boxTables[index] = new ChargeTable(9);
            if (boxTables[index] != null) {
                boxTables[index].addItem(1, 3, 240000);
                boxTables[index].addItem(1, 3, 48000);
                boxTables[index].addItem(1, 3, 64000);
                boxTables[index].addItem(1, 3, 80000);
                boxTables[index].addItem(1, 3, 96000);
                boxTables[index].addItem(1, 3, 112000);
                boxTables[index].addItem(1, 3, 128000);
                boxTables[index].addItem(1, 3, 144000);
                boxTables[index].addItem(1, 3, 160000);
            }
            index = ChargeIndex.indexOf(7);
            boxTables[index] = new ChargeTable(9);
            if (boxTables[index] != null) {
                boxTables[index].addItem(1, 3, 280000);
                boxTables[index].addItem(1, 3, 56000);
                boxTables[index].addItem(1, 3, 72000);
                boxTables[index].addItem(1, 3, 88000);
                boxTables[index].addItem(1, 3, 104000);
                boxTables[index].addItem(1, 3, 120000);
                boxTables[index].addItem(1, 3, 136000);
                boxTables[index].addItem(1, 3, 152000);
                boxTables[index].addItem(1, 3, 168000);
            }
            index = ChargeIndex.indexOf(6);
            boxTables[index] = new ChargeTable(9);
            if (boxTables[index] != null) {
                boxTables[index].addItem(1, 3, 320000);
                boxTables[index].addItem(1, 3, 64000);
                boxTables[index].addItem(1, 3, 80000);
                boxTables[index].addItem(1, 3, 96000);
                boxTables[index].addItem(1, 3, 112000);
                boxTables[index].addItem(1, 3, 128000);
                boxTables[index].addItem(1, 3, 144000);
                boxTables[index].addItem(1, 3, 160000);
                boxTables[index].addItem(1, 3, 176000);
            }
            index = ChargeIndex.indexOf(15);
            boxTables[index] = new ChargeTable(9);
            if (boxTables[index] != null) {
                boxTables[index].addItem(1, 3, 360000);
                boxTables[index].addItem(1, 3, 72000);
                boxTables[index].addItem(1, 3, 88000);
                boxTables[index].addItem(1, 3, 104000);
                boxTables[index].addItem(1, 3, 120000);
                boxTables[index].addItem(1, 3, 136000);
                boxTables[index].addItem(1, 3, 152000);
                boxTables[index].addItem(1, 3, 168000);
                boxTables[index].addItem(1, 3, 184000);
            }
            index = ChargeIndex.indexOf(5);
            boxTables[index] = new ChargeTable(9);
            if (boxTables[index] != null) {
                // These are the largest box values. Even tripled, 400000 becomes 1200000, far
                // below 2^24, so the float multiply and int cast in scaleTables reproduce the
                // exact product.
                boxTables[index].addItem(1, 3, 400000);
                boxTables[index].addItem(1, 3, 80000);
                boxTables[index].addItem(1, 3, 96000);
                boxTables[index].addItem(1, 3, 112000);
                boxTables[index].addItem(1, 3, 128000);
                boxTables[index].addItem(1, 3, 144000);
                boxTables[index].addItem(1, 3, 160000);
                boxTables[index].addItem(1, 3, 176000);
                boxTables[index].addItem(1, 3, 192000);
            }
        }

        // For each slot i, the switch on ChargeIndex.typeAt(i) appends one price, so row i belongs
        // to slot i only while every typeAt result lies between 1 and 20. A result outside that
        // range falls to default, appends nothing, and shifts every later row up by one.
        itemPrices = new ChargeTable(slotCount);
        if (itemPrices != null) {
            for (int i = 0; i < slotCount; i++) {
                switch (ChargeIndex.typeAt(i)) {
                    // Types 1 and 11 are priced at 0. Every other type's price here equals entry 1
                    // of that key's extraRewards table; for example, type 2 gives 4100 in both
                    // places. Keep the two in step when changing either.
                    case 1:
                        itemPrices.addItem(1, 2, 0);
                        break;
                    case 2:
                        itemPrices.addItem(1, 2, 4100);
                        break;
                    case 3:
                        itemPrices.addItem(1, 2, 5000);
                        break;
                    case 4:
                        itemPrices.addItem(1, 2, 3300);
                        break;
                    case 5:
                        itemPrices.addItem(1, 2, 8000);
                        break;
                    case 6:
                        itemPrices.addItem(1, 2, 6500);
                        break;
                    case 7:
                        itemPrices.addItem(1, 2, 6000);
                        break;
                    case 8:
                        itemPrices.addItem(1, 2, 5500);
                        break;
                    case 9:
                        itemPrices.addItem(1, 2, 3000);
                        break;
                    case 10:
                        itemPrices.addItem(1, 2, 1000);
                        break;
                    case 11:
                        itemPrices.addItem(1, 2, 0);
                        break;
                    case 12:
                        itemPrices.addItem(1, 2, 600);
                        break;
                    case 13:
                        itemPrices.addItem(1, 2, 1200);
                        break;
                    case 14:
                        itemPrices.addItem(1, 2, 2000);
                        break;
                    case 15:
                        itemPrices.addItem(1, 2, 7000);
                        break;
                    case 16:
                        itemPrices.addItem(1, 2, 650);
                        break;
                    case 17:
                        itemPrices.addItem(1, 2, 3900);
                        break;
                    case 18:
                        itemPrices.addItem(1, 2, 2400);
                        break;
                    case 19:
                        itemPrices.addItem(1, 2, 3600);
                        break;
                    case 20:
                        itemPrices.addItem(1, 2, 2200);
                        break;
                    default:
                        break;
                }
            }
        }

        // For every key but 11 and 1, entry 0 equals the key's unscaled box entry 0 (key 10: 20000
        // in both), and entry 1 equals its itemPrices value. Because scaleTables skips this array,
        // after initTables these entry 0 values are one third of the matching box entries.
        extraRewards = new ChargeTable[slotCount];
        if (extraRewards != null) {
            int index = ChargeIndex.indexOf(11);
            extraRewards[index] = new ChargeTable(2);
            if (extraRewards[index] != null) {
                extraRewards[index].addItem(1, 3, 8600);
                extraRewards[index].addItem(1, 2, 400);
            }
            index = ChargeIndex.indexOf(1);
            extraRewards[index] = new ChargeTable(9);
            if (extraRewards[index] != null) {
                extraRewards[index].addItem(1, 3, 9500);
                extraRewards[index].addItem(1, 2, 500);
            }
            index = ChargeIndex.indexOf(12);
            extraRewards[index] = new ChargeTable(9);
            if (extraRewards[index] != null) {
                extraRewards[index].addItem(1, 3, 10000);
                extraRewards[index].addItem(1, 2, 600);
            }
            index = ChargeIndex.indexOf(16);
            extraRewards[index] = new ChargeTable(9);
            if (extraRewards[index] != null) {
                extraRewards[index].addItem(1, 3, 13000);
                extraRewards[index].addItem(1, 2, 650);
            }
            index = ChargeIndex.indexOf(10);
            extraRewards[index] = new ChargeTable(9);
            if (extraRewards[index] != null) {
                extraRewards[index].addItem(1, 3, 20000);
                extraRewards[index].addItem(1, 2, 1000);
            }
            index = ChargeIndex.indexOf(13);
            extraRewards[index] = new ChargeTable(9);
            if (extraRewards[index] != null) {
                extraRewards[index].addItem(1, 3, 30000);
                extraRewards[index].addItem(1, 2, 1200);
            }
            index = ChargeIndex.indexOf(14);
            extraRewards[index] = new ChargeTable(9);
            if (extraRewards[index] != null) {
                extraRewards[index].addItem(1, 3, 40000);
                extraRewards[index].addItem(1, 2, 2000);
            }
            index = ChargeIndex.indexOf(20);
            extraRewards[index] = new ChargeTable(9);
            if (extraRewards[index] != null) {
                extraRewards[index].addItem(1, 3, 50000);
                extraRewards[index].addItem(1, 2, 2200);
            }
            index = ChargeIndex.indexOf(18);
            extraRewards[index] = new ChargeTable(9);
            if (extraRewards[index] != null) {
                extraRewards[index].addItem(1, 3, 60000);
                extraRewards[index].addItem(1, 2, 2400);
            }
            index = ChargeIndex.indexOf(4);
            extraRewards[index] = new ChargeTable(9);
            if (extraRewards[index] != null) {
                extraRewards[index].addItem(1, 3, 70000);
                extraRewards[index].addItem(1, 2, 3300);
            }
            index = ChargeIndex.indexOf(9);
            extraRewards[index] = new ChargeTable(9);
            if (extraRewards[index] != null) {
                extraRewards[index].addItem(1, 3, 80000);
                extraRewards[index].addItem(1, 2, 3000);
            }
            index = ChargeIndex.indexOf(19);
            extraRewards[index] = new ChargeTable(9);
            if (extraRewards[index] != null) {
                extraRewards[index].addItem(1, 3, 100000);
                extraRewards[index].addItem(1, 2, 3600);
            }
            index = ChargeIndex.indexOf(17);
            extraRewards[index] = new ChargeTable(9);
            if (extraRewards[index] != null) {
                extraRewards[index].addItem(1, 3, 120000);
                extraRewards[index].addItem(1, 2, 3900);
            }
            index = ChargeIndex.indexOf(2);
            extraRewards[index] = new ChargeTable(9);
            if (extraRewards[index] != null) {
                extraRewards[index].addItem(1, 3, 140000);
                extraRewards[index].addItem(1, 2, 4100);
            }
            index = ChargeIndex.indexOf(3);
            extraRewards[index] = new ChargeTable(9);
            if (extraRewards[index] != null) {
                extraRewards[index].addItem(1, 3, 200000);
                extraRewards[index].addItem(1, 2, 5000);
            }
            index = ChargeIndex.indexOf(8);
            extraRewards[index] = new ChargeTable(9);
            if (extraRewards[index] != null) {
                extraRewards[index].addItem(1, 3, 240000);
                extraRewards[index].addItem(1, 2, 5500);
            }
            index = ChargeIndex.indexOf(7);
            extraRewards[index] = new ChargeTable(9);
            if (extraRewards[index] != null) {
                extraRewards[index].addItem(1, 3, 280000);
                extraRewards[index].addItem(1, 2, 6000);
            }
            index = ChargeIndex.indexOf(6);
            extraRewards[index] = new ChargeTable(9);
            if (extraRewards[index] != null) {
                extraRewards[index].addItem(1, 3, 320000);
                extraRewards[index].addItem(1, 2, 6500);
            }
            index = ChargeIndex.indexOf(15);
            extraRewards[index] = new ChargeTable(9);
            if (extraRewards[index] != null) {
                extraRewards[index].addItem(1, 3, 360000);
                extraRewards[index].addItem(1, 2, 7000);
            }
            index = ChargeIndex.indexOf(5);
            extraRewards[index] = new ChargeTable(9);
            if (extraRewards[index] != null) {
                extraRewards[index].addItem(1, 3, 400000);
                extraRewards[index].addItem(1, 2, 8000);
            }
        }
        
        shopItems = new ChargeTable(9);
        if (shopItems != null) {
            shopItems.addItem(1, 3, 700);
            shopItems.addItem(1, 3, 1000);
            shopItems.addItem(1, 3, 800);
            shopItems.addItem(1, 3, 1500);
            shopItems.addItem(1, 3, 2000);
            shopItems.addItem(1, 3, 1500);
            shopItems.addItem(1, 3, 700);
            shopItems.addItem(1, 3, 2500);
            shopItems.addItem(1, 3, 3000);
        }
        
        trialItems = new ChargeTable(2);
        if (trialItems != null) {
            trialItems.addItem(1, 3, 10000);
            trialItems.addItem(1, 2, 50);
        }
        // Must run after every box slot is filled, since it reads and rewrites them. initTables
        // calls it once on freshly built tables, so each build ends up exactly three times the
        // literals.
        scaleTables();
    }

    /**
     * 将各宝箱列表中的数值放大三倍
     */
    public static void scaleTables() {
        // Walks slots 0 to slotCount-1 and entries 0 to 8 of each box table, replacing each value
        // v with (int)(v * 3.0f); for key 12, entry 1 goes from 2000 to 6000. With slotCount at 0,
        // before initTables or after release, the loop does nothing. Each call multiplies again,
        // so a second call on the same tables leaves values at nine times the literals.
        int i, j;
        float chance;
        for (i = 0; i < slotCount; i++) {
            for (j = 0; j < 9; j++) {
                chance = boxTables[i].getValue(j);
                // Entry 0 and entries 1 to 8 go through separate branches, both currently using
                // 3.0f. Changing one factor rescales only that part of each table.
                if (j == 0) {
                    chance *= 3.0f;
                } else {
                    chance *= 3.0f;
                }
                // The cast truncates toward zero. With integer inputs no larger than 400000, the
                // product is exact in float, so nothing is lost here.
                boxTables[i].setValue(j, (int) chance);
            }
        }
    }

    /**
     * 释放数据
     */
    public static void release() {
        // Each table is released and then its field is nulled. Because of the null checks, a
        // second call, or a call before initTables, only logs.
        Log2.debug("ChargeData", "release()");
        if (membership != null) {
            membership.release();
            membership = null;
        }
        if (diamond != null) {
            diamond.release();
            diamond = null;
        }
        if (gemPacks != null) {
            gemPacks.release();
            gemPacks = null;
        }
        if (tokenPacks != null) {
            tokenPacks.release();
            tokenPacks = null;
        }
        if (levelPasses != null) {
            levelPasses.release();
            levelPasses = null;
        }
        if (dailyRewards != null) {
            dailyRewards.release();
            dailyRewards = null;
        }
        if (cashRewards != null) {
            cashRewards.release();
            cashRewards = null;
        }
        // The loop bound is slotCount, which is why slotCount is reset only after this block.
        // Zeroing it first would skip releasing every box table.
        if (boxTables != null) {
            for (int i = 0; i < slotCount; i++) {
                if (boxTables[i] != null) {
                    boxTables[i].release();
                    boxTables[i] = null;
                }
            }
            boxTables = null;
        }
        // The extra rewards and the slot count go too, so getBox answers null after a release.
        extraRewards = null;
        slotCount = 0;
        if (itemPrices != null) {
            itemPrices.release();
            itemPrices = null;
        }
        if (shopItems != null) {
            shopItems.release();
            shopItems = null;
        }
        if (trialItems != null) {
            trialItems.release();
            trialItems = null;
        }
    }

    /**
     * 返回会员卡列表
     */
    public static ChargeTable getMembership() {
        // Returns the static reference itself, so every caller shares one object. It is null
        // before initTables and after release.
        return membership;
    }

    /**
     * 返回钻石列表
     */
    public static ChargeTable getDiamond() {
        return diamond;
    }

    /**
     * Like the other plain getters, this returns the field as it stands: null before initTables
     * and after release, and the same object to every caller in between.
     */
    public static ChargeTable getGemPacks() {
        return gemPacks;
    }

    public static ChargeTable getTokenPacks() {
        return tokenPacks;
    }

    public static ChargeTable getLevelPasses() {
        return levelPasses;
    }

    public static ChargeTable getDailyRewards() {
        return dailyRewards;
    }

    public static ChargeTable getCashRewards() {
        return cashRewards;
    }

    /**
     * 下标越界时返回 null
     */
    public static ChargeTable getBox(int index) {
        // Bounds by slotCount, not by boxTables.length. With slotCount at 20, index 19 returns
        // boxTables[19], while 20 or -1 returns null. After release slotCount is 0, so every index
        // fails this test before the nulled array is read.
        if (index < 0 || index > slotCount - 1) {
            return null;
        }
        return boxTables[index];
    }

    public static ChargeTable getItemPrices() {
        return itemPrices;
    }

    /**
     * 下标越界时返回 null
     */
    public static ChargeTable getExtraReward(int index) {
        // Same bound as getBox. This test also keeps the read away from extraRewards after
        // release, because release nulls that array and zeroes slotCount together.
        if (index < 0 || index > slotCount - 1) {
            return null;
        }
        return extraRewards[index];
    }

    public static ChargeTable getShopItems() {
        return shopItems;
    }

    public static ChargeTable getTrialItems() {
        return trialItems;
    }

    public static int membershipDays(int type) {
        // Type 0 gives 15 and type 1 gives 30. Any other value, negative included, matches no case
        // and returns 0.
        int days = 0;
        switch (type) {
            case 0:
                days = 15;
                break;
            case 1:
                days = 30;
                break;
        }
        return days;
    }

    public static int bonusGems(int type) {
        // Type 0 gives 400 and type 1 gives 900; anything else returns 0. A caller cannot tell an
        // unknown type from a zero bonus.
        int gems = 0;
        switch (type) {
            case 0:
                gems = 400;
                break;
            case 1:
                gems = 900;
                break;
        }
        return gems;
    }

    public static int bonusCoins(int type) {
        // Type 0 gives 100 and type 1 gives 200; any other type returns 0.
        int coins = 0;
        switch (type) {
            case 0:
                coins = 100;
                break;
            case 1:
                coins = 200;
                break;
        }
        return coins;
    }

    public static int trialDays(int type) {
        // Type 0 gives 5 and type 1 gives 15; any other type returns 0.
        int days = 0;
        switch (type) {
            case 0:
                days = 5;
                break;
            case 1:
                days = 15;
                break;
        }
        return days;
    }

    public static int bonusPoints(int type) {
        // Type 0 gives 3000 and type 1 gives 6000; any other type returns 0. This helper, like the
        // four before it, reads no table, so it answers the same before initTables and after
        // release.
        int points = 0;
        switch (type) {
            case 0:
                points = 3000;
                break;
            case 1:
                points = 6000;
                break;
        }
        return points;
    }

    /** The membership the gacha shop offers (row = membership index). */
    public static ChargeTable getPurchaseItems() {
        // Returns the same reference as getMembership. It is null whenever membership is, and
        // release clears both views at once.
        return getMembership();
    }
}
