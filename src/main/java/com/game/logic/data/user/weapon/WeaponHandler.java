/*
 * Owns the player's weapon list, a ReleasableList of WeaponData that resetWeapons or read creates
 * and clearWeapons releases; while the list is null, most lookups return 0, -1, null or false.
 * Loading seeds the list with twenty default weapons and then overwrites the entries that match
 * stored ones by weapon id, so stored weapon ids the defaults lack are dropped. Equip ordering
 * lives not in list order but in each weapon's uniqueId: swapLeft and swapRight exchange the
 * uniqueIds of neighbours, and equipToFront and equipToEnd repeat those swaps. Lookups use three
 * keys: list position, weapon id and uniqueId.
 */
package com.game.logic.data.user.weapon;

import com.app.util.serial.SerialRecord;
import com.b.d.ReleasableList;
import com.app.sprite.DataBuffer;

public class WeaponHandler extends SerialRecord {
    /**
     * @property weapons
     * 사용자가 가지고 있는 무기들
     */
    private ReleasableList weapons;
    private final String tag = "WeaponHandler";
    private final int version = 2;

    @Override
    public void release() {
        clearWeapons();
        super.release();
    }

    /**
     * Hands the list to releaseAll, then drops the reference; until resetWeapons runs again,
     * addWeapon does nothing.
     */
    public void clearWeapons() {
        if (weapons != null) {
            weapons.releaseAll();
            weapons = null;
        }
    }

    public void resetWeapons() {
        clearWeapons();
        weapons = new ReleasableList();
    }

    public void fillDefaultWeapons() {
        // Adds twenty weapons whose uniqueId is the loop index and whose weapon id comes from
        // typeFromIndex, all at state 1, class 100 and level 1, except ids 11 and 1 (indices 0 and
        // 1), which start at state 3 and equipped. It appends to the current list, so resetWeapons
        // or an equivalent new list must come first.
        for (int i = 0; i < 20; i++) {
            int wpnId = WeaponTables.typeFromIndex(i);
            int wpnState = 1;
            boolean wpnEquip = false;
            if (wpnId == 11 || wpnId == 1) {
                wpnState = 3;
                wpnEquip = true;
            }
            
            WeaponData data = new WeaponData(i, wpnId,
                    WeaponTables.getWeaponName(wpnId), wpnState, 100, 1, wpnEquip);
                            //각 무기에 고유ID(순서) 부여
            if (data != null) {
                addWeapon(data);
            }
        }
    }

    @Override
    public void read(DataBuffer databuffer) {
        if (databuffer != null) {
            clearWeapons();

            int dataVersion = WeaponSerializer.readVersion(databuffer); //version
            // A version below 1 matches neither branch, so weapons stays null after clearWeapons.
            if (dataVersion == 1) {
                weapons = new ReleasableList();

                // Defaults go in first so the loop below can find each stored weapon by weapon id;
                // a match keeps its default uniqueId, which equals its list position, and its
                // name.
                fillDefaultWeapons();

                // The record count is read straight from the buffer, ahead of the weapon records.
                int count = databuffer.readInt();

                for (int i = 0; i < count; i++) {
                    WeaponData weapondata1 = new WeaponData(databuffer);
                    WeaponData weapondata2 = getWeaponById(weapondata1.getWeaponId());
                    // Stored entries whose weapon id no default carries are skipped; only state,
                    // class level, level and equip flag are copied across.
                    if (weapondata2 != null)
                        weapondata2.setup(weapondata2.getUniqueId(),        //기존의 uid는 유지
                                weapondata2.getWeaponId(), weapondata2
                                        .getName(), weapondata1.getState(),
                                weapondata1.getClassLevel(), weapondata1
                                        .getLevel(), weapondata1
                                        .isEquipped());
                }

            }

            // Differs from version 1 only in taking the stored uniqueId, so a saved equip order
            // survives, whereas a version 1 save keeps the default order 0 to 19.
            if (dataVersion >= 2)
            {
                weapons = new ReleasableList();

                fillDefaultWeapons();

                int count = databuffer.readInt();
                for (int i = 0; i < count; i++) {
                    WeaponData weapondata1 = new WeaponData(databuffer);
                    WeaponData weapondata2 = getWeaponById(weapondata1.getWeaponId());
                    if (weapondata2 != null)
                        weapondata2.setup(weapondata1.getUniqueId(),     //저장된 값 유지
                                weapondata2.getWeaponId(), weapondata2
                                        .getName(), weapondata1.getState(),
                                weapondata1.getClassLevel(), weapondata1
                                        .getLevel(), weapondata1
                                        .isEquipped());
                }
            }

            WeaponSerializer.readEnd(databuffer);
        }

        // Runs even when the buffer is null, logging the list as it already stood.
        dump("WeaponHandler");
    }

    @Override
    public int getSerializedSize() {
        WeaponSerializer.beginSize();
        // Sizes the whole list as one value, matching the single list write below.
        WeaponSerializer.addSize(weapons);
        return WeaponSerializer.endSize();
    }

    @Override
    public void write(DataBuffer databuffer) {
        if (databuffer != null) {
            // Writing version 2 means a later read restores the stored uniqueIds.
            WeaponSerializer.writeHeader(databuffer, getSerializedSize(), 2);
            WeaponSerializer.write(databuffer, weapons);
        }
    }

    public void addWeapon(WeaponData weapondata) {
        if (weapons != null) {
            weapons.add(weapondata);
        }
    }

    public int getWeaponCount() {
        return weapons != null ? weapons.size() : 0;
    }

    public int getWeaponIdAt(int index) {
        return weapons != null ? ((WeaponData) weapons.get(index)).getWeaponId() : 0;
    }

    public WeaponData getWeaponAt(int index) {
        return weapons != null ? (WeaponData) weapons.get(index) : null;
    }

    public WeaponData findWeaponById(int uid)      //Unique ID를 이용해 찾는다.
    {
        // Returns the first weapon whose uniqueId equals uid, or null when none matches or there
        // is no list; getWeaponById keys on weapon id instead.
        WeaponData weapondata = null;

        if (weapons != null) {
            int total = weapons.size();
            for (int i = 0; i < total; i++) {
                weapondata = (WeaponData) weapons.get(i);
                if (weapondata != null && weapondata.getUniqueId() == uid) {
                    return weapondata;
                }
            }
        }

        return null;
    }

    public boolean swapLeft(int now_index, int min_index)
    {
        // Treats uniqueIds as positions: it finds the weapons holding now_index and now_index - 1
        // and exchanges those two uniqueIds, leaving list order unchanged. With now_index 5 and
        // min_index 2, the weapons at 4 and 5 trade places and true is returned; now_index 2
        // returns false at once. It also returns false when either uid is missing, which ends the
        // callers' loops.
        if (now_index <= min_index) return false;
        boolean flag = false;

        if (weapons != null) {
            int total = weapons.size();
            WeaponData now = null;

            // -1 marks not found; the swap needs both set.
            int swap_index_1 = -1;
            int swap_index_2 = -1;

            for (int i = 0; i < total; i++) {
                now = (WeaponData) weapons.get(i);
                if (now != null) {
                    if (now.getUniqueId() == now_index - 1)             //현재 보고 있는 무기의 왼쪽
                        swap_index_1 = i;
                    else if (now.getUniqueId() == now_index)            //현재 보고 있는 무기
                        swap_index_2 = i;
                }
            }

            //왼쪽으로 이동

            com.app.util.Log2.debug(tag, "0702 moveLeft() : now_index = " + now_index + ", " + swap_index_2 + ", " + swap_index_1);

            if (swap_index_2 != -1 && swap_index_1 != -1) {
                flag = true;

                ((WeaponData) weapons.get(swap_index_2)).setUniqueId(now_index - 1); //현재 index and 왼쪽 바꾸기
                ((WeaponData) weapons.get(swap_index_1)).setUniqueId(now_index);
            }
        }

        return flag;
    }

    public boolean swapRight(int now_index, int max_index)
    {
        // Mirror of swapLeft: it exchanges the uniqueIds now_index and now_index + 1 and refuses
        // once now_index reaches max_index. With max_index 2, a call at 1 moves the weapon to 2
        // and returns true, and the next call at 2 returns false.
        if (now_index >= max_index) return false;

        boolean flag = false;
        if (weapons != null) {
            int total = weapons.size();
            WeaponData now = null;

            int swap_index_1 = -1;
            int swap_index_2 = -1;

            for (int i = 0; i < total; i++) {
                now = (WeaponData) weapons.get(i);
                if (now != null) {
                    if (now.getUniqueId() == now_index)        //현재 보고 있는 무기
                        swap_index_1 = i;
                    else if (now.getUniqueId() == now_index + 1) //현재 보고 있는 무기의 오른쪽
                        swap_index_2 = i;
                }
            }

            com.app.util.Log2.debug(tag, "0702 moveRight() : now_index = " + now_index + ", " + swap_index_1 + ", " + swap_index_2);

            //오른쪽으로 이동
            if (swap_index_1 != -1 && swap_index_2 != -1) {
                flag = true;
                ((WeaponData) weapons.get(swap_index_1)).setUniqueId(now_index + 1);
                ((WeaponData) weapons.get(swap_index_2)).setUniqueId(now_index);
            }
        }
        return flag;
    }

    public void equipToFront(int weaponId)
    {
        //맨 앞으로 가져오기
        int min_index = getMaxEquippedId() + 1;   //장착된 총기 중 uid가 가장 큰 것의 index

        boolean flag = false;
        do {
            WeaponData wd = getWeaponById(weaponId);
            flag = swapLeft(wd.getUniqueId(), min_index);
        } while (flag);
    }

    public void equipToEnd(int weaponId)
    {
        //맨 뒤로 가져오기
        int max_index = getEquippedCount() - 1;

        boolean flag = false;
        do {
            WeaponData wd = getWeaponById(weaponId);
            flag = swapRight(wd.getUniqueId(), max_index);
        } while (flag);
    }

    public int getMaxEquippedId() {
        // Starts at -1, so with nothing equipped the result is -1 and equipToFront uses 0 as its
        // bound.
        int max = -1;

        if (weapons != null) {
            int total = weapons.size();
            WeaponData weapondata = null;
            for (int i = 0; i < total; i++) {
                weapondata = (WeaponData) weapons.get(i);
                if (weapondata != null && weapondata.isEquipped() && max < weapondata.getUniqueId()) {
                    max = weapondata.getUniqueId();
                }
            }
        }

        return max;
    }

    public int getEquippedUniqueIdByWeaponId(int weaponId) {
        // Returns the uniqueId of the first equipped weapon with this weapon id; -1 when that
        // weapon is unequipped or absent.
        if (weapons != null) {
            int total = weapons.size();
            for (int i = 0; i < total; i++) {
                WeaponData wd = (WeaponData) weapons.get(i);
                if (wd.isEquipped() && wd.getWeaponId() == weaponId)
                    return wd.getUniqueId();
            }
        }
        return -1;
    }

    public int findUniqueIdByWeaponId(int weaponId) {
        // Scans in list order and returns the first match, or -1; unlike findWeaponById, this and
        // findWeaponIdByUniqueId dereference each entry without a null check.
        if (weapons != null) {
            int total = weapons.size();
            for (int i = 0; i < total; i++)
                if (((WeaponData) weapons.get(i)).getWeaponId() == weaponId)
                    return ((WeaponData) weapons.get(i)).getUniqueId();
        }
        return -1;
    }

    public int findWeaponIdByUniqueId(int uid) {
        if (weapons != null) {
            int total = weapons.size();
            for (int i = 0; i < total; i++)
                if (((WeaponData) weapons.get(i)).getUniqueId() == uid)
                    return ((WeaponData) weapons.get(i)).getWeaponId();
        }
        return -1;
    }

    /**
     * Counts equipped flags over the whole list; equipToEnd derives its right bound from this.
     */
    public int getEquippedCount() {
        if (weapons != null) {
            int count = 0;
            int total = weapons.size();
            for (int i = 0; i < total; i++) {
                WeaponData wd = (WeaponData) weapons.get(i);
                if (wd.isEquipped())
                    count++;
            }
            return count;
        } else {
            return 0;
        }
    }

    /**
     * Counts weapons whose state is exactly 3, the only state in which setEquipped allows
     * equipping.
     */
    public int getCountOfState3() {
        if (weapons != null) {
            int count = 0;
            int total = weapons.size();
            for (int i = 0; i < total; i++) {
                WeaponData wd = (WeaponData) weapons.get(i);
                if (wd.getState() == 3)
                    count++;
            }
            return count;
        } else {
            return 0;
        }
    }

    public WeaponData getWeaponById(int weaponId)     //WeaponID로 찾기(Unique ID사용하지 않음!!)
    {
        // Returns the first weapon in list order with this weapon id, or null; it logs each entry
        // it passes, so one call can write a debug line per weapon.
        com.app.util.Log2.debug(tag, "0610 getWeaponDataByID()");

        if (weapons != null) {
            com.app.util.Log2.debug(tag, "0610 getWeaponDataByID() weapon_id = " + weaponId);

            int total = weapons.size();
            WeaponData weapondata = null;
            com.app.util.Log2.debug(tag, "0610 total = " + total);
            for (int i = 0; i < total; i++) {
                weapondata = (WeaponData) weapons.get(i);
                if (weapondata != null) {
                    com.app.util.Log2.debug(tag, "0610 i = " + i + ", id = " + weapondata.getWeaponId());
                }
                if (weapondata != null && weapondata.getWeaponId() == weaponId) {
                    return weapondata;
                }
            }
        }
        return null;
    }

    public WeaponData getEquippedAt(int index)    //index번째로 장착된 무기 반환
    {
        // Counts equipped weapons in list order, not uniqueId order, so equipToFront and
        // equipToEnd do not change which weapon comes back. If list positions 0 and 3 are the only
        // equipped ones, index 1 returns position 3 and index 2 returns null.
        WeaponData weapondata = null;
        if (weapons != null) {
            int cnt = 0;
            int total = weapons.size();
            for (int i = 0; i < total; i++) {
                weapondata = (WeaponData) weapons.get(i);
                if (weapondata.isEquipped()) {
                    if (cnt == index)
                        return weapondata;
                    else
                        cnt++;
                }
            }
        }
        return null;
    }

    public int getWeaponIdEquippedAt(int index)            //장착된 무기 중 index번째 무기 id 반환
    {
        // Calls getEquippedAt twice, scanning the list twice; returns -1 when index is past the
        // last equipped weapon.
        return getEquippedAt(index) != null ? getEquippedAt(index).getWeaponId() : -1;
    }

    public boolean isReadyAt(int index) {
        // index is a list position, and the test needs state 2 with slot 1. Slot is not stored and
        // setup resets it to 0, so right after read this is false for every weapon until
        // setSlot(1) is called.
        WeaponData weapondata = getWeaponAt(index);
        return weapondata != null && weapondata.getState() == 2 && weapondata.getSlot() == 1;
    }

    public void dump(String s) {
        // Logs the count, then each weapon's fields in list order.
        if (weapons != null) {
            int count = weapons.size();
            com.app.util.Log2.debug(s, "count = " + count);
            for (int i = 0; i < count; i++)
                ((WeaponData) weapons.get(i)).dump(s);

        }
    }

    // weapon id of the counterpart compared in isBetterThan
    public int toTableIndex(WeaponData wd) {
        // Maps each of the twenty weapon ids to another through a fixed switch, e.g. 11 gives 12
        // and 1 gives 11; any other id gives 0, which getWeaponById matches only if some weapon
        // has id 0.
        int index = 0;
        switch (wd.getWeaponId()) {
            case 11:
                index = 12;
                break;

            case 3:
                index = 8;
                break;

            case 9:
                index = 19;
                break;

            case 12:
                index = 16;
                break;

            case 16:
                index = 10;
                break;

            case 1:
                index = 11;
                break;

            case 18:
                index = 4;
                break;

            case 10:
                index = 13;
                break;

            case 13:
                index = 14;
                break;

            case 6:
                index = 15;
                break;

            case 17:
                index = 2;
                break;

            case 7:
                index = 6;
                break;

            case 5:
                index = 1;
                break;

            case 14:
                index = 20;
                break;

            case 15:
                index = 5;
                break;

            case 20:
                index = 18;
                break;

            case 8:
                index = 7;
                break;

            case 4:
                index = 9;
                break;

            case 19:
                index = 17;
                break;

            case 2:
                index = 3;
                break;

            default:
                index = 0;
                break;
        }
        return index;
    }

    public boolean isBetterThan(WeaponData wd) {
        if (wd != null) {
            // Looks up the counterpart by the id toTableIndex returns, in this handler's own list.
            // The result is true when the counterpart's class level is higher, or equal with the
            // counterpart at level 9: wd at class 101 against a counterpart at 102 gives true,
            // while both at 101 with the counterpart at level 8 gives false. A null wd or a
            // missing counterpart gives false.
            WeaponData wd2 = getWeaponById(toTableIndex(wd));

            if (wd2 != null) {
                if (wd2.getClassLevel() > wd.getClassLevel()) {
                    return true;
                } else if (wd2.getClassLevel() == wd.getClassLevel() && wd2.getLevel() == 9) {
                    return true;
                }
            }
        }

        return false;
    }

    /** Index of weapon id in the list, or -1. */
    public int indexOf(int weaponId) {
        for (int i = 0; i < getWeaponCount(); i++)
            if (getWeaponIdAt(i) == weaponId)
                return i;
        return -1;
    }

    public int getIdAt(int index) {
        return getWeaponIdAt(index);
    }

    /** The weapon carousel's names: count, id, weapon and state at a list position. */
    public int getCount() {
        return getWeaponCount();
    }

    public int getCodeAt(int index) {
        return getWeaponIdAt(index);
    }

    public WeaponData getWeapon(int weaponId) {
        return getWeaponById(weaponId);
    }

    public int getStateAt(int index) {
        // The list must exist: without it getWeaponAt returns null, and getState is then called on
        // that null.
        return getWeaponAt(index).getState();
    }

    /** The battle's names (PageHandler): the index-th equipped weapon, a list position, broken. */
    public WeaponData getEquipped(int index) {
        return getEquippedAt(index);
    }

    public WeaponData get(int index) {
        return getWeaponAt(index);
    }

    public boolean isBroken(int index) {
        // Same test as isReadyAt, with index as a list position.
        return isReadyAt(index);
    }
}
