/*
 * Holds one weapon a player owns or can unlock: its table id, display name, state, class level,
 * level, equip flag, a unique id that also serves as its position in the handler's ordering, and a
 * slot. The numeric values live in IntCounter fields that setup or read create and clearStats
 * resets and drops, so between those calls the null-guarded getters fall back to 0. read,
 * getSerializedSize and write walk the same field order, and the stored record is versioned so
 * that version 1 data carries no unique id. Combat stats are not stored; they are looked up in
 * WeaponTables by weapon id and current level.
 */
package com.game.logic.data.user.weapon;

import com.app.util.Log2;
import com.app.util.serial.SerialRecord;
import com.b.c.a.IntCounter;
import com.app.sprite.DataBuffer;

public class WeaponData extends SerialRecord
{
    private String name;
    private IntCounter weaponId;
    private IntCounter state;
    private IntCounter classLevel;
    private IntCounter level;
    /**
     * Becomes true only through setup, read or setEquipped, and setEquipped refuses unless state
     * is 3.
     */
    private boolean equipped;
    /**
     * Position key used by WeaponHandler's swap and equip ordering rather than a fixed identity;
     * it is stored only in version 2 records.
     */
    private int uniqueId;
    /**
     * Never serialized: setup sets it to 0, read does not touch it, and only setSlot changes it.
     */
    private int slot;

    private final String tag = "WeaponData";
    private final int version = 2;

    public WeaponData(int uid, int id, String s, int stateValue, int classValue, int levelValue, boolean flag)
    {
        this.setup(uid, id, s, stateValue, classValue, levelValue, flag);
    }

    /**
     * Builds the weapon entirely from a stored record; with a null buffer read does nothing,
     * leaving every counter and the name null.
     */
    public WeaponData(DataBuffer databuffer)
    {
        read(databuffer);
    }

    @Override
    public void release()
    {
        // Counters are reset and dropped before the base record runs its own release.
        clearStats();
        Log2.debug(tag, "release()");
        super.release();
    }

    /**
     * Resets each counter before dropping it and leaves equipped, uniqueId and slot untouched;
     * afterwards the guarded getters return 0 and getName returns null, while the table stat
     * getters need setup or read to run again.
     */
    public void clearStats()
    {
        if(name != null)
            name = null;
        if(weaponId != null)
        {
            weaponId.reset();
            weaponId = null;
        }
        if(state != null)
        {
            state.reset();
            state = null;
        }
        if(classLevel != null)
        {
            classLevel.reset();
            classLevel = null;
        }
        if(level != null)
        {
            level.reset();
            level = null;
        }
    }

    public void setup(int uid, int id, String s, int stateValue, int classValue, int levelValue, boolean flag)
    {
        // Clearing first resets counters from any earlier setup or read, so calling setup on a
        // loaded weapon replaces every value, and slot goes back to 0.
        clearStats();

        uniqueId = uid;
        weaponId = new IntCounter(id);
        // s must not be null, since the String copy constructor throws on null.
        name = new String(s);
        state = new IntCounter(stateValue);
        classLevel = new IntCounter(classValue);
        level = new IntCounter(levelValue);
        equipped = flag;
        slot = 0;
    }

    @Override
    public void read(DataBuffer databuffer)
    {
        if(databuffer != null)
        {
            // Clearing before reading means fields a record does not carry stay null; a record
            // with a version below 1 leaves every counter null while equipped and uniqueId keep
            // their earlier values.
            clearStats();
            int dataVersion = WeaponSerializer.readVersion(databuffer); //version
            if(dataVersion >= 1)
            {
                weaponId = WeaponSerializer.read(databuffer, weaponId);
                name = WeaponSerializer.read(databuffer, name);
                state = WeaponSerializer.read(databuffer, state);
                classLevel = WeaponSerializer.read(databuffer, classLevel);
                level = WeaponSerializer.read(databuffer, level);
                equipped = WeaponSerializer.read(databuffer, equipped);
            }

            // Version 1 records stop before the unique id, so uniqueId keeps its previous value,
            // which is 0 for a weapon built from this buffer.
            if(dataVersion >= 2)
            {
                uniqueId = WeaponSerializer.read(databuffer, uniqueId);
            }

            // Called for every version, once the fields this code knows have been read.
            WeaponSerializer.readEnd(databuffer);
        }
    }

    @Override
    public int getSerializedSize()
    {
        // Must add the same fields in the same order as write, because write puts this total into
        // the record header; slot is left out of both.
        WeaponSerializer.beginSize();
        WeaponSerializer.addSize(weaponId);
        WeaponSerializer.addSize(name);
        WeaponSerializer.addSize(state);
        WeaponSerializer.addSize(classLevel);
        WeaponSerializer.addSize(level);
        WeaponSerializer.addSize(equipped);
        WeaponSerializer.addIntSize(uniqueId);
        return WeaponSerializer.endSize();
    }

    @Override
    public void write(DataBuffer databuffer)
    {
        if(databuffer != null)
        {
            // The header carries the size from getSerializedSize and version 2, so every record
            // written now includes the unique id that read takes from version 2 on.
            WeaponSerializer.writeHeader(databuffer, getSerializedSize(), 2);
            WeaponSerializer.write(databuffer, weaponId);
            WeaponSerializer.write(databuffer, name);
            WeaponSerializer.write(databuffer, state);
            WeaponSerializer.write(databuffer, classLevel);
            WeaponSerializer.write(databuffer, level);
            WeaponSerializer.write(databuffer, equipped);
            WeaponSerializer.write(databuffer, uniqueId);
        }
    }

    public int getWeaponId()
    {
        return weaponId == null ? 0 : weaponId.getValue();
    }

    public int getState()
    {
        return state == null ? 0 : state.getValue();
    }

    /**
     * True only when state exists and compareValue reports equality; a cleared weapon never
     * matches, not even for 0.
     */
    public boolean hasState(int value)
    {
        return state != null && state.compareValue(value) == 0;
    }

    public String getName()
    {
        return name;
    }

    public int getClassLevel()
    {
        return classLevel == null ? 0 : classLevel.getValue();
    }

    /**
     * Accepts any value, without the cap of 9 that promoteLevel keeps, and does nothing on a
     * cleared weapon.
     */
    public void setLevel(int value)
    {
        if(level != null)
            level.setValue(value);
    }

    public int getLevel()
    {
        return level == null ? 0 : level.getValue();
    }

    public void setState(int value)
    {
        if(state != null)
            state.setValue(value);
    }

    public boolean promoteClass()
    {
        //max : S class (104)
        boolean flag = false;

        // A compareValue of -1 means below the cap: class 103 becomes 104 and true is returned,
        // while 104, or a cleared weapon, returns false.
        if(classLevel != null && classLevel.compareValue(104) == -1)
        {
            classLevel.add(1);
            flag = true;
        }
        return flag;
    }

    public boolean promoteLevel()
    {
        //max : 9
        boolean flag = false;

        // Same pattern with cap 9: level 8 rises to 9 and returns true; level 9 returns false.
        if(level != null && level.compareValue(9) == -1)
        {
            level.add(1);
            flag = true;
        }
        return flag;
    }

    public int getDamage()
    {
        // The table stat getters dereference weaponId and level without a null check, so setup or
        // read must run first; each passes the current level, so promoteLevel changes their
        // results.
        return WeaponTables.getStatValue(weaponId.getValue(), level.getValue());
    }

    public int getFireRate()
    {
        return WeaponTables.getStatMax(weaponId.getValue(), level.getValue());
    }

    public int getRecoil()
    {
        return WeaponTables.getStatStep(weaponId.getValue(), level.getValue());
    }

    public int getMagazineSize()
    {
        // Reads the column WeaponInfo exposes as rangeAt, through getStatBase, narrowed to int.
        return WeaponTables.getStatBase(weaponId.getValue(), level.getValue());
    }

    public float getRange()
    {
        // Comes from recoilAt through getStatScale, 0 when the weapon id is not registered.
        return WeaponTables.getStatScale(weaponId.getValue(), level.getValue());
    }

    public float getSpread()
    {
        return WeaponTables.getStatOffset(weaponId.getValue(), level.getValue());
    }

    public float getReloadTime()
    {
        // Comes from priceAt through getStatCap, falling back to 100 when the id is not
        // registered.
        return WeaponTables.getStatCap(weaponId.getValue(), level.getValue());
    }

    public float getHandling()
    {
        return WeaponTables.getStatMultiplier(weaponId.getValue(), level.getValue());
    }

    public void setEquipped(boolean flag)
    {
        // Unequipping always applies, but equipping takes effect only when state equals 3; in any
        // other state the call changes nothing and reports nothing.
        if (flag == false)
            equipped = flag;
        else if (state.compareValue(3) == 0)
            equipped = flag;
    }

    public boolean isEquipped()
    {
        return equipped;
    }

    public void setSlot(int value)
    {
        slot = value;
    }

    public int getSlot()
    {
        return slot;
    }

    public void setUniqueId(int value)
    {
        uniqueId = value;
    }

    public int getUniqueId()
    {
        return uniqueId;
    }

    public void dump(String s)
    {
        // Logs every field except uniqueId and slot, with the class level shown through
        // getClassLetter, so a class level outside 100 to 104 prints null.
        Log2.debug(s, "iID : " + weaponId.getValue());
        Log2.debug(s, "strName : " + name);
        Log2.debug(s, "iState : " + state.getValue());
        Log2.debug(s, "iClassLevel : " + WeaponTables.getClassLetter(classLevel.getValue()));
        Log2.debug(s, "iLevel : " + level.getValue());
        Log2.debug(s, "bEquip : " + equipped);
    }

    /** The weapon's place in the equip order (the uniqueId, as WeaponHandler.swapLeft/Right use it). */
    public int getSlotIndex()
    {
        return getUniqueId();
    }

    /** 1 locked card, 2 card, 3 owned: the state. */
    public int getType()
    {
        return getState();
    }

    public boolean getAttribute(int value)
    {
        return hasState(value);
    }

    public int getGrade()
    {
        return getClassLevel();
    }

    public int getRank()
    {
        // Identical to getGrade; both read the class level.
        return getClassLevel();
    }

    /**
     * The battle's names (PageHandler.createGameData): the id, the weapon's name as analytics
     * label, and its stats at its level from the table columns WeaponInfo names: fire rate (shots
     * a second), magazine, reload seconds and accuracy (percent of shots that hit, the skill). The
     * table has no durability column; the handling column stands for it.
     */
    public int getId()
    {
        return getWeaponId();
    }

    public String getCode()
    {
        return getName();
    }

    public int getSpeed()
    {
        // Same column as getRecoil: fireRateAt through getStatStep.
        return WeaponTables.getStatStep(weaponId.getValue(), level.getValue());
    }

    public int getAmmo()
    {
        // magAt through getStatOffset, then cast, so a fraction is dropped: 30.7 gives 30.
        return (int) WeaponTables.getStatOffset(weaponId.getValue(), level.getValue());
    }

    public int getReload()
    {
        // Same value as getFireRate: the reloadAt column narrowed to int.
        return WeaponTables.getStatMax(weaponId.getValue(), level.getValue());
    }

    public int getSkill()
    {
        // accuracyAt through getStatBonus; 1 when the weapon id is not registered.
        return WeaponTables.getStatBonus(weaponId.getValue(), level.getValue());
    }

    public float getDurability()
    {
        return getHandling();
    }
}
