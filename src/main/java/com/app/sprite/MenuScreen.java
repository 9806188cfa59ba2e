/*
 * A dialog that wraps a ListLayout of text rows, sized to the screen minus margins, and records
 * the last row the user tapped. Button 1 reports the result at once, even with nothing selected.
 * Any other button needs a selection first, and otherwise shows an "OK" dialog. When no callback
 * is set, the screen disposes itself instead of reporting.
 */
package com.app.sprite;

public class MenuScreen extends Dialog implements ItemSelectListener
{
    ListLayout list;
    int selectedIndex;

    public MenuScreen(int screenW, int screenH, int dialogType)
    {
        // Example: a 480x800 screen gives a 450x690 list.
        int width = screenW - 30;
        int height = screenH - (30 + 80);

        this.list = new ListLayout(0, 0, width, height, 50);
        list.setListener(this);
        super.init(null, list, dialogType);
        selectedIndex = -1;
    }

    public void addItem(String title, int data)
    {
        if (list != null)
        {
            Bounds bounds = getBounds();
            TextLabel item = new TextLabel(0, 0, bounds.width, 60, title, 36, 0, 20);
            list.addItem(item);
        }
    }

    @Override
    public void dispose()
    {
        list = null;
        super.dispose();
    }

    // ItemSelectListener implementation
    @Override
    public void onItemSelected(ListLayout list, int index, Entity item)
    {
        selectedIndex = index;
    }

    @Override
    public void onClick(DialogButton button)
    {
        if (button.getId() == 1)
        {
            if (callback != null)
                callback.onResult(this, button.getId(), selectedIndex);
            else
                dispose();
        }
        else
        {
            if (selectedIndex == -1)
                showDialog(new Dialog("OK", 0));
            else
            {
                if (callback != null)
                    callback.onResult(this, button.getId(), selectedIndex);
                else
                    dispose();
            }
        }
    }
}
