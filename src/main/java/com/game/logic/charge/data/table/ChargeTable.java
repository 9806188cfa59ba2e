package com.game.logic.charge.data.table;

import com.b.d.Releasable;

/**
 * One price list: rows of (quantity, currency type, amount), products also with their store code.
 * Rows past the capacity given to the constructor are dropped.
 */
public class ChargeTable extends Releasable {
    private int[] quantities;
    private int[] costTypes;
    private int[] amounts;
    private String[] chargeCodes;
    private int count;

    public ChargeTable(int capacity) {
        quantities = new int[capacity];
        costTypes = new int[capacity];
        amounts = new int[capacity];
        chargeCodes = new String[capacity];
    }

    public void addProduct(int quantity, int costType, int price, String chargeCode) {
        if (amounts != null && count < amounts.length) {
            quantities[count] = quantity;
            costTypes[count] = costType;
            amounts[count] = price;
            chargeCodes[count] = chargeCode;
            count++;
        }
    }

    public void addItem(int quantity, int costType, int amount) {
        addProduct(quantity, costType, amount, null);
    }

    /**
     * Amount of a row; 0 for a row not added.
     */
    public int getValue(int index) {
        return hasRow(index) ? amounts[index] : 0;
    }

    public void setValue(int index, int amount) {
        if (hasRow(index)) {
            amounts[index] = amount;
        }
    }

    public int getPrice(int index) {
        return getValue(index);
    }

    /**
     * Currency type of a row (2 gems, 3 gold); 0 for a row not added.
     */
    public int getUnit(int index) {
        return hasRow(index) ? costTypes[index] : 0;
    }

    public String getChargeCode(int index) {
        return hasRow(index) ? chargeCodes[index] : null;
    }

    /** The amount of a row under the weapon page's name (as getValue). */
    public int getCost(int index) {
        return getValue(index);
    }

    @Override
    public void release() {
        quantities = null;
        costTypes = null;
        amounts = null;
        chargeCodes = null;
        count = 0;
    }

    private boolean hasRow(int index) {
        return amounts != null && index >= 0 && index < count;
    }

    /** Currency type and amount of a row under the names the gacha pages use. */
    public int getCostType(int index) {
        return getUnit(index);
    }

    public int getCostAmount(int index) {
        return getValue(index);
    }

    public int getType(int index) {
        return getUnit(index);
    }

    public int getCount(int index) {
        return getValue(index);
    }

    /** Quantity of a row (the goods a product gives); 0 for a row not added. */
    public int getQuantity(int index) {
        return hasRow(index) ? quantities[index] : 0;
    }
}
