/*
 * A scrollable vertical list that stacks entities in fixed-height rows of itemSpacing pixels and
 * tracks one highlighted selection. addItem, removeItem and clear keep the items array, count, the
 * scroll range and the child layout in step. The scroll range is the rows' total height minus the
 * view height. layout re-adds every item as a child at its row. A touch is mapped to a row using
 * the scroll value, and that row is then selected, highlighted and reported to the listener.
 */
package com.app.sprite;

import com.app.util.HitTest;

public class ListLayout extends ScrollArea
{
    private Entity[] items;
    private int count;
    /**
     * The selected row, or -1 for none.
     */
    private int selected;
    private ItemSelectListener listener;
    private int itemSpacing;

    public ListLayout(int x, int y, int w, int h, int spacing)
    {
        super.setBounds(x, y, w, h);
        this.setScrollable(true);
        this.itemSpacing = spacing;
        this.selected = -1;
    }

    public int addItem(Entity item)
    {
        // The array grows by one slot at a time, copying the old entries.
        if (items == null)
            items = new Entity[1];
        else if (items.length <= count)
        {
            Entity[] old = items;
            items = new Entity[count+1];
            for (int i = 0; i < old.length; i++)
                items[i] = old[i];
        }
        items[count] = item;
        count++;
        // Re-applies the highlight when the stored selection now points at the newly added row.
        if (count-1 == getSelected())
        {
            setSelected(count-1);
        }
        // Example: 3 items with spacing 50 in a view of height 100 give a range of 50. The range
        // is negative when the rows do not fill the view.
        setMaxValue((count*itemSpacing) - getHeight());
        layout();
        return count-1;
    }

    public void removeItem(int index)
    {
        if (items != null)
        {
            if (index >= 0 && index < count)
            {
                items[index].dispose();
                // Example: with items A, B, C and C selected (2), removing index 0 leaves B, C
                // with selected 1, so C stays selected. When the selected row itself is removed,
                // the selection moves to the next item, or to the previous one if the removed row
                // was last.
                count--;
                if (selected > index || selected >= count)
                    selected--;
                for (int i = index; i < count; i++)
                    items[i] = items[i+1];
                items[count] = null;
                // The highlight is set after the shift, so it stays on the item it was on.
                if (selected > -1)
                    setSelected(selected);
                setMaxValue((count*itemSpacing) - getHeight());
                layout();
            }
        }
    }

    public void clear()
    {
        // The array is kept, so addItem reuses its slots. selected is left as it is, and
        // getSelected reports -1 while count is 0.
        count = 0;
        if (items != null)
        {
            for (int i = 0; i < items.length; i++)
            {
                if (items[i] != null)
                {
                    items[i].dispose();
                    items[i] = null;
                }
            }
            setMaxValue((count*itemSpacing) - getHeight());
            layout();
        }
    }

    public Entity getItem(int index)
    {
        if (items != null && index >= 0 && index < count)
            return items[index];
        return null;
    }

    /**
     * Counts the non-null slots, which matches count as long as no null item was added.
     */
    public int getItemCount()
    {
        int count = 0;
        if (items != null)
        {
            for (int i = 0; i < items.length; i++)
            {
                if (items[i] != null)
                    count++;
            }
        }

        return count;
    }

    /**
     * The index is clamped first. For example, with count 3, setSelected(7) selects 2, and any
     * negative index means no selection.
     */
    public void setSelected(int index)
    {
        if (index >= count)
            index = count-1;
        if (index < 0)
            index = -1;

        // Every row's highlight is cleared before the chosen row is highlighted, so at most one
        // row is highlighted.
        for (int i = 0; i < count; i++)
        {
            items[i].setHighlight(-1, 0);
        }

        if (index != -1)
            items[index].setHighlight(8978431, 255);

        selected = index;
    }

    public int getSelected()
    {
        return (selected >= count) ? -1 : selected;
    }

    /**
     * Removes and re-adds each item at y = itemSpacing*i with a full row height. For example,
     * spacing 50 puts row 3 at y 150.
     */
    public void layout()
    {
        for (int i = 0; i < count; i++)
        {
            removeChild(items[i]);
        }
        for (int i = 0; i < count; i++)
        {
            items[i].setBounds(0.f, itemSpacing*i, items[i].getWidth(), itemSpacing);
            addChild(items[i]);
        }
    }

    @Override
    public void dispose()
    {
        count = 0;
        listener = null;
        items = null;
        super.dispose();
    }

    @Override
    public int onTouch(InputEvent event)
    {
        // Touches outside the list are ignored before the scroll area sees them.
        if (!isInside(event))
            return -1;

        int status = super.onTouch(event);
        if (status == -1)
        {
            Bounds bounds = getBounds();
            // The screen top of row i is bounds.y + spacing*i minus this scroll offset.
            int virtualTop = (int)getValue();

            for (int i = 0; i < count; i++)
            {
                if (event.type == 0)
                {
                    int x = bounds.x;
                    int y = bounds.y + (itemSpacing*i) - virtualTop;

                    if (HitTest.intersects(event.x, event.y,
                                0,
                                1, 1, 1,
                                x, y,
                                0,
                                bounds.width, itemSpacing,
                                1))
                    {
                        setSelected(i);

                        if (listener != null)
                            listener.onItemSelected(this, i, items[i]);

                        // Stops at the first row hit. When no row is hit, the method returns -1.
                        return 0;
                    }
                }
            }
            status = -1;
        }

        return status;
    }

    public void setListener(ItemSelectListener listener)
    {
        this.listener = listener;
    }
}
