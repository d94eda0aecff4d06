/** Stand-in for a Mist item controller: attaches itself to its item, which calls its event methods. */
package com.tuya.android.mist.flex;

public class ItemController {
    protected MistItem mMistItem;

    public ItemController(MistItem item) {
        mMistItem = item;
        item.setController(this);
    }

    public void destroy() {
        mMistItem = null;
    }
}
