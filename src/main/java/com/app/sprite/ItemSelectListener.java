/*
 * A ListLayout calls this back with the index and item that a touch selected.
 */
package com.app.sprite;

public interface ItemSelectListener
{
    public void onItemSelected(ListLayout list, int index, Entity item);
}
